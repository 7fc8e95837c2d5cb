/*
 * Each published pair goes to onNext of one shared b_2.h instance, which invoke returns as the
 * Observable.
 */
package app.phone

import io.reactivex.Observable
import po.b_2

class PhoneSubject : ShowInternalNumberUseCase {

    private val phoneSubject = b_2.h<Pair<*, *>>()

    override fun publish(pair: Pair<*,*>) {
        phoneSubject.onNext(pair)
    }

    override fun invoke(): Observable<Pair<*, *>> {
        return phoneSubject
    }
}
