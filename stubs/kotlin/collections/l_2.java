package kotlin.collections;

import kotlin.sequences.Sequence;

/** Kotlin's CollectionsKt under the name the code uses: a0() asSequence. */
public final class l_2 {
    private l_2() {
    }

    public static <T> Sequence<T> a0(Iterable<? extends T> items) {
        return CollectionsKt.asSequence((Iterable<T>) items);
    }
}
