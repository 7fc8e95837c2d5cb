/*
 * Loads trips from the web service by status group and page and copies locally stored assessment
 * data into the results. It also tracks in the trip DAO which trip is current. Remote calls go
 * through RxUtils.subscribeOnIoSingle, and their BaseResponse results are cast to TripResponse,
 * Trip or a list of trips. fetchLastTrip chains three steps: it extracts the trip, attaches a
 * dispatcher phone from the dispatcher DAO or the network when dispatcherId is set, and then marks
 * the trip current while demoting the previously stored one. The dispatcher DAO caches only
 * dispatchers, and clear empties only that DAO.
 */
package app.driver

import app.dao.DispatcherDao
import app.dao.TripDao
import app.photo.files.RxUtils
import schedulers.SchedulerProvider
import io.reactivex.Flowable
import io.reactivex.Single
import ru.belrolia.iwayapp.core.remote.WebServiceProvider
import ru.belrolia.iwayapp.domain.model.Dispatcher
import ru.belrolia.iwayapp.domain.model.base.BaseResponse
import ru.belrolia.iwayapp.domain.model.trip.Trip
import ru.belrolia.iwayapp.domain.model.trip.TripResponse

class DispatcherRepositoryImpl(
    private val webServiceProvider: WebServiceProvider,
    private val tripDao: TripDao,
    private val dispatcherDao: DispatcherDao
) : TripRepository {

    override fun clear() {
        dispatcherDao.clear()
    }

    /**
     * Statuses 6 and 7, newest first, with local assessments merged in. The offset argument is
     * sent as the page.
     */
    override fun findSollaTo(
        offset: Int,
        limit: Int
    ): Single<TripResponse?> {
        return RxUtils.subscribeOnIoSingle(
            webServiceProvider.getTrips(
                limit = limit,
                page = offset,
                relations = arrayOf("car_class", "custom_driver"),
                statuses = arrayOf(6, 7),
                sort = "desc"
            )
        ).map(::mergeTripsResponse)
    }

    /**
     * Marking runs after the dispatcher step, so the saved current trip already carries the
     * dispatcher phone.
     */
    override fun fetchLastTrip(): Single<Trip> {
        return RxUtils.subscribeOnIoSingle(webServiceProvider.getCurrentTrip())
            .map(::extractTrip)
            .flatMap(::fetchDispatcherIfNeeded)
            .map(::markCurrentTrip)
    }

    /**
     * Statuses 1–5 and 9, oldest first, returned without the assessment merge.
     */
    override fun findUpcomingTrips(offset: Int, limit: Int): Single<TripResponse?> {
        return RxUtils.subscribeOnIoSingle(
            webServiceProvider.getTrips(
                limit, offset, arrayOf("car_class", "custom_driver"),
                arrayOf(1, 2, 3, 4, 5, 9), "asc"
            )
        ).map(::unwrapTripResponse)
    }

    /**
     * No status filter is sent. updatedAt comes from the DAO's current trip and is null when there
     * is none.
     */
    override fun fetchActiveTrips(): Single<List<Trip>> {
        return RxUtils.subscribeOnIoSingle(
            webServiceProvider.getTrips(
                relations = arrayOf("car_class", "custom_driver"),
                updatedAt = tripDao.getCurrentTrip()?.updatedAt,
                limit = null,
                page = null,
                sort = "desc"
            )
        ).map(::extractTripItemsAgain)
    }

    /**
     * Same request as fetchActiveTrips, restricted to statuses 6, 7, 8 and 10.
     */
    override fun fetchCurrentTrip(): Single<List<Trip>> {
        return RxUtils.subscribeOnIoSingle(
            webServiceProvider.getTrips(
                relations = arrayOf("car_class", "custom_driver"),
                statuses = arrayOf(6, 7, 8, 10),
                updatedAt = tripDao.getCurrentTrip()?.updatedAt,
                limit = null,
                page = null,
                sort = "desc"
            )
        ).map(::extractTripItems)
    }

    override fun observeTrip(tripId: Long): Flowable<Trip> {
        return tripDao.findTrip(tripId)
            .subscribeOn(SchedulerProvider.scheduler())
            .toFlowable()
    }

    /**
     * The list is handed to saveTrips as List<Trip>, and true is returned in every case.
     */
    override fun replaceTrips(trips: List<Any?>): Boolean {
        tripDao.saveTrips(trips as List<Trip>)
        return true
    }

    override fun getTrip(): Trip? = tripDao.getLastTrip()

    /**
     * Statuses 6, 7, 8 and 10, newest first, with the assessment merge applied.
     */
    override fun findHistoryTrips(offset: Int, limit: Int): Single<TripResponse?> {
        return RxUtils.subscribeOnIoSingle(
            webServiceProvider.getTrips(
                limit, offset, arrayOf("car_class", "custom_driver"),
                arrayOf(6, 7, 8, 10), "desc"
            )
        ).map(::mergeTripsResponseLegacy)
    }

    /**
     * Statuses 8 and 10 only, returned without the merge.
     */
    override fun findCancelledTrips(offset: Int, limit: Int): Single<TripResponse?> {
        return RxUtils.subscribeOnIoSingle(
            webServiceProvider.getTrips(
                limit, offset, arrayOf("car_class", "custom_driver"),
                arrayOf(8, 10), "desc"
            )
        ).map(::extractTripResponse)
    }

    private fun extractTripResponse(response: BaseResponse<*>): TripResponse? {
        @Suppress("UNCHECKED_CAST")
        return response.result as TripResponse?
    }

    private fun mergeTripsResponse(response: BaseResponse<*>): TripResponse? {
        @Suppress("UNCHECKED_CAST")
        val result = response.result as TripResponse?
        return result?.let(::mergeAssessments)
    }

    private fun mergeTripsResponseLegacy(response: BaseResponse<*>): TripResponse? {
        @Suppress("UNCHECKED_CAST")
        val result = response.result as TripResponse?
        return result?.let(::mergeAssessments)
    }

    private fun unwrapTripResponse(response: BaseResponse<*>): TripResponse? {
        @Suppress("UNCHECKED_CAST")
        val result = response.result as TripResponse?
        return result
    }

    /**
     * Compares every response item with every stored trip. Only items whose assessment is 0 take
     * assessment and canReview from the stored trip with the same id. For example, item id 5 with
     * assessment 0 and stored id 5 with assessment 4 gives the item 4. Items are changed in place,
     * and the same response object is returned.
     */
    private fun mergeAssessments(tripResponse: TripResponse): TripResponse {
        val allTrips = tripDao.getAllTrips()
        for (item in tripResponse.items) {
            for (existing in allTrips) {
                if (item.assessment != 0 || item.id != existing.id) continue
                item.assessment = existing.assessment
                item.canReview = existing.canReview
            }
        }
        return tripResponse
    }

    /**
     * A null result becomes Trip.EMPTY, which markCurrentTrip treats as "no current trip".
     */
    private fun extractTrip(response: BaseResponse<*>): Trip {
        @Suppress("UNCHECKED_CAST")
        val trip = response.result as Trip?
        return trip ?: Trip.EMPTY
    }

    private fun fetchDispatcherIfNeeded(trip: Trip): Single<Trip> {
        // A dispatcherId of 0 means there is no dispatcher to look up.
        if (trip.dispatcherId == 0L) {
            return Single.just(trip)
        }
        return fetchDispatcher(trip)
    }

    private fun markCurrentTrip(trip: Trip): Trip {
        // For a real trip, the previously stored last trip is demoted only when its id differs,
        // and then this trip is saved as current. For an empty trip, the last stored trip is just
        // demoted.
        if (trip.isNotEmpty()) {
            val existing = tripDao.getLastTrip()
            if (existing != null && trip.id != existing.id) {
                existing.isCurrentTrip = false
                tripDao.saveTrip(existing)
            }
            trip.isCurrentTrip = true
            tripDao.saveTrip(trip)
        } else {
            val existing = tripDao.getLastTrip()
            if (existing != null) {
                existing.isCurrentTrip = false
                tripDao.saveTrip(existing)
            }
        }
        return trip
    }

    private fun fetchDispatcher(trip: Trip): Single<Trip> {
        // A cache hit sets the phone and skips the network entirely.
        val cached = dispatcherDao.getDispatcher(trip.dispatcherId)
        if (cached != null) {
            trip.dispatcherPhoneStr = cached.phone
            return Single.just(trip)
        }

        return RxUtils.subscribeOnIoSingle(webServiceProvider.findDispatcher(trip.dispatcherId))
            .flatMap { response ->
                if (response.error != null) {
                    Single.just(trip)
                } else if (response.result == null || (response.result as Dispatcher).phone.isNullOrEmpty()) {
                    Single.just(trip)
                } else {
                    // The stored copy has isUpdateCash false.
                    dispatcherDao.insertDispatcher((response.result as Dispatcher).copy(isUpdateCash = false))
                    trip.dispatcherPhoneStr = (response.result as Dispatcher).phone
                    Single.just(trip)
                }
            }
            .onErrorReturnItem(
                run {
                    val dispatcher = dispatcherDao.findDispatcher(trip.dispatcherId)
                    if (dispatcher != null) {
                        trip.dispatcherPhoneStr = dispatcher.phone
                    }
                    trip
                }
            )
    }

    /**
     * A null wrapper yields an empty list; otherwise the merged items are returned.
     */
    private fun extractTripItems(response: BaseResponse<*>): List<Trip> {
        @Suppress("UNCHECKED_CAST")
        val wrapper = response.result as TripResponse?
        return wrapper?.let(::mergeAssessments)?.items ?: emptyList()
    }

    /**
     * Same extraction as extractTripItems, used for the unfiltered active-trip request.
     */
    private fun extractTripItemsAgain(response: BaseResponse<*>): List<Trip> {
        @Suppress("UNCHECKED_CAST")
        val wrapper = response.result as TripResponse?
        return wrapper?.let(::mergeAssessments)?.items ?: emptyList()
    }

    companion object
}
