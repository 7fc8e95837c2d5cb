/*
 * Drives a trips screen. It loads a trip model, splits it into a current trip, upcoming trips and
 * completed trips, and hands each to its own field for the UI. Two single-thread scheduled
 * executors, started by startPolling, keep this fresh: one reloads the whole list, and the other
 * reloads only while a current trip is known. A repeating RxJava timer set up in onCreate looks
 * for a trip awaiting review and opens it. Rx subscriptions are collected in disposables, which
 * refreshAll clears before rebuilding them, and profile data from loadPerson is copied into
 * AppSettings.
 */
package app.trips

import android.content.Context
import androidx.lifecycle.b0_2
import app.selderex.ChatRepository
import app.api.AppApi
import app.api.ChatApi
import app.book.account.FeedbackRepository
import app.book.account.TripLocationRepository
import app.book.account.TripSearchRepository
import app.common.PhoneCountryResolver
import app.dao.LoginSettingsDao
import app.messaging.NetworkService
import app.navigation.ScreenNavigator
import app.phone.DispatcherPhoneParser
import app.photo.files.applySchedulers
import app.photo.files.toSafeMaybe
import app.photo.files.toSafeObservable
import app.photo.files.toSafeSingle
import app.prefs.AppSettings
import app.trip.complete.CompleteTripItem
import comparators.ComparatorUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import list.BaseViewModel
import list.ErrorEvent
import list.LoadingEvent
import list.ValueEvent
import logging.Logger2
import mainthread.MainThreadScheduler
import routing.Router
import app.booking3.DisposableUtils
import app.booking3.RxSubscribers
import schedulers.SchedulerProvider
import ru.belrolia.iwayapp.domain.model.Person
import ru.belrolia.iwayapp.domain.model.car.Car
import ru.belrolia.iwayapp.domain.model.common.Pager
import ru.belrolia.iwayapp.domain.model.review.AssessmentEntity
import ru.belrolia.iwayapp.domain.model.transfer.RemoteSelderex
import ru.belrolia.iwayapp.domain.model.trip.Trip
import ru.belrolia.iwayapp.domain.model.trip.TripModel

