package app.trip2

import ru.belrolia.iwayapp.domain.model.trip.UpcomingTripModel

/**
 * Gives the current trip and the paged upcoming trips of the rides tab.
 */
interface UpcomingTripModelSource {
    operator fun invoke(): UpcomingTripModel
}
