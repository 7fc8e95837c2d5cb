/*
 * Maps screen events to navigation and state. Dismiss and Done both go back, Home navigates to the
 * main screens, and OriginChanged stores the origin and switches the button's label resource.
 */
package app.feedback.success

import app.navigation.ScreenNavigator
import app.resources.R
import feedback.FeedbackOrigin
import feedback.FeedbackSuccessEvent
import feedback.FeedbackSuccessState
import list.StateViewModel
import navigation.Router

class FeedbackSuccessViewModel(private val router: Router) :
    StateViewModel<FeedbackSuccessState>(FeedbackSuccessState()) {

    private var origin: FeedbackOrigin = FeedbackOrigin.FROM_MAIN

    fun handleViewEvent(viewEvent: FeedbackSuccessEvent) {
        when (viewEvent) {
            FeedbackSuccessEvent.Dismiss,
            FeedbackSuccessEvent.Done,
                -> router.back()

            FeedbackSuccessEvent.Home -> router.navigate(ScreenNavigator.mainScreens())
            is FeedbackSuccessEvent.OriginChanged -> {
                origin = viewEvent.origin
                // copy keeps every other field of the state. The label stays at its default until
                // the first OriginChanged arrives.
                setState(currentState.copy(
                    buttonTextRes = when (origin) {
                        FeedbackOrigin.FROM_MAIN -> R.string.to_transfers_list
                        FeedbackOrigin.FROM_DETAILS -> R.string.return_to_trip
                    },
                ))
            }
        }
    }
}
