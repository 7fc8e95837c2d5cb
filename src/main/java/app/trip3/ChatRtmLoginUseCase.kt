/*
 * Declares execute, which returns nothing, and invoke, an Observable of Boolean values.
 */
package app.trip3

import io.reactivex.Observable

interface ChatRtmLoginUseCase {
    fun execute()

    fun invoke(): Observable<Boolean>
}
