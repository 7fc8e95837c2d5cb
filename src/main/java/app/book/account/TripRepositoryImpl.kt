/*
 * Serves trips, the current trip and trip statistics, preferring the web API and falling back to
 * TripDao, with fetched trips saved to the DAO. findPage zips the current trip, recent trips, a
 * page of trips and statistics into a TripModel, caches the lists and statistics in fields, and
 * clears firstLoad. Until clearCache resets that flag, findApiPage rebuilds the model from those
 * fields and only reloads the current trip. Ids of completed trips from getAll accumulate in
 * tripIds for getIds, and statistics are reused within a window after lastFetchTime.
 */
package app.book.account

import app.api.AppApi
import app.dao.TripDao
import app.messaging.NetworkService
import app.photo.files.parseApiError
import app.prefs.AppPreferences
import io.reactivex.Maybe
import io.reactivex.Single
import schedulers.SchedulerProvider
import retrofit2.HttpException
import ru.belrolia.iwayapp.domain.model.TripStatistic
import ru.belrolia.iwayapp.domain.model.common.Pager
import ru.belrolia.iwayapp.domain.model.trip.Trip
import ru.belrolia.iwayapp.domain.model.trip.TripModel
import java.util.Date
import comparisons.ComparatorUtils
import sequences.SequenceUtils

class TripRepositoryImpl(private val webServiceRepository: AppApi, private val tripDao: TripDao, private val mNetworkService: NetworkService) : TripSearchRepository {
    /**
     * up and comp are set only by cacheAndBuildTripModel, which also clears firstLoad. findApiPage
     * reads them only once firstLoad is false, so they are set by then.
     */
    private lateinit var up: List<Trip>
    private lateinit var comp: List<Trip>
    private var lastFetchTime: Long = 0
    private var statistic: TripStatistic? = null
    private var firstLoad = true
    /**
     * This set only grows: no method removes ids, and LinkedHashSet keeps insertion order and
     * ignores duplicates.
     */
    private var tripIds: MutableSet<Long> = LinkedHashSet()

    private fun loadTripsFromWeb(pager: Pager): Single<List<Trip>> {
        return webServiceRepository.fetchPage(pager.page, pager.limit)
                .doOnSuccess { tripDao.saveTrips(it) }
                .subscribeOn(SchedulerProvider.io())
    }

    private fun loadTripsFromDao(pager: Pager): Single<List<Trip>> {
        return tripDao.loadTrips(pager.limit, pager.offset)
                .subscribeOn(SchedulerProvider.io())
    }

    override fun getAll(): Single<List<Trip>> {
        return webServiceRepository.fetchProfile()
                .subscribeOn(SchedulerProvider.io())
                .map { excludeReviewedTrips(it as List<Trip>) }
    }

    /**
     * Drops each remote trip that has a local copy with the same id and an assessment above 0. For
     * example, remote ids 1 and 2 with local trip 1 assessed 3 give only trip 2. A local copy with
     * assessment 0 keeps the trip.
     */
    private fun excludeReviewedTrips(trips: List<Trip>): List<Trip> {
        val localTrips = tripDao.allTrips
        val trimmedTrips = mutableListOf<Trip>()
        for (trip in trips) {
            var reviewed = false
            if (!localTrips.isEmpty()) {
                for (localTrip in localTrips) {
                    if (localTrip.id != trip.id || localTrip.assessment <= 0) continue
                    reviewed = true
                    break
                }
            }
            if (reviewed) continue
            trimmedTrips.add(trip)
        }
        return trimmedTrips
    }

    override fun findTripForReview(): Single<Trip> {
        return webServiceRepository.findTripForReview()
                .subscribeOn(SchedulerProvider.io())
    }

