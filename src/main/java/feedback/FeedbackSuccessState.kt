package feedback

import app.resources.R

/**
 * What the review-success screen draws: the driver-ban banner flag and the label of its button.
 */
data class FeedbackSuccessState(
    val isShowDriverBanBanner: Boolean = false,
    val buttonTextRes: Int = R.string.to_transfers_list,
)
