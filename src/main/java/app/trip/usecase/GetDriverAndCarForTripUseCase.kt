package app.trip.usecase

import io.reactivex.Single
import ru.belrolia.iwayapp.domain.model.trip.Trip

/**
 * Loads a trip's driver and car; true when either was loaded (GetDriverAndCarForTripUseCase2).
 */
interface GetDriverAndCarForTripUseCase {
    fun execute(trip: Trip): Single<Boolean>
}
