package to;

import kotlin.ResultKt;

/** kotlin.ResultKt under the name the code uses; a() is createFailure(). */
public final class s_2 {
    private s_2() {
    }

    public static Object a(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
