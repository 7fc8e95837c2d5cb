package hp;

/** Kotlin's two-argument function type (kotlin.jvm.functions.Function2) under the name the code uses. */
public interface n_2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
