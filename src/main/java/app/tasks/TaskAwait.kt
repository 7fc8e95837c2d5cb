/*
 * Suspends until a Play services Task finishes. It returns the result, rethrows the task's
 * exception, or throws CancellationException if the task was cancelled.
 */
package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun <T> Task<T>.await(): T? = awaitWithCancellation(null)

private suspend fun <T> Task<T>.awaitWithCancellation(source: CancellationTokenSource?): T {
    // A task that is already complete is answered at once, with no listener.
    if (isComplete) {
        val e: Exception? = exception
        return if (e == null) {
            if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                result
            }
        } else {
            throw e
        }
    }
    // await passes no token source, so cancelling the coroutine leaves the task running.
    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(
            DirectExecutor.instance,
            CancellationCancellingListener(cont)
        )
        if (source != null) {
            cont.invokeOnCancellation { source.cancel() }
        }
    }
}

private class CancellationCancellingListener<T> internal constructor(
    val continuation: CancellableContinuation<T>,
): OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        val e: Exception? = task.exception
        if (e == null) {
            // Cancelling the continuation makes the waiting coroutine throw CancellationException.
            if (task.isCanceled) {
                continuation.cancel()
            } else {
                continuation.resume(task.result)
            }
        } else {
            continuation.resumeWithException(e)
        }
    }
}
