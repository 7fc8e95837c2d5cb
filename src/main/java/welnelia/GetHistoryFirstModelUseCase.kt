package welnelia

import io.reactivex.Single
import ru.belrolia.iwayapp.domain.model.trip.HistoryTripModel

/**
 * Loads the head of the trip history (statistics and miles); TripHistoryUseCase.
 */
interface GetHistoryFirstModelUseCase {
    operator fun invoke(): Single<HistoryTripModel>
}
