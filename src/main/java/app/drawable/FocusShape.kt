package app.drawable

/**
 * The shape of the hole a showcase overlay cuts around its target: auto is the target's bounds
 * with the builder's corner radius.
 */
enum class FocusShape {
    auto
}
