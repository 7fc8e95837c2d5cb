package androidx.lifecycle;

import android.view.View;

/** androidx.lifecycle's ViewTreeLifecycleOwner under the name the code uses: a() get, b() set. */
public final class f1_2 {
    private f1_2() {
    }

    public static LifecycleOwner a(View view) {
        return ViewTreeLifecycleOwner.get(view);
    }

    public static void b(View view, LifecycleOwner owner) {
        ViewTreeLifecycleOwner.set(view, owner);
    }
}
