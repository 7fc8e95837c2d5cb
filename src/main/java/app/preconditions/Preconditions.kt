/*
 * Helpers that throw IllegalArgumentException or IllegalStateException with the given message;
 * neither returns normally.
 */
package app.preconditions

object Preconditions {

    fun throwIllegalArgument(message: String) {
        throw IllegalArgumentException(message)
    }

    fun throwIllegalState(message: String) {
        throw IllegalStateException(message)
    }
}