    override fun findApiPage(pager: Pager): Single<TripModel> {
        return if (!firstLoad) {
            // The current trip is still loaded fresh. The three placeholder sources only fill zip
            // slots, because buildTripModelFromCache ignores its list and statistic arguments.
            val emptyTrip = loadCurrentTripOrEmpty()
            val defferUpcoming = Single.just(mutableListOf<Trip>())
            val defferComplete = Single.just(mutableListOf<Trip>())
            val defferStat = Single.just(TripStatistic.EMPTY)
            Single.zip(emptyTrip, defferUpcoming, defferComplete, defferStat) { curr, upcoming, complete, statistic -> this.buildTripModelFromCache(curr, upcoming, complete, statistic) }
        } else findPage(pager)
    }

    override fun findPage(pager: Pager): Single<TripModel> {
        val currentTripObs = loadCurrentTripOrEmpty()
        val tripsObs = loadStatisticsCombined()
        val apiTripsPage = findLocalPage(pager)
        val currentTimestamp = Date().time
        val cacheLifetime = AppPreferences.accessors.summaryUpdateNoMoreThanMinutes
        val cachedStatistic = statistic
        // Cached statistics are reused while now <= lastFetchTime + cacheLifetime. With
        // lastFetchTime 1000000 and cacheLifetime 60000, a call at 1050000 reuses them and one at
        // 1070000 refetches. lastFetchTime moves when the fetch is set up, not when it succeeds.
        val obsContent: Single<TripStatistic> = if (cachedStatistic != null && currentTimestamp <= lastFetchTime + cacheLifetime) {
            Single.just(cachedStatistic)
        } else {
            lastFetchTime = Date().time
            loadStatisticsFromWeb()
        }
        // When offline, getAll is replaced by an empty list so the zip still completes. This inner
        // zip returns the page unchanged and only records completed ids.
        val completedTripIds = (if (mNetworkService.isNetworkAvailable()) getAll() else Single.just<List<Trip>>(emptyList())).let {
            Single.zip(apiTripsPage, it, { trips, completedTrips -> mergeCompletedIds(trips, completedTrips) })
        }
        // If any source fails, the whole model fails; getAll has no DAO fallback. The list from
        // loadStatisticsCombined is cached as up, and the page as comp.
        return Single.zip(currentTripObs,
                tripsObs,
                completedTripIds,
                obsContent) { t1, t2, t3, t4 -> this.cacheAndBuildTripModel(t1, t2, t3, t4) }
    }

    fun loadStatisticsCombined(): Single<List<Trip>> {
        // Takes the first ten history entries from the web and saves them, or the DAO's active
        // trips on any error. It then drops pseudo-status entries with status 6.
        return loadPageStatistics()
                .onErrorResumeNext(loadTripStatisticsFromDao())
                .map { filterPseudoCancelled(it) }
    }

    private fun filterPseudoCancelled(it: List<Trip>): List<Trip> {
        val filtered = mutableListOf<Trip>()
        for (trip in it) {
            // Both conditions are needed: a status 6 trip with isPseudoStatus false is kept.
            if (trip.status == 6 && trip.isPseudoStatus) {
                continue
            }
            filtered.add(trip)
        }
        return filtered
    }

    private fun loadPageStatistics(): Single<List<Trip>> {
        return webServiceRepository.fetchHistory(0, 10).doOnSuccess { tripDao.saveTrips(it) }
                .subscribeOn(SchedulerProvider.io())
    }

    private fun loadTripStatisticsFromDao(): Single<List<Trip>> {
        return tripDao.loadActiveTrip()
                .subscribeOn(SchedulerProvider.io())
    }

    fun loadCurrentTripOrEmpty(): Single<Trip> {
        // An absent current trip becomes Trip.EMPTY, so the zips in findPage and findApiPage
        // always receive a value.
        return loadCurrentTrip().defaultIfEmpty(Trip.EMPTY).toSingle()
    }

    private fun loadCurrentTrip(): Maybe<Trip> {
        return loadCurrentTripFromWeb()
                .onErrorResumeNext(loadCurrentTripFromDao())

    }

    private fun loadCurrentTripFromWeb(): Maybe<Trip> {
        return webServiceRepository.fetchAssessments().doOnSuccess { tripDao.saveTrip(it) }
                .subscribeOn(SchedulerProvider.io())
    }

