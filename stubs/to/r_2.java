package to;

import kotlin.Result;

/**
 * kotlin.Result as Java sees it, under the name the code uses: b is the companion, b(value) is
 * the boxed result (Result.constructor-impl), f(result) is Result.isFailure-impl.
 */
public final class r_2 {
    public static final a_2 b = new a_2();

    private r_2() {
    }

    public static Object b(Object value) {
        return value;
    }

    public static boolean f(Object result) {
        return result instanceof Result.Failure;
    }

    /** kotlin.Result.Companion. */
    public static final class a_2 {
        private a_2() {
        }
    }
}
