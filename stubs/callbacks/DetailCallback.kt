package callbacks

/** Kotlin's two-argument function type (an item and a detail of it) under the name the code uses. */
typealias DetailCallback = (Any?, Any?) -> Unit
