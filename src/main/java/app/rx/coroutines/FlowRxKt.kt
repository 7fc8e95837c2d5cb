/*
 * Bridges coroutine Flows to RxJava: asFlowable goes through a reactive Publisher, while
 * asObservable launches one global coroutine per subscriber that pushes each value into the
 * emitter and is tied to the subscription's disposal.
 */
package app.rx.coroutines

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asPublisher
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun <T : Any> Flow<T>.asFlowable(context: CoroutineContext = EmptyCoroutineContext): Flowable<T> =
    asPublisher(context).let { Flowable.fromPublisher(it) }

fun <T : Any> Flow<T>.asObservable(context: CoroutineContext): Observable<T> =
    Observable.create<T> { emitter -> emitter.subscribeFlow(context, this) }

private fun <T : Any> ObservableEmitter<T>.subscribeFlow(context: CoroutineContext, dataFlow: Flow<T>) {
    // ATOMIC start keeps the block from being cancelled before it begins; Unconfined runs it on
    // the subscribing thread until it first suspends, unless the given context supplies its own
    // dispatcher.
    val job = GlobalScope.launch(Dispatchers.Unconfined + context, CoroutineStart.ATOMIC) {
        try {
            dataFlow.collect { value -> onNext(value) }
            onComplete()
        } catch (e: Throwable) {
            // Cancellation ends the stream with onComplete instead of an error; tryOnError returns
            // false once downstream is disposed, so such errors go to
            // handleUndeliverableException.
            if (e !is CancellationException) {
                if (!tryOnError(e)) {
                    handleUndeliverableException(e, coroutineContext)
                }
            } else {
                onComplete()
            }
        }
    }

    // The emitter calls this RxCancellable, built around the job, when the subscriber disposes.
    setCancellable(RxCancellable(job))
}
