/*
 * Signals server errors: each emitError5xx call pushes true into the Observable that invoke
 * returns.
 */
package app.lanvovio

import io.reactivex.Observable
import po.b_2

class Error5xxSignal : Cache {
    private val subject = b_2.h<Boolean>()

    override fun emitError5xx() {
        subject.onNext(true)
    }

    override operator fun invoke() : Observable<Boolean> = subject
}
