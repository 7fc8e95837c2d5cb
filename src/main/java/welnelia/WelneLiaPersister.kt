/*
 * Copies each trip's canEditAssessment into canReview, changing nothing else. The list is saved
 * through the DAO only once the Single succeeds.
 */
package welnelia

import app.dao.TripDao
import io.reactivex.Single
import ru.belrolia.iwayapp.domain.model.trip.Trip

class WelneLiaPersister(private val tripDao: TripDao) : UpdateAssessmentForTripsUseCase {

    override fun transform(value: Single<List<Trip>>): Single<List<Trip>> {
        return value
                .map { markReviewable(it) }
                .doOnSuccess { tripDao.saveTrips(it) }
    }

    private fun markReviewable(trips: List<Trip>): List<Trip> {
        for (trip in trips) {
            trip.canReview = trip.canEditAssessment
        }
        return trips
    }
}
