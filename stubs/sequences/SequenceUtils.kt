package sequences

/** Kotlin's SequencesKt (kotlin.sequences) under the name the code uses. */
object SequenceUtils {
    @JvmStatic
    fun <T> first(sequence: Sequence<T>): T = sequence.first()

    @JvmStatic
    fun <T> sortedWith(sequence: Sequence<T>, comparator: Comparator<in T>): Sequence<T> = sequence.sortedWith(comparator)
}
