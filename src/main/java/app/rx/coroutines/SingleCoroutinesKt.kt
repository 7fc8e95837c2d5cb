/*
 * Suspends a coroutine on an RxJava SingleSource, resuming with its value or error and disposing
 * the subscription if the coroutine is cancelled.
 */
package app.rx.coroutines

import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Suspends until the single emits its value or fails, disposing the subscription on cancellation.
 */
suspend fun <T: Any> SingleSource<T>.awaitSingle(): T = suspendCancellableCoroutine { cont ->
    subscribe(object : SingleObserver<T> {
        override fun onSuccess(value: T) {
            cont.resume(value)
        }

        override fun onSubscribe(d: Disposable) {
            // Linking the Disposable as soon as subscription starts means a cancel arriving before
            // the value still stops the source.
            disposeOnCancellation(cont, d)
        }

        override fun onError(t: Throwable) {
            cont.resumeWithException(t)
        }
    })
}

/**
 * Usable for any continuation; if the continuation is already cancelled, the handler runs at once.
 */
fun disposeOnCancellation(cont: CancellableContinuation<*>, disposable: Disposable) {
    cont.invokeOnCancellation {
        disposable.dispose()
    }
}
