package app.phone

import io.reactivex.Observable

/**
 * Carries the (device id, code) pairs read from login pushes to the code screen.
 */
interface ObservePushCodeUseCase {
    fun publish(pair: Pair<*, *>)

    fun emit(pair: Pair<*, *>) = publish(pair)

    operator fun invoke(): Observable<Pair<*, *>>
}
