/*
 * Builds paged Trip streams by giving a Pager a TripPagingSource mediator, which loads pages from
 * TripRepository, and a DAO paging source supplied by a factory. loadAll always uses the UPCOMING
 * strategy and passes fetched trips through unchanged. load picks the strategy and the DAO query
 * from a SearchState and runs fetched trips through UpdateAssessmentForTripsUseCase. Each fetched
 * page also starts a driver-and-car lookup for every trip, and these subscriptions are collected
 * in one DisposableBag held by the instance.
 */
package app.book.account

import app.dao.TripDao
import app.dao.TripRemoteKeyDao
import app.driver.TripRepository
import app.trip.TripPagingSource
import app.trip.usecase.GetDriverAndCarForTripUseCase
import disposables.DisposableBag
import io.reactivex.Flowable
import io.reactivex.Single
import logging.Logger
import paging.Pager
import paging.PagingConfig
import paging.PagingData
import paging.PagingResult
import paging.PagingSource
import pagingrx.PagingRx
import ru.belrolia.iwayapp.domain.model.trip.Trip
import ru.belrolia.iwayapp.domain.model.trip.TripLoadStrategy
import ru.belrolia.iwayapp.domain.model.trip.TripResponse
import rxext.addTo
import rxext.subscribeLogged
import welnelia.UpdateAssessmentForTripsUseCase

open class TripHistoryRepository(
        private val tripDao: TripDao,
        private val tripRemoteKeyDao: TripRemoteKeyDao,
        private val tripRepository: TripRepository,
        private val getDriverAndCarForTripUseCase: GetDriverAndCarForTripUseCase,
        private val updateAssessmentForTripsUseCase: UpdateAssessmentForTripsUseCase
) : FlowableSource {

    /**
     * Collects the per-trip driver-and-car subscriptions that loadTrips starts.
     */
    private val compositeDisposable = DisposableBag()

    override fun loadAll(): Flowable<PagingData<Trip>> {
        // Both pagers use the same values: the first load asks for 10 items, later pages for 5,
        // with placeholders on.
        val config = PagingConfig(pageSize = 5, prefetchDistance = 5, enablePlaceholders = true, initialLoadSize = 10)

        // The mediator gets the DAOs and the fetch function, while the items paged out come from
        // the source that getTripSource returns.
        return PagingRx.toFlowable(
                Pager(
                        config = config,
                        initialKey = 0,
                        remoteMediator = TripPagingSource(
                                tripDao = tripDao,
                                tripRemoteKeyDao = tripRemoteKeyDao,
                                tripLoadStrategy = TripLoadStrategy.UPCOMING,
                                loadTripBlock = ::fetchTripsByStrategyPage,
                                mergeTripAndAssessmentBlock = ::passThrough,
                                initialAction = PagingResult.LaunchMode.LAUNCH_INITIAL_REFRESH
                        ),
                        pagingSourceFactory = { getTripSource() }
                )
        )
    }

    private fun fetchTripsByStrategyPage(
            strategy: TripLoadStrategy,
            page: Int
    ): Single<TripResponse> = loadTrips(strategy, page)

    /**
     * This is an identity merge step, so trips on this stream skip the assessment update that load
     * applies.
     */
    private fun passThrough(tripStatesSingle: Single<List<Trip>>): Single<List<Trip>> =
            tripStatesSingle

    private fun getTripSource(): PagingSource<Int, Trip> =
            tripDao.observeTrips()

    override fun load(historyTripStatus: SearchState): Flowable<PagingData<Trip>> {
        val config = PagingConfig(pageSize = 5, prefetchDistance = 5, enablePlaceholders = true, initialLoadSize = 10)

        // Each state maps to a fixed strategy and DAO query, which must stay in step with
        // resolveDataSource: Idle uses HISTORY with observeActiveTrip, Loading uses CANCELLED with
        // observeAllTrips, and Failed uses COMPLETE with observeCurrentTrip.
        val remoteMediater = TripPagingSource(
                tripDao = tripDao,
                tripRemoteKeyDao = tripRemoteKeyDao,
                tripLoadStrategy = when (historyTripStatus) {
                    is SearchState.Idle -> {
                        // Runs on every load call with Idle, before the Pager is built.
                        tripRemoteKeyDao.clearLoadStrategy(TripLoadStrategy.HISTORY)
                        TripLoadStrategy.HISTORY
                    }
                    is SearchState.Loading -> {
                        TripLoadStrategy.CANCELLED

                    }
                    is SearchState.Failed -> {
                        TripLoadStrategy.COMPLETE
                    }
                },
                loadTripBlock = ::fetchTripsByStrategy,
                mergeTripAndAssessmentBlock = ::updateAssessmentFromSingle
        )

        // The Pager may call this factory many times; each call builds a new source from the same
        // state captured here.
        val pagingSourceFactory = { resolveDataSource(historyTripStatus) }

        return PagingRx.toFlowable(
                Pager(
                        config = config,
                        initialKey = 0,
                        remoteMediator = remoteMediater,
                        pagingSourceFactory = pagingSourceFactory
                )
        )
    }

    private fun fetchTripsByStrategy(
            strategy: TripLoadStrategy,
            page: Int
    ): Single<TripResponse> = loadTrips(strategy, page)

    private fun updateAssessmentFromSingle(tripStatesSingle: Single<List<Trip>>): Single<List<Trip>> =
            updateAssessment(tripStatesSingle)

    private fun resolveDataSource(
            historyTripStatus: SearchState
    ): PagingSource<Int, Trip> {
        // This when is an expression with no else, so every SearchState case needs a branch here
        // and in load.
        return when (historyTripStatus) {
            is SearchState.Idle -> tripDao.observeActiveTrip()
            is SearchState.Loading -> tripDao.observeAllTrips()
            is SearchState.Failed -> tripDao.observeCurrentTrip()
        }
    }

    private fun updateAssessment(
            tripStatesSingle: Single<List<Trip>>
    ): Single<List<Trip>> = updateAssessmentForTripsUseCase.transform(tripStatesSingle)

    private fun loadTrips(
            strategy: TripLoadStrategy,
            page: Int
    ): Single<TripResponse> =
            when (strategy) {
                // Every strategy asks for pages of 10 items whatever the PagingConfig page size
                // is; the page index comes from the mediator.
                TripLoadStrategy.UPCOMING -> tripRepository.findUpcomingTrips(page, 10)
                TripLoadStrategy.HISTORY -> tripRepository.findHistoryTrips(page, 10)
                TripLoadStrategy.COMPLETE -> tripRepository.findSollaTo(page, 10)
                TripLoadStrategy.CANCELLED -> tripRepository.findCancelledTrips(page, 10)
            }.map { tripsList ->
                if (tripsList.items.isNotEmpty()) {
                    for (trip in tripsList.items) {
                        subscribeDriverAndCar(trip)
                    }
                }
                tripsList
            }

    private fun subscribeDriverAndCar(trip: Trip) {

        // Wraps one trip so the use case result becomes a Flowable. Errors go to Logger.e and
        // never reach the paging stream.
        val driverCarFlowable = Flowable.just(trip)
                .flatMap { tripForLatLng ->
                    getDriverAndCarForTripUseCase.execute(tripForLatLng).toFlowable()
                }
        driverCarFlowable.subscribeLogged(
                onFlowableError = Logger::e
        ).addTo(compositeDisposable)

    }
}
