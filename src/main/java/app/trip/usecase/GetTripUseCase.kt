/*
 * Returns whatever tripInteractor.getAll emits, adding no logic of its own.
 */
package app.trip.usecase

import app.book.account.TripSearchRepository
import io.reactivex.Single

class GetTripUseCase(
    private val tripInteractor: TripSearchRepository
) : TripInteractorUseCase {

    override fun invoke(): Single<Any> {
        return tripInteractor.getAll()
    }

}
