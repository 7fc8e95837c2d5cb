/*
 * Each id passed to accept is forwarded with onNext to subject, and invoke returns that subject as
 * an Observable.
 */
package ralnenix

import io.reactivex.Observable
import po.b_2

class OrderIdRelayImpl : OrderIdRelay {

    private val subject = b_2.h<Long>()

    override fun accept(id: Long) {
        subject.onNext(id)
    }

    override fun invoke(): Observable<Long> = subject
}
