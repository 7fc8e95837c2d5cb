/*
 * Provides a singleton predicate that returns true with or without an argument.
 */
package app.rxutil

internal object AlwaysTrueFunction : () -> Boolean, (Any) -> Boolean {
    override fun invoke() = true
    override fun invoke(ignored: Any) = true
}
