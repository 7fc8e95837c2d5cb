/*
 * Clamps both bounds into 0..size before subList, so (-2, 10) on three items gives all three.
 */
package app.photo.files

import kotlin.math.max
import kotlin.math.min

fun <T> List<T>.safeSubList(fromIndex: Int, toIndex: Int): List<T> {
    val from = clampIndex(fromIndex)
    val to = clampIndex(toIndex)
    return subList(from, to)
}

// Keeps the index within 0..size
private fun List<*>.clampIndex(index: Int): Int {
    return max(0, min(index, size))
}
