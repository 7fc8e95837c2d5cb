/*
 * Sets the RalneNixMode, with an optional order id, and reports whether it is active.
 */
package ralnenix

interface ModeRalneNixUseCase {

    fun setMode(ralneNixMode: RalneNixMode, orderId: Long? = null)

    fun isActiveOrNotFound(): Boolean

    fun isActive(): Boolean
}
