/*
 * Builds producer coroutines that push values into a channel, and lets a producer body suspend
 * until its channel is closed and then run cleanup. startProducer creates the channel, wraps it
 * with the combined context in a ProducerCoroutine and returns that coroutine as the
 * ReceiveChannel. startDefaultProducer fixes the overflow policy to SUSPEND and the start mode to
 * DEFAULT, and registers no completion handler.
 */
package app.flow

import ds.CoroutineStart
import ds.e0_2
import ds.j0_2
import ds.v1_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

// Suspends until the producer is closed, then runs onCleanup, also when the wait ends with an exception.
suspend fun ProducerScope<*>.awaitClose(onCleanup: () -> Unit) {
    // Throws before suspending when the calling context's v1_2.H element is not this scope; in
    // that case onCleanup does not run.
    if (kotlin.coroutines.coroutineContext[v1_2.H] !== this) {
        throw IllegalStateException("awaitClose() can only be invoked from the producer context")
    } else {
        try {
            return suspendCancellableCoroutine<Unit> { continuation ->
                onClose { continuation.resume(Unit) }
            }
        } finally {
            onCleanup.invoke()
        }
    }
}

fun <E> j0_2.startProducer(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((Throwable?) -> Unit)? = null,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
    val channel = Channel<E>(capacity, onBufferOverflow)
    val newContext = e0_2.d(this, context)
    val coroutine = ProducerCoroutine(newContext, channel)
    // The completion handler is attached before the block is started.
    if (onCompletion != null) {
        coroutine.invokeOnCompletion(onCompletion)
    }

    coroutine.start(start, coroutine, block)
    return coroutine
}

fun <E> j0_2.startDefaultProducer(
    context: CoroutineContext,
    capacity: Int,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
    return startProducer(
        context,
        capacity,
        BufferOverflow.SUSPEND,
        CoroutineStart.DEFAULT,
        null,
        block
    )
}
