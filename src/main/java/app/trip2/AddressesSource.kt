package app.trip2

import io.reactivex.Observable

/**
 * Emits the saved order's (pickup, drop-off) addresses of the current user.
 */
interface AddressesSource {
    operator fun invoke(): Observable<Pair<String, String>>
}
