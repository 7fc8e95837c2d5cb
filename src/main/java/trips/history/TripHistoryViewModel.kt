/*
 * Drives the trip history screen and exposes LiveData for paged trips, a loading, error or value
 * state, a miles count and visibility events for the selderex screen. onCreate must be called to
 * start work. Each emission of the history layout flag restarts refreshing: the first history
 * model is polled every AppConfig.SYNC_INTERVAL ms, the paged list is reloaded, the history update
 * task runs, and the interactor's store is watched. Each loaded first model and each store
 * emission reloads the miles count. Changing state reloads the paged list, and the rules held in
 * selderexRules decide whether selderex actions navigate or only post a visibility event.
 */
package trips.history

import selderex.SelderexCountMilesInteractor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.rxjava2.cachedIn
import app.book.account.FlowableSource
import app.book.account.SearchState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import app.flags.ObserveHistoryLayoutUseCase
import navigation.Router
import preferences.AppConfig
import app.prefs.AppSettings
import ru.belrolia.iwayapp.domain.model.transfer.RemoteSelderex
import ru.belrolia.iwayapp.domain.model.trip.HistoryTripModel
import ru.belrolia.iwayapp.domain.model.trip.Trip
import ru.belrolia.iwayapp.domain.model.user.UserType
import app.navigation.ScreenNavigator
import timber.log.Timber
import welnelia.GetHistoryFirstModelUseCase
import welnelia.HistoryUpdateTask
import app.usecase.UserTypeSupplier
import utils.applyFlowableSchedulers
import utils.applyObservableSchedulers
import utils.applySingleSchedulers
import list.BaseViewModel
import list.ErrorEvent
import list.LoadingEvent
import list.ValueEvent

