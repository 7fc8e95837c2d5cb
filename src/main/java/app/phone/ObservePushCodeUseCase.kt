package app.phone

import io.reactivex.Observable

/**
 * The login code read from a push: PushNotificationHandler emits (device id, code), the code
 * screen's view model observes it.
 */
interface ObservePushCodeUseCase {

    fun emit(pair: Pair<*, *>)

    operator fun invoke(): Observable<Pair<*, *>>
}