    private fun loadCurrentTripFromDao(): Maybe<Trip> {
        return tripDao.findLastTrip()
                .map { SequenceUtils.first(SequenceUtils.sortedWith(kotlin.collections.l_2.a0(it), TripStartTimeComparator())) as Trip }
                .subscribeOn(SchedulerProvider.io())
    }

    override fun findApiLocalOne(id: Long, applyTokenRefresh: Boolean): Maybe<Trip> {
        // A web error, including a rethrown 404, falls back to the DAO copy.
        return loadTripFromWeb(id, applyTokenRefresh).toMaybe().onErrorResumeNext(loadTripFromDao(id))

    }

    override fun findLocalPage(pager: Pager): Single<List<Trip>> {
        return loadTripsFromWeb(pager).onErrorResumeNext(loadTripsFromDao(pager))

    }

    override fun findOne(id: Long, testLocally: Boolean, applyTokenRefresh: Boolean): Maybe<Trip> {
        // With testLocally true the DAO is skipped. Otherwise the web is asked only when the DAO
        // has no trip with this id.
        if (testLocally) {
            return loadTripFromWeb(id, applyTokenRefresh).toMaybe()
        }
        return Maybe.concat(loadTripFromDao(id), loadTripFromWeb(id, applyTokenRefresh).toMaybe()).firstElement()
    }

    private fun loadTripFromWeb(id: Long, applyTokenRefresh: Boolean): Single<Trip> {
        return webServiceRepository.cancelTrip(id)
                .doOnSuccess { updateTripStatus(applyTokenRefresh, it) }
                .onErrorResumeNext { handleTripLoadError(id, it) }
                .subscribeOn(SchedulerProvider.io())
    }

    private fun updateTripStatus(applyTokenRefresh: Boolean, it: Trip) {
        tripDao.saveTrip(it.copy(isPseudoStatus = applyTokenRefresh))
    }

    /**
     * Always re-emits the original error. An HttpException whose parsed status is 404 first
     * triggers countTripsById for the id.
     */
    private fun handleTripLoadError(id: Long, throwable: Throwable): Single<Trip> {
        if (throwable is HttpException) {
            val wrappedError = parseApiError(throwable)
            if (wrappedError != null && wrappedError.status == 404L) {
                tripDao.countTripsById(id)
            }
        }
        return Single.error(throwable)
    }

    private fun loadTripFromDao(id: Long): Maybe<Trip> {
        return tripDao.findTrip(id).subscribeOn(SchedulerProvider.io())
    }

    private fun mergeCompletedIds(trips: List<Trip>, completedTrips: List<Trip>): List<Trip> {
        if (completedTrips.isNotEmpty()) {
            for (trip in completedTrips) {
                tripIds.add(trip.id)
            }
        }
        return trips
    }

    private fun cacheAndBuildTripModel(current: Trip, upcoming: List<Trip>, complete: List<Trip>, statistic: TripStatistic): TripModel {
        // Clearing firstLoad here, after all four sources succeeded, is what lets findApiPage
        // serve the cached fields next.
        firstLoad = false
        this.up = upcoming
        this.comp = complete
        this.statistic = statistic
        return TripModel(current, this.up, this.comp, statistic)
    }

    private fun buildTripModelFromCache(current: Trip, upcoming: List<Trip>, complete: List<Trip>, statistic: TripStatistic): TripModel {
        return TripModel(current, this.up, this.comp, this.statistic!!)
    }

    override fun clearCache() {
        // up, comp and tripIds keep their values. Resetting firstLoad sends the next findApiPage
        // through findPage, which refills them.
        statistic = null
        firstLoad = true
    }

    override fun getIds(): Set<Long> {
        // Returns the live set, so later findPage calls change what callers hold.
        return tripIds
    }

    private fun loadStatisticsFromWeb(): Single<TripStatistic> {
        return webServiceRepository.fetchBalance().subscribeOn(SchedulerProvider.io())
    }

    class TripStartTimeComparator : Comparator<Trip> {
        override fun compare(trip: Trip, trip2: Trip): Int {
            return ComparatorUtils.compareValues(trip.startTime, trip2.startTime)
        }
    }
}
