package booking

import android.net.Uri
import buttons.BookButtonAction

/**
 * Events of the booking success screen. The screen and the fragment send some of them under other
 * names (the companion members), which stand for the same events.
 */
internal sealed interface BookSuccessEvent {
    data class InitOrder(val orderNumber: String) : BookSuccessEvent
    data object Back : BookSuccessEvent
    data object OpenRides : BookSuccessEvent
    data object Login : BookSuccessEvent
    data object CancelOrder : BookSuccessEvent
    data object ClearEvent : BookSuccessEvent
    data class OpenUri(val uri: Uri) : BookSuccessEvent
    data object DisableSave : BookSuccessEvent
    data class ButtonClick(val action: BookButtonAction) : BookSuccessEvent

    companion object {
        fun ScreenOpened(orderNumber: String): BookSuccessEvent = InitOrder(orderNumber)
        fun ItemEvent(action: BookButtonAction): BookSuccessEvent = ButtonClick(action)
        fun DocumentReady(uri: Uri): BookSuccessEvent = OpenUri(uri)
        val BackPressed: BookSuccessEvent get() = Back
        val ChangePenaltyDismissed: BookSuccessEvent get() = Back
        val GoBack: BookSuccessEvent get() = CancelOrder
        val FirstAction: BookSuccessEvent get() = Login
        val SecondAction: BookSuccessEvent get() = OpenRides
        val Handled: BookSuccessEvent get() = ClearEvent
        val WaitingDismissed: BookSuccessEvent get() = DisableSave
    }
}