class TripHistoryViewModel(
        private val tripPagingInteractor: FlowableSource,
        private val getHistoryFirstModelUseCase: GetHistoryFirstModelUseCase,
        private val updateHistoryTripsUseCase: HistoryUpdateTask,
        private val selderexCountMilesInteractor: SelderexCountMilesInteractor,
        private val preferenceWrapper: AppSettings,
        private val observeHistoryLayoutUseCase: ObserveHistoryLayoutUseCase,
        private val router: Router,
        private val getCurrentUserTypeUseCase: UserTypeSupplier
) : BaseViewModel() {

    val milesCount: LiveData<ValueEvent<Pair<String, Float>>> get() = mutableMilesCount
    val tripsState: LiveData<Any> get() = mutableTripsState
    val selderexVisible: LiveData<ValueEvent<Boolean>> get() = mutableSelderexVisible

    val tripPage: LiveData<PagingData<Trip>> get() = mutableTripPage
    /**
     * Computed anew on each read from the current user type.
     */
    val isLegalUser: Boolean get() = getCurrentUserTypeUseCase() is UserType.Legal
    private val mutableTripsState = MutableLiveData<Any>()
    private val mutableTripPage = MutableLiveData<PagingData<Trip>>()
    private val mutableMilesCount = MutableLiveData<ValueEvent<Pair<String, Float>>>()
    private val mutableSelderexVisible = MutableLiveData<ValueEvent<Boolean>>()

    /**
     * The setter reloads trips only when the value actually changes, so assigning Failed at the
     * start loads nothing.
     */
    var state: SearchState = SearchState.Failed
        set(value) {
            if (field != value) {
                field = value
                loadTrips()
            }
            field = value
        }
    /**
     * The trip and miles subscriptions are kept outside disposables and are disposed by hand in
     * onCleared. The poll and store subscriptions are swapped inside disposables.
     */
    private var milesCountDisposable: Disposable? = null
    private var tripDisposable: Disposable? = null
    private var selderexDisposable: Disposable? = null
    private var pollDisposable: Disposable? = null
    private var storeDisposable: Disposable? = null
    /**
     * Null until setSelderexRules has posted. Clicks and the delayed check look at it to choose
     * between navigating and posting a visibility event.
     */
    private val selderexRules = MutableLiveData<RemoteSelderex>()

    fun openTripDetails(trip: Trip) {
        router.navigate(ScreenNavigator.routeScreen(trip.id, trip.assessment))
    }

    /**
     * Without rules, this only posts false to selderexVisible; with rules it opens the screen with
     * argument 1.
     */
    fun onSelderexClick() {
        val values = selderexRules.value
                ?: run {
                    mutableSelderexVisible.postValue(ValueEvent(false))
                    return
                }
        router.navigate(ScreenNavigator.selderexScreen(1, RemoteSelderex(values.oneRuleText, values.twoRuleText, values.uleHintText)))
    }

    fun refreshSelderexVisibility() {
        // The check is true when no timer was ever made or the last one is disposed, so only then
        // does a new timer start.
        if (selderexDisposable?.isDisposed != false) {
            // After a 500 ms delay on the main thread, the screen opens or visibility is posted,
            // depending on the rules.
            selderexDisposable = Completable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).andThen(Completable.fromAction {
                openSelderexScreen()
            }).subscribe().addTo(disposables)
        }
    }

    fun setSelderexRules(oneRuleText: String, twoRuleText: String, ruleHintText: String) {
        // postValue sets the value later on the main thread, so a click right after this can still
        // see the old rules.
        selderexRules.postValue(RemoteSelderex(oneRuleText, twoRuleText, ruleHintText))
    }

    /**
     * These are released here in addition to disposables.
     */
    override fun onCleared() {
        super.onCleared()
        updateHistoryTripsUseCase.dispose()
        selderexCountMilesInteractor.clear()
        tripDisposable?.dispose()
        milesCountDisposable?.dispose()
    }

    override fun onCreate() {
        // Each emission restarts refreshing, and the emitted Boolean itself is not used.
        observeHistoryLayoutUseCase.observable
                .subscribeBy(onNext = { refreshOnLayoutChange(it) })
                .addTo(disposables)
    }

    private fun refreshOnLayoutChange(@Suppress("UNUSED_PARAMETER") it: Boolean) {
        startRefreshing()
    }

    /**
     * Opens the screen with argument 0 when rules are set; otherwise posts true to
     * selderexVisible.
     */
    private fun openSelderexScreen() {
        val values = selderexRules.value
        if (values != null) {
            router.navigate(ScreenNavigator.selderexScreen(0, RemoteSelderex(values.oneRuleText, values.twoRuleText, values.uleHintText)))
        } else {
            mutableSelderexVisible.postValue(ValueEvent(true))
        }
    }

    private fun startRefreshing() {
        //poll the first history model
        pollDisposable?.let { disposables.remove(it) }
        // CompositeDisposable.remove disposes the old poll, so only one interval runs. The initial
        // delay of 0 polls at once, then every SYNC_INTERVAL ms.
        pollDisposable = Observable.interval(0, AppConfig.SYNC_INTERVAL, TimeUnit.MILLISECONDS)
                .subscribeBy(onNext = { loadFirstModel(it) })
                .addTo(disposables)

        //refresh data
        loadTrips()
        updateHistoryTripsUseCase()

        //get interactor events
        storeDisposable?.let { disposables.remove(it) }
        // Each string the store emits only triggers a miles reload. Store errors are logged and
        // end that subscription.
        storeDisposable = selderexCountMilesInteractor.store
                .subscribeBy(onError = Timber.Forest::e, onNext = { onPreferenceChanged(it) })
                .addTo(disposables)
    }

    private fun loadFirstModel(@Suppress("UNUSED_PARAMETER") it: Long) {
        // Each poll tick posts LoadingEvent on subscribe, then posts ValueEvent or ErrorEvent. A
        // success also reloads the miles.
        getHistoryFirstModelUseCase()
                .doOnSubscribe { onLoadingStarted(it) }
                .applySingleSchedulers()
                .subscribeBy(onError = { onFirstModelError(it) }, onSuccess = { onFirstModelLoaded(it) })
                .addTo(disposables)
    }

    private fun onLoadingStarted(@Suppress("UNUSED_PARAMETER") it: Disposable) {
        mutableTripsState.postValue(LoadingEvent())
    }

    private fun onFirstModelError(it: Throwable) {
        mutableTripsState.postValue(ErrorEvent())
        Timber.e(it)
    }

    private fun onFirstModelLoaded(it: HistoryTripModel) {
        mutableTripsState.postValue(ValueEvent(it))
        loadMiles()
    }

    /**
     * The previous paging subscription is disposed first, so only one stream posts pages. This
     * disposable is not in disposables. cachedIn ties the cache to viewModelScope.
     */
    private fun loadTrips() {
        tripDisposable?.dispose()
        tripDisposable = tripPagingInteractor.load(state)
                .cachedIn(viewModelScope)
                .applyFlowableSchedulers()
                .subscribeBy(onError = { onTripsError(it) }, onNext = { onTripsLoaded(it) })
    }

    private fun onTripsError(it: Throwable) {
        // Paging errors share tripsState with first-model errors, so the screen cannot tell the
        // two apart.
        mutableTripsState.postValue(ErrorEvent())
        Timber.e(it)
    }

    private fun onTripsLoaded(it: PagingData<Trip>) {
        mutableTripPage.postValue(it)
    }

    private fun loadMiles() {
        // If there is no user id, the count Pair("", 0F) is posted instead of subscribing.
        // Otherwise the earlier miles subscription is replaced by a new one.
        if (preferenceWrapper.userId.isNotEmpty()) {
            milesCountDisposable?.dispose()
            milesCountDisposable = selderexCountMilesInteractor.events
                    .applyObservableSchedulers()
                    .subscribeBy(onError = { logError(it) }, onNext = { postMilesCount(it) })
        } else {
            mutableMilesCount.postValue(ValueEvent(Pair("", 0F)))
        }
    }

    private fun onPreferenceChanged(@Suppress("UNUSED_PARAMETER") it: String) {
        loadMiles()
    }

    private fun postMilesCount(it: Float) {
        // The user id is read when each value arrives, so the pair carries the id that is current
        // at that moment.
        mutableMilesCount.postValue(ValueEvent(Pair(preferenceWrapper.userId, it)))
    }

    private fun logError(it: Throwable) {
        Timber.e(it)
    }
}
