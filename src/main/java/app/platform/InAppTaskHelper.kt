package app.platform

import android.content.Context
import tb.a_2

/**
 * Starts the client task and reports its success or failure through the callbacks.
 */
object InAppTaskHelper {
    fun requestInfo(
        context: Context,
        onSuccess: () -> Unit,
        onFailure: ((Exception) -> Unit)?,
    ) {
        // Listeners are attached to the task returned by y().
        a_2.a(context).startSmsRetriever().apply {
            addOnSuccessListener { onSuccess() }
            // When onFailure is null, failures are ignored.
            addOnFailureListener { onFailure?.invoke(it) }
        }
    }
}
