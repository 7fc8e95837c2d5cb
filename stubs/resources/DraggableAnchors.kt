package resources

// Compose Material's DraggableAnchors (androidx.compose.material.DraggableAnchors) under the name and
// members MapDraggableAnchors uses. The library's interface is internal to Compose Material, so it
// cannot be extended from here; this declares the members that MapDraggableAnchors implements.
internal interface DraggableAnchors<T> {
    fun closestAnchorDirectional(position: Float, searchUpwards: Boolean): T?

    fun closestAnchor(position: Float): T?

    fun containsAnchor(value: T): Boolean

    val maxPosition: Float

    fun getPositionOf(value: T): Float

    val minPosition: Float
}
