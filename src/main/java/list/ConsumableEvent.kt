/*
 * Sealed base for one-time events that observers mark handled after use.
 */
package list

sealed class ConsumableEvent<out T> {
    var isHandled = false
}
