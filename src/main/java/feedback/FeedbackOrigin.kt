package feedback

/**
 * The screen a review was started from; the success screen labels its button after it.
 */
enum class FeedbackOrigin {
    FROM_MAIN,
    FROM_DETAILS,
}
