package comparators

/** Kotlin's kotlin.comparisons.compareValues (nulls first) under the name the code uses. */
object ComparatorUtils {
    @JvmStatic
    fun <T : Comparable<*>> compare(a: T?, b: T?): Int = compareValues(a, b)
}