class TripsViewModel(
        private val mPreferenceWrapper: AppSettings,
        private val mWebServiceRepository: AppApi,
        private val mNetworkService: NetworkService,
        private val mRouter: Router,
        private val mCarInteractor: TripLocationRepository,
        private val mTripInteractor: TripSearchRepository,
        private val mChatRepository: ChatApi,
        private val feedbackInteractor: FeedbackRepository,
        private val mLoginSettingsDao: LoginSettingsDao,
        private val selderexCountMilesInteractor: ChatRepository,
        private val parseDispatcherPhoneUseCase: DispatcherPhoneParser
) : BaseViewModel() {
    /**
     * Becomes true after the first applyTripModel and is never reset here; applyMiles emits
     * milesUpdate only once it is set.
     */
    private var mTripsLoaded: Boolean = false
    /**
     * Keeps the current miles subscription so that loadMilesCount can dispose the previous one
     * before it subscribes again.
     */
    private lateinit var milesCountDisposable: Disposable
    /**
     * Starts true, so updateCurrentTrip does nothing until updateTripFlags sees a model with a
     * non-empty currentTrip.
     */
    private var mNoCurrentTrip: Boolean = true
    /**
     * Created by startListUpdates and startCurrentUpdates; because they are lateinit, stopUpdates
     * checks initialization before shutting them down.
     */
    private lateinit var mExecutorList: ScheduledExecutorService
    private lateinit var mExecutorCurrent: ScheduledExecutorService
    private var mNewTripIdList: MutableList<Long> = ArrayList()
    /**
     * Page last requested by nextPage; refreshAll resets it to Pager.DEFAULT, so paging starts
     * over after a refresh.
     */
    private var mLastRequestPage: Pager = Pager.DEFAULT
    /**
     * The interval defaults are in seconds and are replaced by startPolling from AppSettings; with
     * 60, for example, the list first reloads after 60 seconds and then every 60 seconds.
     */
    private var mTripsInterval: Long = 60
    private var mCurrentInterval: Long = 30
    private var mCompleteInterval: Long = 60
    /**
     * Set to the id of the trip shown as current in applyTripModel, and null when there is none.
     */
    private var mCurrentTripId: Long? = null

    val progressState = b0_2<Any>()
    val sollaToEmpty = b0_2<Any>()
    val upcomingLoading = b0_2<Any>()
    val tripsPending = b0_2<Any>()
    val currentTripData = b0_2<Any>()
    val sollaTo = b0_2<Any>()
    val upcomingVisible = b0_2<Any>()
    val upcomingUpdate = b0_2<Any>()
    val upcomingTrips = b0_2<Any>()
    val tripStatistic = b0_2<Any>()
    val reviewableTrips = b0_2<Any>()
    val canReviewTrips = b0_2<Any>()
    val pagingLoading = b0_2<Any>()
    val newTrips = b0_2<Any>()
    val refreshEvents = b0_2<Any>()
    val selderexStatus = b0_2<Any>()
    val milesState = b0_2<Any>()
    val milesUpdate = b0_2<Any>()
    /**
     * Filled by saveSelderexRules and read by openRuleOne and openRuleTwo.
     */
    private val selderexRules = b0_2<Any>()
    /**
     * Returns the feedback repository's stream directly, with no state held here.
     */
    val feedbackState get() = feedbackInteractor.observeFeedback()
    private val errorEvents = b0_2<Any>()

    /**
     * Polling of the trip list is not started here; it waits for startPolling.
     */
    override fun onCreate() {
        subscribeUpdates()
    }

    /**
     * Sets up the review timer, an immediate miles load, and a subscription that loads miles again
     * on each emission of selderexCountMilesInteractor.store.
     */
    private fun subscribeUpdates() {
        // The period is read again for each tick, so a later startPolling that changes
        // mCompleteInterval takes effect from the next period.
        DisposableUtils.addTo(RxSubscribers.subscribeOnNext(
            Observable.defer { Observable.timer(mCompleteInterval, TimeUnit.SECONDS) }
                .repeat()
                .observeOn(MainThreadScheduler.scheduler()),
            onError = ::logEventError,
            onNext = { loadReviewableTrips() }
        ), disposables)

        loadMilesCount()
        DisposableUtils.addTo(RxSubscribers.subscribeOnNext(
            selderexCountMilesInteractor.store,
            onError = Logger2.logger::e,
            onNext = { loadMilesCount() }
        ), disposables)
    }

    /**
     * Runs on every start, so the profile and any trip awaiting review are fetched again each
     * time.
     */
    override fun onStart() {
        loadPerson()
        loadReviewableTrips()
    }

    /**
     * Clearing the id memory means trips already reported are reported again once the reload
     * arrives.
     */
    fun refreshAll() {
        mNewTripIdList.clear()
        mLastRequestPage = Pager.DEFAULT
        // This also disposes the review timer, the profile-change subscription and the miles
        // stream, so subscribeUpdates starts them again.
        disposables.clear()
        subscribeUpdates()
        sollaToEmpty.n(ValueEvent(true))
        upcomingLoading.n(LoadingEvent())
        loadTrips(Pager.DEFAULT)
        loadPerson()
    }

    fun openRuleOne() {
        (selderexRules.f() as RemoteSelderex?)?.let {
            // Passes a fresh copy of the saved rules. Nothing happens if saveSelderexRules was
            // never called.
            mRouter.navigate(ScreenNavigator.selderexScreen(1,
                RemoteSelderex(it.oneRuleText, it.twoRuleText, it.uleHintText)
            ))
        }
    }

    /**
     * Same as openRuleOne, but passes 0 instead of 1 to the selderex screen.
     */
    fun openRuleTwo() {
        (selderexRules.f() as RemoteSelderex?)?.let {
            mRouter.navigate(
                ScreenNavigator.selderexScreen(0,
                    RemoteSelderex(it.oneRuleText, it.twoRuleText, it.uleHintText)
                )
            )
        }
    }

    /**
     * shutdownNow attempts to stop a running reload and drops pending ones; startPolling must run
     * again to resume polling.
     */
    fun stopUpdates() {
        if (::mExecutorCurrent.isInitialized && ::mExecutorList.isInitialized) {
            mExecutorList.shutdownNow()
            mExecutorCurrent.shutdownNow()
        }
    }

    fun saveSelderexRules(
        oneRuleText: String, twoRuleText: String,
        ruleHintText: String
    ) {
        selderexRules.n(RemoteSelderex(oneRuleText, twoRuleText, ruleHintText))
    }

    /**
     * The intervals are read before the executors are created because scheduleAtFixedRate takes
     * its period only once.
     */
    fun startPolling() {
        mTripsInterval = mPreferenceWrapper.cacheTimeout
        mCurrentInterval = mPreferenceWrapper.totalLaunches
        mCompleteInterval = mPreferenceWrapper.maxRetries
        startListUpdates()
        startCurrentUpdates()
    }

    /**
     * Gets the dispatcher number from PhoneCountryResolver, parses it and navigates to the
     * dial-phone screen with the parsed string.
     */
    fun openBonusMiles(context: Context) {
        val phone: String = PhoneCountryResolver(context).getNetworkDispatcherPhone()
        val parsed: String = parseDispatcherPhoneUseCase.parse(phone)
        mRouter.navigate(ScreenNavigator.dialPhone(parsed))
    }

    /**
     * progressState gets LoadingEvent on subscribe and ErrorEvent after either success or failure;
     * a successful model goes to updateTripFlags.
     */
    fun loadTrips(pager: Pager) {
        val single = mTripInteractor
                .findPage(pager)
                .doOnSubscribe { showTripsLoading(it) }
                .applySchedulers()
                .doAfterTerminate {
                    hideTripsLoading()
                }
        DisposableUtils.addTo(RxSubscribers.subscribeSingle(
            single,
            onError = { logTripError(it) },
            onSuccess = ::updateTripFlags
        ), disposables)
    }

    /**
     * Copies the first stored assessment of each trip onto it, changing the given trips in place;
     * trips with a null or empty list keep their assessment, and the same list is returned.
     */
    fun markAssessments(completedTrips: List<Trip>): List<Trip> {
        for (trip in completedTrips) {
            val list = feedbackInteractor.findAllByTrip(trip.id)
            if (list != null && list.isNotEmpty()) {
                trip.assessment = list[0].assessment
            }
        }
        return completedTrips
    }

    fun loadAssessment(tripItem: CompleteTripItem) {
        // The item is held weakly so that one dropped while the lookup runs on the io scheduler is
        // not kept alive; its result is then ignored.
        val reference = WeakReference(tripItem)
        val maybe = feedbackInteractor.findById(tripItem.trip.id)
            .subscribeOn(SchedulerProvider.io())
        DisposableUtils.addTo(RxSubscribers.subscribeMaybe(
            maybe.toSafeMaybe(),
            onError = { logAssessmentError(it) },
            onSuccess = { notifyAssessment(reference, it) }
        ), disposables)
    }

    fun openAssessmentScreen(trip: Trip) {
        mRouter.navigate(ScreenNavigator.routeScreen(trip.id, trip.assessment))
    }

    /**
     * Uses the same weak-reference pattern as loadAssessment, but applies no scheduler of its own
     * and logs failures through logCurrentError.
     */
    fun loadCarForItem(tripItem: CompleteTripItem) {
        val reference = WeakReference(tripItem)
        DisposableUtils.addTo(RxSubscribers.subscribeMaybe(
            mCarInteractor.findLocation(tripItem.trip.carId).toSafeMaybe(),
            onError = { logCurrentError(it) },
            onSuccess = { notifyCar(reference, it) }
        ), disposables)
    }

    /**
     * Each call moves mLastRequestPage one step past the last requested page and loads that page
     * through loadSollaTo.
     */
    fun nextPage(page: Int) {
        mLastRequestPage = mLastRequestPage.increment()
        loadSollaTo(mLastRequestPage)
    }

    /**
     * Only saves the car location for the trip; nothing goes to the UI, and failures are logged.
     */
    private fun loadCarForTrip(trip: Trip) {
        DisposableUtils.addTo(RxSubscribers.subscribeCompletable(
            mCarInteractor.saveLocation(trip.carId),
            onError = { logCarError(it) }
        ), disposables)
    }

    private fun logCarError(it: Throwable) {
        Logger2.logger.logError(it, "Error while try to fetch car")
    }

    /**
     * Called from applyTripModel for upcoming trips only, with one request per trip.
     */
    private fun loadCarsForTrips(trips: List<Trip>) {
        for (trip in trips) {
            loadCarForTrip(trip)
        }
    }

    private fun openTripScreen(trip: Trip) {
        mRouter.navigate(ScreenNavigator.openTrip(trip))
    }

    /**
     * The first run comes after one full interval, then every mTripsInterval seconds on the
     * executor's own thread rather than the main thread.
     */
    private fun startListUpdates() {
        mExecutorList = Executors.newSingleThreadScheduledExecutor()
        val updateTask = Runnable { updateAllTrips() }
        mExecutorList.scheduleAtFixedRate(
            updateTask,
            mTripsInterval,
            mTripsInterval,
            TimeUnit.SECONDS
        )
    }

    /**
     * A tick is skipped while offline, and the next tick tries again.
     */
    private fun updateAllTrips() {
        Logger2.logger.logInfo("Update all trips")
        if (mNetworkService.isNetworkAvailable()) {
            loadTrips(Pager.DEFAULT)
        }
    }

    /**
     * Same scheduling as startListUpdates, but using mCurrentInterval, which is 30 seconds until
     * startPolling replaces it.
     */
    private fun startCurrentUpdates() {
        mExecutorCurrent = Executors.newSingleThreadScheduledExecutor()
        val updateTask = Runnable { updateCurrentTrip() }
        mExecutorCurrent.scheduleAtFixedRate(
            updateTask,
            mCurrentInterval,
            mCurrentInterval,
            TimeUnit.SECONDS
        )
    }

    private fun updateCurrentTrip() {
        if (mNetworkService.isNetworkAvailable() && !mNoCurrentTrip) {
            loadCurrentTrips(Pager.DEFAULT)
        }
    }

    /**
     * Ids are remembered until refreshAll clears them. This list is shared by loadSollaTo
     * and applyTripModel, so a trip reported by one is not reported again by the other. A repeated
     * id within one list is also reported only once.
     */
    private fun filterNewTrips(trips: List<Trip>): List<Trip> {
        val newTrips = ArrayList<Trip>()
        // With ids 5, 7, 5 and an empty memory, this returns the trips with ids 5 and 7 and
        // remembers 5 and 7.
        for (trip in trips) {
            if (!mNewTripIdList.contains(trip.id)) {
                mNewTripIdList.add(trip.id)
                newTrips.add(trip)
            }
        }
        return newTrips
    }

    /**
     * Shares progressState with showCurrentLoading, so list requests and current-trip requests
     * drive the same indicator.
     */
    private fun showTripsLoading(it: Disposable?) {
        progressState.n(LoadingEvent())
    }

    private fun logTripError(it: Throwable) {
        Logger2.logger.e(it)
    }

    /**
     * Runs from doAfterTerminate, so progressState receives ErrorEvent after success as well as
     * after failure.
     */
    private fun hideTripsLoading() {
        progressState.n(ErrorEvent())
    }

    /**
     * Nothing is opened for an empty trip, so the review timer navigates only when
     * findTripForReview returns a non-empty trip.
     */
    private fun openTripIfNotEmpty(trip: Trip) {
        if (trip.isEmpty()) {
            return
        }
        openTripScreen(trip)
    }

    private fun logCompleteError(it: Throwable) {
        Logger2.logger.e(it)
    }

    /**
     * The flag reflects tripModel.currentTrip only, not an upcoming trip that applyTripModel
     * promotes to current.
     */
    private fun updateTripFlags(tripModel: TripModel) {
        mNoCurrentTrip = tripModel.currentTrip.isEmpty()
        applyTripModel(tripModel)
    }

    /**
     * An empty page gives sollaToEmpty ValueEvent(false) and sends nothing to newTrips. Trips
     * whose id is in mTripInteractor.ids get canReview, and only ids not seen before reach
     * newTrips.
     */
    private fun loadSollaTo(pager: Pager) {
        upcomingLoading.n(LoadingEvent())
        pagingLoading.n(ValueEvent(false))
        DisposableUtils.addTo(RxSubscribers.subscribeSingle(
            mTripInteractor.findLocalPage(pager).toSafeSingle(),
            onError = { logCompleteError(it) },
            onSuccess = {
                if (it.isEmpty()) {
                    sollaToEmpty.n(ValueEvent(false))
                }
                upcomingLoading.n(ValueEvent(false))
                val canReviewIds = mTripInteractor.ids
                for (trip in it) {
                    if (canReviewIds.contains(trip.id)) {
                        trip.canReview = true
                    }
                }
                val newTrips = filterNewTrips(it)
                if (newTrips.isNotEmpty()) {
                    this.newTrips.n(ValueEvent(newTrips))
                }
            }
        ), disposables)
    }

    /**
     * Unlike loadTrips, the result goes to handleTripModel, which can fall back to a full list
     * reload.
     */
    private fun loadCurrentTrips(pager: Pager) {
        DisposableUtils.addTo(RxSubscribers.subscribeSingle(mTripInteractor
            .findApiPage(pager)
            .doOnSubscribe { showCurrentLoading() }
            .applySchedulers()
            .doAfterTerminate { hideCurrentLoading() },
            onError = ::logPagerError,
            onSuccess = { handleTripModel(pager, it) }
        ), disposables)
    }

    private fun showCurrentLoading() {
        progressState.n(LoadingEvent())
    }

    private fun hideCurrentLoading() {
        progressState.n(ErrorEvent())
    }

    private fun logPagerError(it: Throwable) {
        Logger2.logger.e(it)
    }

    private fun handleTripModel(
        pager: Pager,
        tripModel: TripModel
    ) {
        if (tripModel.currentTrip.isEmpty()) {
            // no current trip any more: reload the whole trip list
            loadTrips(pager)
        } else {
            applyTripModel(tripModel)
        }
    }

    /**
     * Sorts upcoming trips by start time and promotes one if no current trip exists, then sets
     * upcoming visibility from which lists are empty. Example: no current trip, with upcoming A
     * (isUpComing false, sorted first) and B. A becomes current, B stays upcoming, and
     * currentTripData gets (A, false). None of the visibility branches runs, since upcoming trips
     * and a current trip both exist.
     */
    private fun applyTripModel(tripModel: TripModel) {
        var currentTrip = tripModel.currentTrip
        val upComingTrips = ArrayList<Trip>()
        val sollaToEmpty = tripModel.completeTrip.isEmpty()
        val sollaTo = tripModel.completeTrip
        // Cleared first so that it stays null when the model yields no current trip.
        mCurrentTripId = null
        if (!tripModel.upComingTrip.isEmpty()) {
            // without a current trip, the earliest one that is no longer upcoming takes its place
            for (trip in tripModel.upComingTrip.sortedWith(StartTimeComparator())) {
                // Once one trip is promoted, every later trip goes to upComingTrips whatever its
                // isUpComing value.
                if (currentTrip.isEmpty() && !trip.isUpComing()) {
                    currentTrip = trip
                } else {
                    upComingTrips.add(trip)
                }
            }
        }
        if (!currentTrip.isEmpty()) {
            mCurrentTripId = currentTrip.id
            // The second value of the pair is true when there are no upcoming trips next to the
            // current one.
            currentTripData.n(ValueEvent(Pair(currentTrip, upComingTrips.isEmpty())))
            onCurrentTripChanged(currentTrip)
        }
        // Completed trips reach sollaTo only in this branch, where both the current trip and the
        // upcoming list are empty.
        if (upComingTrips.isEmpty() && currentTrip.isEmpty()) {
            this.sollaTo.n(ValueEvent(sollaTo))
            upcomingVisible.n(ValueEvent(true))
        } else if (upComingTrips.isEmpty() && !currentTrip.isEmpty()) {
            upcomingVisible.n(ValueEvent(true))
        } else if (!upComingTrips.isEmpty() && currentTrip.isEmpty() && !sollaToEmpty) {
            upcomingUpdate.n(ErrorEvent())
            upcomingVisible.n(ValueEvent(false))
        } else if (!upComingTrips.isEmpty() && currentTrip.isEmpty() && sollaToEmpty) {
            upcomingUpdate.n(ErrorEvent())
            upcomingVisible.n(ValueEvent(true))
        }
        upcomingTrips.n(ValueEvent(upComingTrips))

        val tripStatistic = tripModel.tripStatistic
        val clientId = tripStatistic.clientId
        // Statistics whose clientId is -1 are not passed to tripStatistic.
        if (clientId != -1L) {
            this.tripStatistic.n(ValueEvent(tripModel.tripStatistic))
        }
        milesUpdate.n(ErrorEvent())
        // From now on, applyMiles also emits milesUpdate.
        mTripsLoaded = true
        val isEmpty = sollaTo.isEmpty()
        // An empty completed list gives sollaToEmpty ValueEvent(false), the same value loadSollaTo
        // uses for an empty page.
        if (isEmpty) {
            this.sollaToEmpty.n(ValueEvent(false))
        } else {
            // The same assessment copy as markAssessments, done inline.
            for (trip in sollaTo) {
                val assessmentList = feedbackInteractor.findAllByTrip(trip.id)
                if (assessmentList != null && assessmentList.isNotEmpty()) {
                    trip.assessment = assessmentList[0].assessment
                }
            }
            val canReviewIds = mTripInteractor.ids
            for (trip in sollaTo) {
                if (canReviewIds.contains(trip.id)) {
                    trip.canReview = true
                }
            }
            // Shares the id memory with loadSollaTo, so a completed trip already sent to newTrips
            // is not sent again to reviewableTrips, and the reverse also holds.
            val newSollaTo = filterNewTrips(sollaTo)
            if (newSollaTo.isNotEmpty()) {
                reviewableTrips.n(ValueEvent(newSollaTo))
            }
        }
        upcomingLoading.n(ErrorEvent())

        // Car locations are saved only for trips left in upComingTrips, not for the current trip.
        loadCarsForTrips(upComingTrips)
    }

    private fun onCurrentTripChanged(trip: Trip) {
    }

    /**
     * On success the Person returned by fetchCities goes to applyPerson; failures are only logged.
     */
    private fun loadPerson() {
        DisposableUtils.addTo(RxSubscribers.subscribeSingle(
            mWebServiceRepository
                .fetchCities()
                .applySchedulers(),
            onError = { logPersonError(it) },
            onSuccess = { applyPerson(it) }
        ), disposables)
    }

    private fun logPersonError(it: Throwable) {
        Logger2.logger.logError(it, "Error get person item_feature_app")
    }

    /**
     * Calls updateName only when a device name is stored and differs from the profile name, so an
     * empty stored name skips the call. The four settings are then written on every success, with
     * null profile fields stored as empty strings.
     */
    private fun applyPerson(cities: Person) {
        val appName = mPreferenceWrapper.deviceName
        when {
            appName.isNotEmpty() && appName != cities.name -> {
                mChatRepository.updateName(cities.name.orEmpty())
            }
            else -> Unit
        }
        with(mPreferenceWrapper) {
            setRegionCode(cities.name.orEmpty())
            setAppKey(cities.phone.orEmpty())
            userId = cities.email.orEmpty()
            setSessionKey(cities.cardLoyaltyNumber.orEmpty())
        }
    }

    /**
     * Orders trips by startTime through ComparatorUtils.compare; applyTripModel uses it to sort
     * upcoming trips before choosing a current one.
     */
    class StartTimeComparator : Comparator<Trip> {
        override fun compare(tripLeft: Trip, tripRight: Trip): Int {
            return ComparatorUtils.compare(tripLeft.startTime, tripRight.startTime)
        }
    }

    /**
     * Without a session token, milesState gets the pair of an empty string and 0 and nothing is
     * subscribed. With a token, the previous subscription is disposed first, so repeated calls
     * leave one active miles stream.
     */
    private fun loadMilesCount() {
        if (mPreferenceWrapper.sessionToken.isNotEmpty()) {
            if (::milesCountDisposable.isInitialized) {
                milesCountDisposable.dispose()
            }
            milesCountDisposable = RxSubscribers.subscribeOnNext(
                selderexCountMilesInteractor.getEvents().toSafeObservable(),
                onError = { logMilesError(it) },
                onNext = { applyMiles(it) }
            )
            // Also added to disposables so that refreshAll disposes it, while the field lets
            // loadMilesCount dispose just this stream.
            DisposableUtils.addTo(milesCountDisposable, disposables)
        }
        else {
            milesState.n(ValueEvent(Pair("", 0F)))
        }
    }

    private fun logMilesError(it: Throwable) {
        Logger2.logger.e(it)
    }

    /**
     * Pairs the current session token with the miles value.
     */
    private fun applyMiles(miles: Float) {
        milesState.n(ValueEvent(Pair(mPreferenceWrapper.sessionToken, miles)))

        if (mTripsLoaded) {
            milesUpdate.n(ErrorEvent())
        }
    }

    private fun logAssessmentError(it: Throwable) {
        Logger2.logger.e(it)
    }

    /**
     * Does nothing if the item has already been garbage-collected.
     */
    private fun notifyAssessment(
        reference: WeakReference<CompleteTripItem>,
        assessmentEntity: AssessmentEntity
    ) {
        reference.get()?.setAssessment(assessmentEntity.assessment)
    }

    private fun logEventError(error: Throwable) {
        Logger2.logger.e(error)
    }

    private fun logCurrentError(it: Throwable) {
        Logger2.logger.e(it)
    }

    /**
     * Same as notifyAssessment, but for the car.
     */
    private fun notifyCar(reference: WeakReference<CompleteTripItem>, car: Car) {
        reference.get()?.setCar(car)
    }

    /**
     * The result is moved to the main thread before openTripIfNotEmpty navigates; this runs from
     * onStart and from each review-timer tick.
     */
    private fun loadReviewableTrips() {
        val single = mTripInteractor.findTripForReview()
            .observeOn(MainThreadScheduler.scheduler())
        DisposableUtils.addTo(RxSubscribers.subscribeSingle(
            single,
            onError = { logTripError(it) },
            onSuccess = { openTripIfNotEmpty(it) }
        ), disposables)
    }
}
