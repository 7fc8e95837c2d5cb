/*
 * Maps anchor keys to positions and answers nearest-anchor queries with a linear scan using
 * minByOrNull. An empty map gives null from both lookups and NaN for the minimum and maximum. A
 * key that is not in the map also gives NaN. Equality and hashing follow the map's contents.
 */
package resources

import kotlin.math.abs

internal class MapDraggableAnchors<T>(private val anchorMap: Map<T, Float>) : DraggableAnchors<T> {

    // Distance towards the anchor in the search direction; anchors behind the position count as infinitely far
    private fun directionalDistance(
        anchor: Float,
        position: Float,
        searchUpwards: Boolean
    ) = (if (searchUpwards) anchor - position else position - anchor).let { 
        // For example, with anchors at 0 and 100, a position of 40 and an upward search, the
        // distances are infinity and 60, so 100 wins. If every anchor lies behind the position,
        // all distances are infinite and minByOrNull returns the first entry.
        if (it < 0) Float.POSITIVE_INFINITY else it 
    }

    override fun closestAnchorDirectional(position: Float, searchUpwards: Boolean): T? {
        return anchorMap.minByOrNull { 
            directionalDistance(it.value, position, searchUpwards) 
        }?.key
    }

    override fun closestAnchor(position: Float): T? =
        anchorMap.minByOrNull { (_, anchorPos) -> abs(anchorPos - position) }?.key

    override fun containsAnchor(value: T): Boolean = anchorMap.containsKey(value)

    override val maxPosition: Float
        get() = anchorMap.values.maxOrNull() ?: Float.NaN
    override fun getPositionOf(value: T): Float = anchorMap[value] ?: Float.NaN
    override val minPosition: Float
        get() = anchorMap.values.minOrNull() ?: Float.NaN

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            else -> other is MapDraggableAnchors<*> && anchorMap == other.anchorMap
        }
    }

    /**
     * The hash is derived only from the map, so maps that are equal under equals also produce
     * equal hashes.
     */
    override fun hashCode() = anchorMap.hashCode() * 31

    override fun toString() = "MapDraggableAnchors($anchorMap)"
}
