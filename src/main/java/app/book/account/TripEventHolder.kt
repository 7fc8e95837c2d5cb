/*
 * Holds a subject from b_2.h and an Observable reference to it.
 */
package app.book.account

import io.reactivex.Observable
import po.b_2

class TripEventHolder : EmptyMarker {
    private val subject = b_2.h<Any>()
    private val observable: Observable<Any> = subject
}
