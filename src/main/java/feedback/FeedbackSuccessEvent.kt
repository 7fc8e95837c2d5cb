package feedback

/**
 * What the review-success screen reports to its view model.
 */
sealed interface FeedbackSuccessEvent {
    object Dismiss : FeedbackSuccessEvent

    object Done : FeedbackSuccessEvent

    object Home : FeedbackSuccessEvent

    data class OriginChanged(val origin: FeedbackOrigin) : FeedbackSuccessEvent
}
