package comparisons

/** Kotlin's ComparisonsKt (kotlin.comparisons) under the name the code uses. */
object ComparatorUtils {
    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)
}
