/*
 * Turns Firebase Messaging's token Task into a suspend call that returns a Result. Both a
 * completion listener and a failure listener resume the same continuation. The isActive checks
 * make the first resume win and drop the later one, which matters because a failed task reaches
 * both listeners.
 */
package app.platform

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

object TokenFetcher {

    // Failures are delivered as a failed Result instead of being thrown.
    suspend fun fetchToken(context: Context): Result<String?> {
        // Cancelling the coroutine does not cancel the Task; its listeners then find the
        // continuation inactive and do nothing.
        return suspendCancellableCoroutine { continuation ->
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(TokenCompleteListener(continuation))
                .addOnFailureListener(TokenFailureListener(continuation))
        }
    }

    internal class TokenFailureListener(private val continuation: CancellableContinuation<Result<String?>>) : OnFailureListener {
        override fun onFailure(error: Exception) {
            if (continuation.isActive) {
                continuation.resume(Result.failure(error))
            }
        }
    }

    internal class TokenCompleteListener(private val continuation: CancellableContinuation<Result<String?>>) : OnCompleteListener<String?> {
        override fun onComplete(result: Task<String?>) {
            if (result.isSuccessful) {
                if (continuation.isActive) {
                    // A successful task can still hold a null token, which becomes a successful
                    // Result with null.
                    continuation.resume(Result.success(result.result))
                }
            } else if (continuation.isActive) {
                // A failed task gives a failed Result; a cancelled one, which has no exception,
                // gives a successful Result holding null.
                val error = result.exception
                continuation.resume(if (error != null) Result.failure<String?>(error) else Result.success(null))
            }
        }
    }
}
