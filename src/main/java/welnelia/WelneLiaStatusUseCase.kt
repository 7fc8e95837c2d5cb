/*
 * Enriches a loaded trip list with review state. It first fetches a reference trip list. For each
 * incoming trip it then fetches assessments and copies the latest score. Finally it sets canReview
 * only for trips whose id is in the reference list and saves them all.
 */
package welnelia

import app.book.account.FeedbackRepository
import app.book.account.TripSearchRepository
import app.dao.TripDao
import app.photo.files.RxUtils
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import org.reactivestreams.Publisher
import ru.belrolia.iwayapp.domain.model.review.AssessmentEntity
import ru.belrolia.iwayapp.domain.model.trip.Trip

class WelneLiaStatusUseCase(private val feedbackInteractor: FeedbackRepository,
                              private val tripDao: TripDao,
                              private val tripInteractor: TripSearchRepository) : UpdateAssessmentForTripsUseCase {
    override fun transform(value: Single<List<Trip>>): Single<List<Trip>> {
        return tripInteractor.all
                .flatMap { history ->
                    return@flatMap mergeFeedbackStream(value, history)
                }
    }

    private fun mergeFeedbackStream(trips: Single<List<Trip>>, history: List<Trip>): SingleSource<List<Trip>> {
        val shared = trips.toFlowable().share()

        return shared
                .flatMapIterable { it }
                .flatMap { fetchTripAssessments(history, it) }
                .toList()
                .zipWith(Single.just(history), BiFunction { items1, itemN2 -> updateReviewFlags(items1, itemN2) })
    }

    private fun fetchTripAssessments(history: List<Trip>, trip: Trip): Publisher<Trip> {
        // zip waits for every source, so a trip is emitted only when countByTrip yields a value.
        return Flowable.zip(RxUtils.flowableOf(trip),
                feedbackInteractor.countByTrip(trip.id).toFlowable(),
                RxUtils.flowableOf(history),
                Function3<Trip, List<AssessmentEntity>, List<Trip>, Trip> { item1, item2, item3 -> applyReviewState(item1, item2, item3) })
    }

    private fun applyReviewState(trip: Trip, assessment: List<AssessmentEntity>, feedbackTrips: List<Trip>): Trip {
        if (assessment.isNotEmpty()) {
            // Takes the last entry's score, and a null score becomes 0. For example, assessments
            // scored 3 then 5 give 5.
            trip.assessment = assessment.lastOrNull()?.assessment ?: 0
        }

        for (historyTrip in feedbackTrips) {
            if (trip.id == historyTrip.id) {
                trip.canReview = true
            }
        }

        return trip
    }

    private fun updateReviewFlags(trips: List<Trip>, feedbackTrips: List<Trip>): List<Trip> {
        // Resetting first means no canReview set earlier, such as by applyReviewState, survives
        // unless the id matches the reference list.
        for (trip in trips) {
            trip.canReview = false
        }

        for (trip in trips) {
            for (feedbackTrip in feedbackTrips) {
                if (trip.id == feedbackTrip.id) {
                    trip.canReview = true
                    break
                }
            }
        }

        tripDao.saveTrips(trips)
        return trips
    }
}
