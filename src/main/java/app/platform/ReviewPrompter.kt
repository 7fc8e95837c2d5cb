/*
 * Keeps the Play review manager and the preloaded review info as shared state. requestReviewInfo
 * fills this state asynchronously, and launchReviewFlow reads it.
 */
package app.platform

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Manages the Google Play in-app review flow.
 * Call [requestReviewInfo] early to preload review info, then
 * [launchReviewFlow] when ready to show the review dialog.
 */
object ReviewPrompter {
    private var reviewManager: ReviewManager? = null
    private var reviewInfo: ReviewInfo? = null

    private fun onReviewInfoReady(task: Task<ReviewInfo>) {
        // A failed request clears any earlier info, so a later launchReviewFlow does nothing.
        reviewInfo = if (task.isSuccessful) {
            task.result
        } else {
            null
        }
    }

    fun requestReviewInfo(context: Context) {
        reviewManager = ReviewManagerFactory.create(context)

        val task = reviewManager?.requestReviewFlow()
        task?.addOnCompleteListener(::onReviewInfoReady)
    }

    fun launchReviewFlow(activity: Activity, onFinish: (() -> Unit)? = null) {
        // Returns silently, without calling onFinish, if requestReviewInfo was never called or its
        // task has not yet succeeded.
        val manager = reviewManager ?: return
        val info = reviewInfo ?: return

        val onReviewFlowLaunch: Task<Void> = manager.launchReviewFlow(activity, info)
        // onFinish runs when the launch task completes, whether it succeeded or failed.
        onReviewFlowLaunch.addOnCompleteListener { onFinish?.invoke() }
    }
}
