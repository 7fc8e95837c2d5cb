package kotlin.text;

/** Kotlin's StringsKt under the name the code uses: r0() isBlank, u() toIntOrNull. */
public final class i_2 {
    private i_2() {
    }

    public static boolean r0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static Integer u(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
