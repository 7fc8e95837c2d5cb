package app.trip.usecase

import io.reactivex.Single

/**
 * Gives the trip search repository's getAll stream (GetTripUseCase).
 */
interface TripInteractorUseCase {
    operator fun invoke(): Single<Any>
}
