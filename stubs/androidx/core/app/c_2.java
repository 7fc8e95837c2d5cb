package androidx.core.app;

/** androidx.core's ActivityOptionsCompat under the name the code uses. */
public class c_2 extends ActivityOptionsCompat {
    protected c_2() {
    }
}
