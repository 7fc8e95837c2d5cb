package ralnenix

import io.reactivex.Observable

/** The ids of fast-ride orders whose driver was found, for the screens that refresh their rides. */
interface OrderIdRelay {
    fun accept(id: Long)

    operator fun invoke(): Observable<Long>
}
