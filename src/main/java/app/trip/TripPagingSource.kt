/*
 * Loads trip pages from the network for one load strategy, stores them through tripDao and records
 * the next page number for each strategy in tripRemoteKeyDao. d picks the page from the load type
 * and the stored key, then calls loadTripBlock. It merges assessments for every strategy except
 * UPCOMING, then saves the trips and after them the key. c returns initialAction unchanged.
 */
package app.trip

import app.dao.TripDao
import app.dao.TripRemoteKeyDao
import app.photo.files.RxUtils
import io.reactivex.Single
import o7.a0_2
import o7.v0_2
import o7.z0_2
import p7.c_2
import ru.belrolia.iwayapp.domain.model.trip.Trip
import ru.belrolia.iwayapp.domain.model.trip.TripLoadStrategy
import ru.belrolia.iwayapp.domain.model.trip.TripRemoteKey
import ru.belrolia.iwayapp.domain.model.trip.TripResponse

class TripPagingSource(
    private val tripDao: TripDao,
    private val tripRemoteKeyDao: TripRemoteKeyDao,
    private val tripLoadStrategy: TripLoadStrategy,
    private val loadTripBlock: (TripLoadStrategy, Int) -> Single<TripResponse>,
    private val mergeTripAndAssessmentBlock: Function1<Single<List<Trip>>, Single<List<Trip>>>,
    private val initialAction: z0_2.a_2 = z0_2.a_2.SKIP_INITIAL_REFRESH
) : c_2<Int, Trip>() {
    /**
     * Starts as HISTORY, so the first prepend for any other non-UPCOMING strategy differs from it,
     * clears that strategy's keys and loads page 0.
     */
    private var currentStrategy = TripLoadStrategy.HISTORY

    private fun saveNextKeyAndGetItems(response: TripResponse): List<Trip> {
        // Example: currentPage 2 of pageCount 5 stores next key 3, while page 5 of 5 stores null,
        // which makes later appends stop.
        val nextKey = if (response.currentPage < response.pageCount) response.currentPage + 1 else null
        tripRemoteKeyDao.insertRemoteKey(TripRemoteKey(tripLoadStrategy, nextKey))
        return response.items
    }

    private fun insertTripsAndSucceed(trips: List<Trip>): z0_2.b_2 {
        tripDao.saveTrips(trips)
        return z0_2.b_2.b_3(false)
    }

    private fun errorResult(it: Throwable): Single<z0_2.b_2> {
        val error = z0_2.b_2.a_2(it)
        return Single.just(error)
    }

    override fun c(): Single<z0_2.a_2> {
        return Single.just(initialAction)
    }

    override fun d(loadType: a0_2, state: v0_2<Int, Trip>): Single<z0_2.b_2> {
        // REFRESH has no key and so loads page 0 through the ?: 0 below; APPEND with no stored key
        // also starts at 0.
        val nextKey = when (loadType) {
            a0_2.REFRESH -> null
            a0_2.APPEND -> {
                val remoteKey = tripRemoteKeyDao.findRemoteKey(tripLoadStrategy)
                if (remoteKey != null) {
                    if (remoteKey.nextKey == null) {
                        return Single.just(z0_2.b_2.b_3(true))
                    }
                    remoteKey.nextKey
                } else 0
            }
            a0_2.PREPEND -> when (tripLoadStrategy) {
                TripLoadStrategy.UPCOMING -> return Single.just(z0_2.b_2.b_3(true))
                else -> {
                    if (currentStrategy != tripLoadStrategy) {
                        currentStrategy = tripLoadStrategy
                        tripRemoteKeyDao.clearLoadStrategy(tripLoadStrategy)
                        0
                    } else {
                        val remoteKey = tripRemoteKeyDao.findRemoteKey(tripLoadStrategy)
                        if (remoteKey != null) {
                            // Only a stored key of 0 or 1 is loaded again. Example: nextKey 1
                            // loads page 1, while 3 or null returns b_3(true) without a request.
                            if (remoteKey.nextKey != null && remoteKey.nextKey < 2) {
                                remoteKey.nextKey
                            } else {
                                return Single.just(z0_2.b_2.b_3(true))
                            }
                        } else 0
                    }
                }
            }
        }

        val rawTripsSingle = RxUtils.applyBackgroundSchedulers(loadTripBlock.invoke(tripLoadStrategy, nextKey ?: 0))
        val tripsWithKeySave = rawTripsSingle.flatMap { response ->
            val rawTrips = Single.just(response.items)

            val tripsMerged = when (tripLoadStrategy) {
                TripLoadStrategy.UPCOMING -> rawTrips
                else -> mergeTripAndAssessmentBlock.invoke(rawTrips)
            }

            // The result of saveNextKeyAndGetItems is discarded; it runs only for its key write.
            tripsMerged.map(::insertTripsAndSucceed).doOnSuccess { saveNextKeyAndGetItems(response) }
        }

        // The next key is written after trips are saved. Any failure in loading, saving the key,
        // merging or inserting comes back as an error result, not a failed Single.
        return tripsWithKeySave.onErrorResumeNext(::errorResult)
    }
}
