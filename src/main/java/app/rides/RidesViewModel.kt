package app.rides

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.rxjava2.cachedIn
import app.banners.BannersModel
import app.book.account.FeedbackRepository
import app.book.account.TripSearchRepository
import app.driver.DriverRepository
import app.media.feed.BannerRepository
import app.navigation.ScreenNavigator
import app.phone.GetPhoneDispatcherUseCase
import app.trip2.AddressCleaner
import app.trip2.AddressesSource
import app.trip2.TripStream
import app.trip2.UpcomingTripModelSource
import app.ui.items.EmptyCurrentItem
import app.usecase.UserTypeSupplier
import di.providers.ObservableProvider
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.Locale
import list.BaseViewModel
import list.ErrorEvent
import list.ValueEvent
import routing.Router
import ru.belrolia.iwayapp.domain.model.driver.Driver
import ru.belrolia.iwayapp.domain.model.media.banner.BannerMedia
import ru.belrolia.iwayapp.domain.model.transfer.RemoteSelderex
import ru.belrolia.iwayapp.domain.model.trip.CurrentTrip
import ru.belrolia.iwayapp.domain.model.trip.Trip
import ru.belrolia.iwayapp.domain.model.user.UserType
import ru.belrolia.iwayapp.ui.modules.booktransfer.find.BookFindFragment
import timber.log.Timber
import utils.applyFlowableSchedulers
import utils.applyObservableSchedulers
import utils.applySingleSchedulers

/**
 * The "My rides" tab: trips awaiting a review, the next ride, the paged upcoming trips, the
 * find-ride card with the saved addresses, the loyalty card and the banners.
 */
