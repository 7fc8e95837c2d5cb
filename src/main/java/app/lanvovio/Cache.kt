package app.lanvovio

import io.reactivex.Observable

/**
 * The server-error (5xx) signal: emitError5xx reports one, invoke() observes them.
 */
interface Cache {
    fun emitError5xx()

    operator fun invoke(): Observable<Boolean>
}
