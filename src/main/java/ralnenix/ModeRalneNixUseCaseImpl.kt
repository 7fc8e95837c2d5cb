/*
 * Stores a mode and an order id in AppSettings, then reads the stored variant back to report
 * whether it is ON, or ON or NOT_FOUND.
 */
package ralnenix

import app.prefs.AppSettings

class ModeRalneNixUseCaseImpl(private val preferenceWrapper: AppSettings) : ModeRalneNixUseCase {

    override fun setMode(ralneNixMode: RalneNixMode, orderId: Long?) {
        preferenceWrapper.setVariant(ralneNixMode)
        // A null orderId is written as 0.
        preferenceWrapper.setCacheTimeout(orderId ?: 0)
    }

    override fun isActiveOrNotFound() = isActive() || getMode() == RalneNixMode.NOT_FOUND

    override fun isActive() = getMode() == RalneNixMode.ON

    fun getMode() = preferenceWrapper.variant

    companion object
}