class RidesViewModel(
    private val upcomingTripModelSource: UpcomingTripModelSource,
    private val tripStream: TripStream,
    private val tripSearchRepository: TripSearchRepository,
    private val driverRepository: DriverRepository,
    private val feedbackRepository: FeedbackRepository,
    private val bannerRepository: BannerRepository,
    private val addressesSource: AddressesSource,
    private val addressCleaner: AddressCleaner,
    private val accountNameChanges: ObservableProvider,
    private val getPhoneDispatcherUseCase: GetPhoneDispatcherUseCase,
    private val userTypeSupplier: UserTypeSupplier,
    private val router: Router,
) : BaseViewModel() {

    private val mutableRides = MutableLiveData<Any>()
    private val mutableCurrentTrip = MutableLiveData<Any>()
    private val mutableUpcomingTrip = MutableLiveData<Any>()
    private val mutableDriver = MutableLiveData<Any>()
    private val mutableError = MutableLiveData<Any>()
    private val mutableAccountName = MutableLiveData<Any>()
    private val mutableBanners = MutableLiveData<List<BannersModel>>()
    private val mutableLoyaltiesVisibility = MutableLiveData<Any>()

    /** Trips awaiting a review, as a List<Trip>. */
    val ridesLiveData: LiveData<Any> get() = mutableRides

    /** The next ride, as a CurrentTrip; its trip is Trip.EMPTY when there is none. */
    val currentTripLiveData: LiveData<Any> get() = mutableCurrentTrip

    /** The paged upcoming trips, as PagingData<Trip>. */
    val upcomingTripLiveData: LiveData<Any> get() = mutableUpcomingTrip

    /** ValueEvent<Driver> of the driver to call. */
    val driverLiveData: LiveData<Any> get() = mutableDriver

    /** An ErrorEvent ends a reload, whether it failed or not. */
    val errorLiveData: LiveData<Any> get() = mutableError

    /** An ErrorEvent after a positive rating asks for the store review flow. */
    val feedbackState get() = feedbackRepository.observeFeedback()

    /** ValueEvent<Boolean> on each change of the account. */
    val accountNameLiveData: LiveData<Any> get() = mutableAccountName

    val bannersLiveData: LiveData<List<BannersModel>> get() = mutableBanners

    /** ValueEvent<Boolean>: whether the loyalty card is shown. */
    val loyaltiesVisibilityLiveData: LiveData<Any> get() = mutableLoyaltiesVisibility

    /** Subscriptions of the current reload; a new reload drops them. */
    private val loads = CompositeDisposable()
    private var tripUpdates: Disposable? = null
    private var started: Boolean = false
    private var currentTrip: CurrentTrip? = null

    override fun onCreate() {
        accountNameChanges.invoke()
            .applyObservableSchedulers()
            .subscribeBy(onError = Timber.Forest::e, onNext = { mutableAccountName.value = ValueEvent(true) })
            .addTo(disposables)
    }

    /**
     * Trip polling starts on the first start after setStarted(false).
     */
    override fun onStart() {
        super.onStart()
        if (!started) {
            started = true
            tripUpdates?.dispose()
            tripUpdates = tripStream.tripUpdates()
                .applyFlowableSchedulers()
                .subscribeBy(onError = Timber.Forest::e, onNext = { })
        }
    }

    fun setStarted(started: Boolean) {
        this.started = started
    }

    override fun onCleared() {
        super.onCleared()
        loads.dispose()
        tripUpdates?.dispose()
    }

    /**
     * Drops the loads in progress and loads everything again; ignoreCache also refetches the
     * banners from the server.
     */
    fun resetAndReload(ignoreCache: Boolean) {
        loads.clear()
        loadCurrentAndUpcoming()
        loadTripsForReview()
        loadBanners(ignoreCache)
        mutableLoyaltiesVisibility.value = ValueEvent(userTypeSupplier.invoke() !is UserType.Legal)
    }

    /** Loads everything from what is cached, for when there is no network. */
    fun reloadAll() {
        resetAndReload(false)
    }

    fun hasNoCurrentTrip(): Boolean = currentTrip?.trip?.isNotEmpty() != true

    @Suppress("UNCHECKED_CAST")
    private fun loadCurrentAndUpcoming() {
        val model = upcomingTripModelSource()
        (model.currentTrip as Flowable<CurrentTrip>)
            .applyFlowableSchedulers()
            .subscribeBy(
                onError = { onLoadFailed(it) },
                onNext = { onCurrentTrip(it) },
                onComplete = { mutableError.value = ErrorEvent() }
            )
            .addTo(loads)
        (model.upcomingTrip as Flowable<PagingData<Trip>>)
            .cachedIn(viewModelScope)
            .applyFlowableSchedulers()
            .subscribeBy(onError = { onLoadFailed(it) }, onNext = { mutableUpcomingTrip.value = it })
            .addTo(loads)
    }

    private fun onCurrentTrip(current: CurrentTrip) {
        currentTrip = current
        mutableCurrentTrip.value = current
    }

    private fun onLoadFailed(e: Throwable) {
        Timber.e(e)
        mutableError.value = ErrorEvent()
    }

    /** A failed lookup, or the empty trip the repository answers with, means no trip awaits a review. */
    private fun loadTripsForReview() {
        tripSearchRepository.findTripForReview()
            .map { listOf(it as Trip).filter { trip -> trip.isNotEmpty() } }
            .applySingleSchedulers()
            .subscribeBy(onError = { mutableRides.value = emptyList<Trip>() }, onSuccess = { mutableRides.value = it })
            .addTo(loads)
    }

    private fun loadBanners(ignoreCache: Boolean) {
        bannerRepository.fetch(ignoreCache)
            .map { list -> list.map(::toBannersModel) }
            .applySingleSchedulers()
            .subscribeBy(onError = Timber.Forest::e, onSuccess = { mutableBanners.value = it })
            .addTo(loads)
    }

    private fun toBannersModel(banner: BannerMedia): BannersModel {
        val url = if (Locale.getDefault().language == "ru") banner.settings?.urlRu else banner.settings?.urlEn
        return BannersModel(banner.id, banner.image.orEmpty(), url.orEmpty())
    }

    /** Fills the find-ride card with the saved addresses as they change. */
    fun observeNameChanges(listener: EmptyCurrentItem.AddressListener) {
        addressesSource()
            .applyObservableSchedulers()
            .subscribeBy(onError = Timber.Forest::e, onNext = { (pickup, dropoff) ->
                listener.setPickupAddress(pickup)
                listener.setDropoffAddress(dropoff)
            })
            .addTo(disposables)
    }

    /** Clears the saved drop-off address, and the pickup address too when isFrom. */
    fun clearCache(isFrom: Boolean) {
        addressCleaner.clearAddresses(isFrom)
    }

    fun openBookFind(isFrom: Boolean) {
        router.navigate(
            ScreenNavigator.bookFindScreen(
                if (isFrom) BookFindFragment.Companion.OpenStrategy.From
                else BookFindFragment.Companion.OpenStrategy.To
            )
        )
    }

    fun openReview(trip: Trip, source: Boolean, origin: Boolean) {
        router.navigate(ScreenNavigator.routeScreen(trip.id, trip.assessment, source, origin))
    }

    /** Opens the review screen of a trip awaiting a review. */
    fun openTripDetails(trip: Trip) {
        router.navigate(ScreenNavigator.openTrip(trip))
    }

    /** Opens the chat with the trip's driver. */
    fun openDriverInfo(trip: Trip) {
        fetchDriver(trip) { router.navigate(ScreenNavigator.openChat(trip, it)) }
    }

    /** Posts the trip's driver to driverLiveData to be called. */
    fun postDriver(trip: Trip) {
        fetchDriver(trip) { mutableDriver.value = ValueEvent(it) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun fetchDriver(trip: Trip, onDriver: (Driver) -> Unit) {
        (driverRepository.fetchDriver(trip.driverId) as Single<Driver>)
            .applySingleSchedulers()
            .subscribeBy(onError = Timber.Forest::e, onSuccess = onDriver)
            .addTo(disposables)
    }

    fun callDriver(driver: Driver) {
        router.navigate(ScreenNavigator.dialPhone(driver.getFormattedPhone()))
    }

    /** Calls the dispatcher about the trip. */
    fun openTripReceipt(trip: Trip) {
        router.navigate(ScreenNavigator.dialPhone(getPhoneDispatcherUseCase()))
    }

    /** Opens the loyalty screen with the rules the fragment read from remote config. */
    fun openLoyaltiesScreen(remoteSelderex: RemoteSelderex) {
        router.navigate(ScreenNavigator.selderexScreen(0, remoteSelderex))
    }
}
