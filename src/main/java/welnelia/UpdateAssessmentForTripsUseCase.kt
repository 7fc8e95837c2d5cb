/*
 * Declares one step that turns a Single of trips into another Single of trips.
 */
package welnelia

import io.reactivex.Single
import ru.belrolia.iwayapp.domain.model.trip.Trip

interface UpdateAssessmentForTripsUseCase {

    fun transform(value: Single<List<Trip>>): Single<List<Trip>>
}
