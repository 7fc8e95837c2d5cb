/*
 * Holds the state of the booking form's address step and runs its RxJava work: address
 * suggestions, per-address lookups, price searches for the main and the return ride, server date
 * checks, recommended times and polygon checks for stops. Every change is written into the
 * find-address and payment UIStateModels taken from BookFindInteractor, whose data models are cast
 * on each access, and results reach the screen through LiveData. onCreate must run first: it
 * rebuilds both models, subscribes to the interactor's streams and restores a stored route.
 * onResume then decides whether prices are searched again. The usual path is setStartPoint and
 * setFinishPoint, then findPrices, applyAddresses, applyLoadedCars and selectCarPrice, then
 * checkMainRideDate. setReturnRideEnabledState loads return prices, and formatList merges their
 * totals into the car list.
 */
package bookfind

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.R
import app.errors.ErrorHandler

import list.BaseViewModel
import base.Event

import bookstate.CarPriceItem
import bookstate.CarPricesState
import bookstate.FastRideState
import bookstate.RideFormState

import com.google.gson.GsonBuilder

import book.validation.BookingTimeResult as DateCheckResult
import book.validation.SearchService as DateCheckUseCase

import interactor.BookFindInteractor
import interactor.FindAddressInteractor

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.nio.charset.Charset
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import app.prefs.AppSettings
import app.prefs.AppSettings as PreferenceWrapper

import app.api.OrderApi as BookWebServiceRepository

import retrofit2.HttpException

import ru.belrolia.iwayapp.domain.model.book.PolygonRequest
import ru.belrolia.iwayapp.domain.model.book.SimpleErrorResponse
import ru.belrolia.iwayapp.domain.model.book.book.CarPrice
import ru.belrolia.iwayapp.domain.model.book.book.FindAddressDataModel
import ru.belrolia.iwayapp.domain.model.book.book.FindAddressModel
import ru.belrolia.iwayapp.domain.model.book.book.GoogleAddress
import ru.belrolia.iwayapp.domain.model.book.book.IwayAddress
import ru.belrolia.iwayapp.domain.model.book.book.PaymentDataModel
import ru.belrolia.iwayapp.domain.model.book.book.ResultIwayAddress
import ru.belrolia.iwayapp.domain.model.book.book.RideAddressDetailsModel
import ru.belrolia.iwayapp.domain.model.book.book.ValidationErrors
import ru.belrolia.iwayapp.domain.model.book.book.ValidationModel
import ru.belrolia.iwayapp.domain.model.book.book.isFinishPlaceAirportOrTrain
import ru.belrolia.iwayapp.domain.model.book.book.isReturnRideTimeAllow
import ru.belrolia.iwayapp.domain.model.book.book.isStartPlaceAirportOrTrain
import ru.belrolia.iwayapp.domain.model.book.book.resetFull
import ru.belrolia.iwayapp.domain.model.book.book.startPlaceIsAirport
import ru.belrolia.iwayapp.domain.model.common.UIStateModel
import ru.belrolia.iwayapp.domain.model.user.isLegalUser

import timber.log.Timber
import usecase.GetCurrentUserTypeUseCase

import utils.DateTimeValue
import utils.applySchedulers
import utils.dateFormatter
import utils.isConnectionError
import utils.parseDateTime
import utils.timeFormatter

class BookFindViewModel(
    private val bookFindInteractor: BookFindInteractor,
    private val findAddressInteractor: FindAddressInteractor,
    private val bookWebServiceRepository: BookWebServiceRepository,
    private val preferenceWrapper: PreferenceWrapper,
    private val validationModel: ValidationModel,
    private val dateCheckUseCase: DateCheckUseCase,
    private val getCurrentUserTypeUseCase: GetCurrentUserTypeUseCase,
) : BaseViewModel() {

    companion object {}

    /**
     * Set by the fragment before use. It is passed to checkPromoCode whenever the stops change or
     * are cleared.
     */
    lateinit var host: String
    /**
     * A one-shot request. setFinishPoint searches only while it is true, and findPrices resets it
     * at its start.
     */
    private var needFindPrices = false
    /**
     * Set from the interactor's restore events. It stops onResume's "outdated" search once, and
     * onResume clears it.
     */
    private var needRestoreActivity = false
    /**
     * Set when a route from addressesChanges brings different stops. applyLoadedCars re-shows the
     * stops once and then clears it.
     */
    private var needRestoreAdditionalAddresses = false
    /**
     * True when the start (or, on the next line, the finish) is a price address whose fare is
     * approximate. findPrices sets it through applyAddresses and onCreate resets it.
     */
    private var startPriceRequestInterval = false
    private var finishPriceRequestInterval = false
    /**
     * Tags the results of the running suggestion query with their field. The suggestion stream has
     * no field of its own.
     */
    private var isStartAddressQuery = true
    /**
     * True until the first onResume. That first resume always searches prices and skips the
     * re-check block.
     */
    private var isFirstStart = true
    /**
     * An alias for the base class's disposables. Every subscription here is added to it, and
     * onCreate clears it first so a second onCreate does not double them.
     */
    private val compositeDisposable get() = disposables

    /**
     * Kept apart so applyLoadedCars can stop the suggestion stream once the route has prices.
     * lateinit, so each use checks isInitialized first.
     */
    private lateinit var findAddressDisposable: Disposable
    /**
     * Replaced on each price search after the previous one is disposed, so only the latest
     * search's result is applied.
     */
    private lateinit var findCarDisposable: Disposable
    /**
     * Besides cancelling, its isDisposed state is read elsewhere to mean that no return-price load
     * is running: it has finished, failed or been cancelled.
     */
    private var returnPricesDisposable: Disposable? = null
    /**
     * Each date check and each recommended-time request keeps its disposable, so a new request
     * cancels the previous one for the same ride.
     */
    private var mainDateCheckDisposable: Disposable? = null
    private var returnDateCheckDisposable: Disposable? = null
    private var mainRecommendedTimeDisposable: Disposable? = null
    private var returnRecommendedTimeDisposable: Disposable? = null

    /**
     * The last server error added to validationModel. removeServerError takes it out before each
     * new check.
     */
    private var lastServerError: ValidationErrors.ServerError? = null
    /**
     * Both models come from the interactor at construction. onCreate replaces them with fresh
     * ones.
     */
    private var findAddressState: UIStateModel<*> = bookFindInteractor.findAddressState()
    private var paymentState: UIStateModel<*> = bookFindInteractor.paymentState()
    /**
     * Read once from the model at construction. userIdChanges updates it later, and every request
     * uses the current value.
     */
    var userId: String = (findAddressState.dataModel as FindAddressDataModel).model.userId
        private set

    /**
     * The main ride's form state. Its lambdas supply the ride details from the model, a date-check
     * callback and a recommended-time loader that cancels the previous request and uses the
     * selected car's price id. They also refresh payment and update the model.
     */
    val mainRideFormState = RideFormState(
        true,
        { (findAddressState.dataModel as FindAddressDataModel).model.mainRide },
        true,
        true,
        MainDateCheckFunction(this),
        { dateTime ->
            mainRecommendedTimeDisposable?.dispose()
            val price = findSelectedCar()
            mainRecommendedTimeDisposable =
                loadRecommendedTime(price?.priceId, dateTime, _mainRecommendedTime, MainDateCheckFunctionAlt(this))
        },
        { isEnabled -> bookFindInteractor.refreshPayment(isEnabled) },
        { findAddressState.update() }
    )

    /**
     * The return ride's form state. Its date check and recommended time run only while the return
     * ride is enabled, and the recommended time uses the return ride's own selected price. Payment
     * refresh is also gated on the return ride.
     */
    val returnRideFormState = RideFormState(
        false,
        { (findAddressState.dataModel as FindAddressDataModel).model.returnRide },
        true,
        true,
        {
            if (isReturnRideEnabled) {
                checkReturnRideDate()
            }
        },
        { dateTime ->
            if (isReturnRideEnabled) {
                returnRecommendedTimeDisposable?.dispose()
                val currentPrice = dateTime.rideDetails().currentPrice
                returnRecommendedTimeDisposable = loadRecommendedTime(
                    currentPrice?.priceId, dateTime, _returnRecommendedTime, ReturnDateCheckFunction(this)
                )
            }
        },
        { isEnabled -> bookFindInteractor.refreshPayment(isReturnRideEnabled && isEnabled) },
        { findAddressState.update() }
    )

    /**
     * The stops, each paired with the callback that receives its polygon result.
     * showAdditionalAddresses adds no-op callbacks, and checkAdditionalAddress replaces them by
     * matching tags.
     */
    private val additionalAddresses =
        arrayListOf<Pair<GoogleAddress, (isPriceInexact: Boolean, isInPolygon: Boolean, errorMessage: String) -> Unit>>()
    /**
     * Maps a stop's tag to its price-address flag during one round of stop checks. When it holds
     * as many entries as there are stops, the round is complete and it is cleared.
     */
    private val additionalPriceState: MutableMap<String, Boolean> = mutableMapOf()

    private val _pricesState = MutableLiveData<FindPricesState>()
    val pricesState: LiveData<FindPricesState> = _pricesState
    private val _mainRideFieldTypes = MutableLiveData<Pair<RideFieldType, RideFieldType>>()
    val mainRideFieldTypes: LiveData<Pair<RideFieldType, RideFieldType>> = _mainRideFieldTypes
    private val _returnRideFieldTypes = MutableLiveData<Pair<RideFieldType, RideFieldType>?>()
    val returnRideFieldTypes: LiveData<Pair<RideFieldType, RideFieldType>?> = _returnRideFieldTypes
    /**
     * The Boolean says whether the results belong to the start field. The list is untyped and may
     * hold non-address entries.
     */
    private val _addressSuggestions = MutableLiveData<Event<Pair<Boolean, List<*>>>>()
    val addressSuggestions: LiveData<Event<Pair<Boolean, List<*>>>> = _addressSuggestions
    private val _carPrices = MutableLiveData<CarPricesState>()
    val carPrices: LiveData<CarPricesState> = _carPrices
    private val _cancellationTime = MutableLiveData<Int>()
    val cancellationTime: LiveData<Int> = _cancellationTime
    private val _returnCancellationTime = MutableLiveData<Int>()
    val returnCancellationTime: LiveData<Int> = _returnCancellationTime
    private val _mainRideDateError = MutableLiveData<String>()
    val mainRideDateError: LiveData<String> = _mainRideDateError
    private val _returnRideDateError = MutableLiveData<String>()
    val returnRideDateError: LiveData<String> = _returnRideDateError
    /**
     * A string resource id for the return ride's order error. Null means no error.
     */
    private val _returnRideTimeError = MutableLiveData<Int?>()
    val returnRideTimeError: LiveData<Int?> = _returnRideTimeError
    private val _mainRecommendedTime = MutableLiveData<DateTimeValue>()
    val mainRecommendedTime: LiveData<DateTimeValue> = _mainRecommendedTime
    private val _returnRecommendedTime = MutableLiveData<DateTimeValue>()
    val returnRecommendedTime: LiveData<DateTimeValue> = _returnRecommendedTime
    private val _additionalAddressCountState = MutableLiveData<Int>()
    val additionalAddressCountState: LiveData<Int> = _additionalAddressCountState
    private val _startSuggestionsEmpty = MutableLiveData<Boolean>()
    val startSuggestionsEmpty: LiveData<Boolean> = _startSuggestionsEmpty
    private val _finishSuggestionsEmpty = MutableLiveData<Boolean>()
    val finishSuggestionsEmpty: LiveData<Boolean> = _finishSuggestionsEmpty
    private val _canAddAdditionalAddress = MutableLiveData<Boolean>()
    val canAddAdditionalAddress: LiveData<Boolean> = _canAddAdditionalAddress
    private val _additionalAddressesEmpty = MutableLiveData<Boolean>()
    val additionalAddressesEmpty: LiveData<Boolean> = _additionalAddressesEmpty
    /**
     * The Boolean is the notify flag from restoreState. The list is a copy of the stops.
     */
    private val _additionalAddressList = MutableLiveData<Pair<Boolean, List<GoogleAddress>>>()
    val additionalAddressList: LiveData<Pair<Boolean, List<GoogleAddress>>> = _additionalAddressList
    private val _addAddressButtonVisible = MutableLiveData<Boolean>()
    val addAddressButtonVisible: LiveData<Boolean> = _addAddressButtonVisible
    /**
     * Forwarded from the model's stream of missing fields. Each value is a whole set.
     */
    private val _indicateFields = MutableLiveData<Set<*>>()
    val indicateFields: LiveData<Set<*>> = _indicateFields
    private val _savedState = MutableLiveData<SavedState>()
    val savedState: LiveData<SavedState> = _savedState
    private val _mainSavedTime = MutableLiveData<SavedTime>()
    val mainSavedTime: LiveData<SavedTime> = _mainSavedTime
    private val _returnSavedTime = MutableLiveData<SavedTime>()
    val returnSavedTime: LiveData<SavedTime> = _returnSavedTime
    private val _mainRideDateVisible = MutableLiveData<Boolean>()
    val mainRideDateVisible: LiveData<Boolean> = _mainRideDateVisible
    private val _returnRideDateVisible = MutableLiveData<Boolean>()
    val returnRideDateVisible: LiveData<Boolean> = _returnRideDateVisible
    private val _inexactPriceWarning = MutableLiveData<Event<Boolean>>()
    val inexactPriceWarning: LiveData<Event<Boolean>> = _inexactPriceWarning
    private val _selectedCarPrice = MutableLiveData<Event<CarPriceItem?>>()
    val selectedCarPrice: LiveData<Event<CarPriceItem?>> = _selectedCarPrice
    /**
     * Event-wrapped flags for the return-price load, set true in doOnSubscribe and false in
     * doOnTerminate or on disabling.
     */
    private val _returnRideLoading = MutableLiveData<Event<Boolean>>()
    val returnRideLoading: LiveData<Event<Boolean>> = _returnRideLoading
    private val _returnPriceLoading = MutableLiveData<Event<Boolean>>()
    val returnPriceLoading: LiveData<Event<Boolean>> = _returnPriceLoading
    private val _pricesLoaded = MutableLiveData<Boolean>()
    val pricesLoaded: LiveData<Boolean> = _pricesLoaded
    private val _returnRideEnabled = MutableLiveData<Boolean>()
    val returnRideEnabled: LiveData<Boolean> = _returnRideEnabled
    private val _ralneNixState = MutableLiveData<FastRideState>()
    val ralneNixState: LiveData<FastRideState> = _ralneNixState

    /**
     * The main ride's points. setStartPoint and setFinishPoint give the return ride swapped
     * copies.
     */
    val startPoint: GoogleAddress?
        get() = (findAddressState.dataModel as FindAddressDataModel).model.mainRide.startPoint

    val finishPoint: GoogleAddress?
        get() = (findAddressState.dataModel as FindAddressDataModel).model.mainRide.finishPoint

    val isReturnRideEnabled: Boolean
        get() = (findAddressState.dataModel as FindAddressDataModel).model.isReturnRideEnable

    private val isRalneNixEnabled: Boolean
        get() = (findAddressState.dataModel as FindAddressDataModel).model.isRalneNixEnabled

    /**
     * The finish address's approximate-price flag, under the name the fragment reads.
     */
    val isFinishPopupError: Boolean
        get() = finishPriceRequestInterval

    val isStartPriceApproximately: Boolean
        get() = startPriceRequestInterval

    val isLegalRalneNix: Boolean
        get() {
            // True only for a legal user whose selected main car has isRalneNix set. Without a
            // selected car it is false.
            return if (getCurrentUserTypeUseCase().isLegalUser())
                with(findSelectedCar()) {
                    this != null && isRalneNix
                }
            else
                false
        }

    /**
     * Counts the in-memory stop list. additionalAddressCount below counts the model's list, and
     * the two can differ while stops are being rewritten.
     */
    val hasAdditionalAddresses: Boolean
        get() = additionalAddresses.isNotEmpty()

    val additionalAddressCount: Int
        get() {
            return (findAddressState.dataModel as FindAddressDataModel)
                .model.mainRide.additionalAddress.size
        }

    override fun onCreate() {
        compositeDisposable.clear()
        // Fresh models with fresh data. The casts in the getters always read these.
        findAddressState = bookFindInteractor.createFindAddressState(true)
        paymentState = bookFindInteractor.createPaymentState(true)
        isFirstStart = true
        startPriceRequestInterval = false
        finishPriceRequestInterval = false
        // The screen starts in Default before any subscription can emit.
        _pricesState.setValue(FindPricesState.Default())
        // Each refresh event starts a new price search.
        bookFindInteractor.refreshPricesEvents()
            .subscribeBy(onNext = { findPrices() })
            .addTo(compositeDisposable)
        // ParseErrorFunction hands failures to the interactor's error handler.
        findAddressDisposable = findAddressInteractor.addresses().applySchedulers()
            .subscribeBy(
                onError = ParseErrorFunction(bookFindInteractor),
                onNext = { list ->
                    if (isStartAddressQuery) {
                        // The empty flag is kept per field, chosen by the query that was last
                        // started.
                        _startSuggestionsEmpty.setValue(list.isEmpty())
                    } else {
                        _finishSuggestionsEmpty.setValue(list.isEmpty())
                    }
                    // Suggestions are hidden once both points are chosen
                    if (startPoint != null && finishPoint != null) {
                        _addressSuggestions.postValue(Event(Pair(isStartAddressQuery, emptyList<Any>())))
                    } else {
                        _addressSuggestions.postValue(Event(Pair(isStartAddressQuery, list)))
                    }
                })
            .addTo(compositeDisposable)
        findAddressState.indicateFieldObservable
            .subscribe { _indicateFields.setValue(it) }
            .addTo(compositeDisposable)
        // A non-empty stored main ride is put back. needFindPrices is false here, so the points
        // are set without a search, and the first onResume then searches.
        if ((findAddressState.dataModel as FindAddressDataModel).isMainNotEmpty()) {
            restoreState((findAddressState.dataModel as FindAddressDataModel).model)
        }
        // Server date errors are also kept as lastServerError, so the next date check removes them
        // from validationModel.
        bookFindInteractor.mainRideDateErrors()
            .subscribeBy(onNext = { error ->
                _mainRideDateError.postValue(error)
                lastServerError = ValidationErrors.ServerError(error)
            })
            .addTo(compositeDisposable)
        bookFindInteractor.returnRideDateErrors()
            .subscribeBy(onNext = { error ->
                _returnRideDateError.postValue(error)
                lastServerError = ValidationErrors.ServerError(error)
            })
            .addTo(compositeDisposable)
        // A new user id searches again, because the lookups and prices are made per user.
        bookFindInteractor.userIdChanges()
            .subscribeBy(onNext = { id ->
                userId = id
                findPrices()
            })
            .addTo(compositeDisposable)
        // In each pair the first value picks between a check-time error and a general validation
        // error. The second value is the text.
        bookFindInteractor.mainRideCheckTimeErrors()
            .subscribeBy(onNext = { error -> onPairErrorMain(error) })
            .addTo(compositeDisposable)
        bookFindInteractor.returnRideCheckTimeErrors()
            .subscribeBy(onNext = { error -> onPairErrorReturn(error) })
            .addTo(compositeDisposable)
        bookFindInteractor.serverErrorClears()
            .subscribeBy(onNext = { removeServerError() })
            .addTo(compositeDisposable)
        bookFindInteractor.restoreActivityEvents()
            .subscribeBy(onNext = { needRestoreActivity = it })
            .addTo(compositeDisposable)
        // Routes edited outside this screen arrive here as one ordered list: start, stops, finish.
        bookFindInteractor.addressesChanges().applySchedulers()
            .subscribeBy(onNext = { addresses -> onAddressesChanged(addresses) })
            .addTo(compositeDisposable)
        // Interactor date-check results use the same handling as this model's own checks and
        // always show on the main ride's error line.
        bookFindInteractor.mainRideDateCheckResults().applySchedulers()
            .subscribeBy(onNext = { handleDateCheckResult(it.first, _mainRideDateError) })
            .addTo(compositeDisposable)
    }

    fun onResume() {
        // && binds tighter than ||, so this reads: first start, or (no restore pending and prices
        // outdated). Example: a return after 31 minutes without a restore event searches again.
        // With a restore event it does not.
        if (isFirstStart || !needRestoreActivity && isPricesOutdated()) {
            findPrices()
        }
        // Later resumes re-publish the stored times and texts, show the stops again and force new
        // date checks.
        if (!isFirstStart) {
            saveTimes()
            saveState((findAddressState.dataModel as FindAddressDataModel).model)
            showAdditionalAddresses(
                (findAddressState.dataModel as FindAddressDataModel).model.mainRide.additionalAddress,
                isPricesShown()
            )
            mainRideFormState.isDateCheckNeeded = true
            checkMainRideDate()
            if (isReturnRideEnabled) {
                returnRideFormState.isDateCheckNeeded = true
                checkReturnRideDate()
            }
        }
        // Both flags are reset on every resume, so the restore signal covers only one resume.
        needRestoreActivity = false
        isFirstStart = false
    }

    private fun onPairErrorMain(error: Pair<Boolean, String>) {
        // postValue is used because the interactor's stream may emit off the main thread.
        _mainRideDateError.postValue(error.second)
        lastServerError = ValidationErrors.ServerError(error.second)
        if (error.first) {
            // lastServerError was set on the line above.
            validationModel.addCheckTimeError(lastServerError!!)
        } else {
            validationModel.addError(lastServerError!!)
        }
    }

    private fun onPairErrorReturn(error: Pair<Boolean, String>) {
        _returnRideDateError.postValue(error.second)
        lastServerError = ValidationErrors.ServerError(error.second)
        if (error.first) {
            validationModel.addCheckTimeError(lastServerError!!)
        } else {
            validationModel.addError(lastServerError!!)
        }
    }

    private fun onAddressesChanged(addresses: List<GoogleAddress>) {
        // Each route change makes both rides' date fields visible again.
        showRideDates()
        val mainRide = (findAddressState.dataModel as FindAddressDataModel).model.mainRide
        val start = addresses.firstOrNull()
        // Example: [A, B, C, D] gives start A, finish D and stops [B, C]. [A, B] has no stops. [A]
        // has a start but no finish, and [] has neither, so both go to the reset branch.
        val finish = (if (addresses.size > 1) addresses else null)?.lastOrNull()
        // Everything between the first and the last address is an additional stop
        val additional = (if (addresses.size > 2) addresses else null)
            ?.subList(1, addresses.lastIndex) ?: emptyList()
        val isAdditionalChanged =
            (findAddressState.dataModel as FindAddressDataModel).model.mainRide.additionalAddress != additional
        if (start != null && finish != null) {
            // Same end points: only the stops may differ, so the dates are checked again and the
            // stops are set without a new price search.
            if (start == mainRide.startPoint && finish == mainRide.finishPoint) {
                mainRideFormState.isDateCheckNeeded = true
                checkMainRideDate()
                if (isReturnRideEnabled) {
                    returnRideFormState.isDateCheckNeeded = true
                    checkReturnRideDate()
                }
                setAdditionalAddresses(additional)
            } else {
                // New end points: the whole route is stored, the return ride gets the stops in
                // reverse, the payment count is updated and a fresh search starts. restoreState
                // runs without notify, so the stop list is not re-announced as a restore.
                needRestoreAdditionalAddresses = isAdditionalChanged
                (findAddressState.dataModel as FindAddressDataModel).model.mainRide.startPoint = start
                (findAddressState.dataModel as FindAddressDataModel).model.mainRide.finishPoint = finish
                (findAddressState.dataModel as FindAddressDataModel).model.mainRide.additionalAddress =
                    additional.toMutableList()
                (findAddressState.dataModel as FindAddressDataModel).model.returnRide.additionalAddress =
                    additional.reversed().toMutableList()
                (paymentState.dataModel as PaymentDataModel).model.additionallyAddressCount = additional.size
                paymentState.update()
                restoreState((findAddressState.dataModel as FindAddressDataModel).model, false)
                findPrices()
            }
        } else {
            (findAddressState.dataModel as FindAddressDataModel).model.isReturnRideEnable = false
            (findAddressState.dataModel as FindAddressDataModel).model.mainRide.resetFull(start == null)
            (findAddressState.dataModel as FindAddressDataModel).model.returnRide.resetFull()
            resetAdditionalAddressList()
            // isFromClear reports whether the start point is missing too. isToClear is always true
            // on this branch.
            _pricesState.setValue(FindPricesState.Default(isFromClear = start == null, isToClear = true))
            bookFindInteractor.setPricesShown(false)
        }
    }

    fun getAdditionalAddressCountValue(): Int = additionalAddressCount

    fun canAddAdditionAddress(): Boolean {
        // Allows at most three stops: true for sizes 0 to 2.
        return additionalAddresses.size < 3
    }

    fun hasInexactPrices(): Boolean {
        return startPriceRequestInterval
                || finishPriceRequestInterval
                || hasAdditionalInexactPrices()
    }

    fun hasAdditionalInexactPrices(): Boolean {
        // Stops carry their own approximate-price flag, set by applyCheckedAddress.
        additionalAddresses.forEach { if (it.first.isDopInexactPrice) return true }
        return false
    }

    /**
     * The selected main car price stored in the model, or null before prices load.
     */
    private fun findSelectedCar(): CarPrice? {
        return (findAddressState.dataModel as FindAddressDataModel)
            .model.mainRide.currentPrice
    }

    private fun isStartAirport(): Boolean {
        val price = findSelectedCar()
        return price != null && price.startPlaceIsAirport
    }

    private fun isPricesShown(): Boolean = _pricesState.value is FindPricesState.ShowPrices

    /**
     * 1800000 ms is 30 minutes. Prices count as outdated once that long has passed since
     * preferenceWrapper.lastLaunchTime.
     */
    private fun isPricesOutdated(): Boolean =
        System.currentTimeMillis() - preferenceWrapper.lastLaunchTime >= 1800000

    fun setNeedFindPrices(value: Boolean) {
        needFindPrices = value
    }

    /**
     * Called without an argument, this marks prices as not shown.
     */
    fun setPricesShown(isShown: Boolean = false) {
        bookFindInteractor.setPricesShown(isShown)
    }

    fun checkPromoCode(host: String) {
        bookFindInteractor.checkPromoCode(host, (paymentState.dataModel as PaymentDataModel).model.promoCode)
    }

    fun showRideDates() {
        _mainRideDateVisible.setValue(true)
        _returnRideDateVisible.setValue(true)
    }

    fun selectedDateMillis(): Long {
        // -1 marks an unset value. The departure date wins, then the arrival date, then the
        // current time.
        if (mainRideFormState.departureDateMillis != -1L) {
            return mainRideFormState.departureDateMillis
        }
        if (mainRideFormState.dateMillis != -1L) {
            return mainRideFormState.dateMillis
        }
        return Date().time
    }

    fun onTerminalSelected(isArrival: Boolean, selectedTerminal: String, dateTime: RideFormState) {
        // Arrival terminals come from the starting place's fields. Any other terminal is stored as
        // the departure terminal.
        if (isArrival) {
            dateTime.terminal = selectedTerminal
            return
        }
        dateTime.departureTerminal = selectedTerminal
    }

    fun setDate(field: DateField, dateTime: RideFormState, calendar: Calendar) {
        // Only the three arrival fields write dateMillis. The two TO_ fields write
        // departureDateMillis.
        when (field) {
            DateField.OTHER, DateField.FROM_FLIGHT, DateField.FROM_TRAIN ->
                dateTime.dateMillis = calendar.timeInMillis
            else -> dateTime.departureDateMillis = calendar.timeInMillis
        }
    }

    fun setTime(field: TimeField, dateTime: RideFormState, calendar: Calendar) {
        when (field) {
            TimeField.OTHER, TimeField.FROM_FLIGHT, TimeField.FROM_TRAIN ->
                dateTime.timeMillis = calendar.timeInMillis
            else -> dateTime.departureTimeMillis = calendar.timeInMillis
        }
    }

    fun onAddressQueryChanged(value: String, isStartField: Boolean, locationId: String?) {
        // Example: "M" is ignored and "Mo" searches. Text equal to the main line of the chosen
        // start or finish, as shown for this field, is also ignored, so text that the code set
        // starts no search.
        if (value.length >= 2) {
            val startHint = startPoint?.mapToHindAddress(isStartField)?.hintMainAddress
            if (value != startHint) {
                val finishHint = finishPoint?.mapToHindAddress(isStartField)?.hintMainAddress
                if (value != finishHint) {
                    findAddress(value, isStartField, locationId)
                }
            }
        }
    }

    private fun findAddress(query: String, isStartField: Boolean, locationId: String?) {
        isStartAddressQuery = isStartField
        // Start queries are not restricted. Finish queries pass the location id and the start's
        // place id. Results arrive on the addresses stream subscribed in onCreate.
        if (isStartField) {
            // The field's empty flag is cleared while the search runs, so an earlier "no results"
            // does not linger.
            _startSuggestionsEmpty.setValue(false)
            findAddressInteractor.findAddress(query, userId, null, null)
            return
        }
        _finishSuggestionsEmpty.setValue(false)
        findAddressInteractor.findAddress(query, userId, locationId, startPoint?.placeId)
    }

    fun setStartPoint(address: GoogleAddress?) {
        (findAddressState.dataModel as FindAddressDataModel).model.mainRide.startPoint = address
        (findAddressState.dataModel as FindAddressDataModel).model.returnRide.finishPoint = address?.copy()
        if (address != null) {
            // A chosen point resets the suggestion search. Prices always go back to Default,
            // because only setFinishPoint starts a search.
            findAddressInteractor.resetSearch()
        }
        _pricesState.setValue(FindPricesState.Default())
    }

    fun setFinishPoint(address: GoogleAddress?) {
        (findAddressState.dataModel as FindAddressDataModel).model.mainRide.finishPoint = address
        (findAddressState.dataModel as FindAddressDataModel).model.returnRide.startPoint = address?.copy()
        // A new finish point always turns fast ride off. setRalneNixEnabled(false) leaves the
        // return ride as it is.
        setRalneNixEnabled(false)
        if (address != null) {
            findAddressInteractor.resetSearch()
            if (startPoint != null) {
                // With both points set, the search runs only when needFindPrices was requested,
                // and both rides then need a new date check. Either way the price state is not
                // reset here.
                if (needFindPrices) {
                    mainRideFormState.isDateCheckNeeded = true
                    returnRideFormState.isDateCheckNeeded = true
                    findPrices()
                }
                return
            }
        }
        // Reached when the finish is null or the start is missing: prices go back to Default.
        _pricesState.setValue(FindPricesState.Default())
    }

    fun clearAdditionalAddresses() {
        // Returns early when there is nothing to clear: no stops and both forms already cleared.
        if (additionalAddresses.isEmpty() && mainRideFormState.isCleared && returnRideFormState.isCleared) {
            return
        }
        resetAdditionalAddressList()
        updateInexactPriceWarning()
        checkPromoCode(host)
        // Re-announces the selected car so its price item is refreshed for the route without
        // stops.
        _selectedCarPrice.postValue(Event(selectedPriceItem()))
    }

    fun checkAdditionalAddress(
        address: GoogleAddress,
        checkAddress: (isPriceInexact: Boolean, isInPolygon: Boolean, errorMessage: String) -> Unit
    ) {
        // Matches by tag, not by equality, so a stop whose other fields changed still gets its
        // callback replaced.
        additionalAddresses.forEachIndexed { index, pair ->
            if (pair.first.getTag() == address.getTag()) {
                additionalAddresses[index] = pair.first to checkAddress
            }
        }
        checkAddressPolygon(address, checkAddress)
    }

    fun selectCarPrice(carPrice: CarPrice) {
        // The tariff flags, the payment refresh and the stored main price are updated before any
        // date check reads them.
        bookFindInteractor.setFlexibleTariff(carPrice.flexibleTariff, carPrice.flexibleTariffAgreement)
        bookFindInteractor.onCarPriceSelected()
        bookFindInteractor.refreshPayment(false)
        setMainPrice(carPrice)
        if (isRalneNixEnabled) {
            // While fast ride is on, an existing fast-ride state is kept. Otherwise the
            // cancellation time shown is this car's.
            _ralneNixState.setValue(_ralneNixState.value ?: FastRideState(true, isReturnRideEnabled, isStartAirport()))
        } else {
            _cancellationTime.setValue(carPrice.cancellationTime)
        }
        val disposable = returnPricesDisposable
        // The return cancellation time is shown only after a return-price load has ended. A
        // running load sets it itself when it succeeds.
        if (disposable != null && disposable.isDisposed && isReturnRideEnabled) {
            _returnCancellationTime.setValue(returnCancellationTime())
        }
        if (additionalAddresses.isNotEmpty()) {
            // Emptied so applyCheckedAddress counts the new round of stop checks from zero.
            additionalPriceState.clear()
            additionalAddresses.forEachIndexed { _, pair ->
                val address = pair.first
                val checkAddress = pair.second
                if (mainRideFormState.isDateCheckNeeded) {
                    checkMainRideDate()
                    checkAddressPolygon(address, checkAddress)
                }
                if (returnRideFormState.isDateCheckNeeded && isReturnRideEnabled) {
                    checkReturnRideDate()
                }
            }
        }
        // These checks also cover the case without stops. Each check runs only while its
        // isDateCheckNeeded flag is still set.
        if (mainRideFormState.isDateCheckNeeded) {
            checkMainRideDate()
        }
        if (returnRideFormState.isDateCheckNeeded && isReturnRideEnabled) {
            checkReturnRideDate()
        }
    }

    fun setReturnRideEnabledState(isEnable: Boolean) {
        // Any running return load is cancelled first, so its late result cannot undo this change.
        returnPricesDisposable?.dispose()
        (findAddressState.dataModel as FindAddressDataModel).model.isReturnRideEnable = isEnable
        _returnRideEnabled.setValue(isEnable)
        // The return cancellation line is hidden until return prices arrive.
        _returnCancellationTime.setValue(0)
        if (!isEnable) {
            returnDateCheckDisposable?.dispose()
            returnRecommendedTimeDisposable?.dispose()
            // Disabling rebuilds the car list without return totals and clears all return fields,
            // errors and loaders.
            _carPrices.setValue(buildCarPricesState())
            _returnRideLoading.setValue(Event(false))
            _returnRideFieldTypes.setValue(null)
            _returnRideDateError.setValue("")
            _returnPriceLoading.setValue(Event(false))
            paymentState.update()
            // The stored server error is dropped when no main time is chosen or the model now
            // validates without showing errors.
            if (!mainRideFormState.isTimeSelected || findAddressState.validateDataModel(false)) {
                removeServerError()
            }
            findAddressState.update()
            return
        }
        // Enabling needs a selected main price. Without one, only the switch state changes and no
        // load starts.
        val currentPrice = (findAddressState.dataModel as FindAddressDataModel).model.mainRide.currentPrice ?: return
        returnPricesDisposable = loadReturnPrices().applySchedulers()
            .doOnSubscribe {
                returnDateCheckDisposable?.dispose()
                returnRecommendedTimeDisposable?.dispose()
                _carPrices.setValue(buildCarPricesState())
                _returnRideFieldTypes.setValue(null)
                _returnRideDateError.setValue("")
                _returnRideLoading.setValue(Event(true))
                _returnPriceLoading.setValue(Event(true))
            }
            .doOnTerminate {
                _returnRideLoading.setValue(Event(false))
                _returnPriceLoading.setValue(Event(false))
            }
            .subscribeBy(
                onError = {
                    Timber.d(it)
                    if (it.isConnectionError()) {
                        // Only connection errors reach the screen. Default followed by
                        // ErrorFindPrices is delivered as two separate states. Other failures are
                        // only logged.
                        bookFindInteractor.setPricesShown(false)
                        _pricesState.setValue(FindPricesState.Default())
                        _pricesState.setValue(FindPricesState.ErrorFindPrices)
                    }
                },
                onSuccess = { list -> applyReturnPrices(currentPrice, list) })
            .addTo(compositeDisposable)
    }

    private fun applyReturnPrices(currentPrice: CarPrice, list: List<CarPrice>) {
        // Stored first, so selectReturnPrice and formatList can read the return tariffs.
        returnRideFormState.carPrices = list
        selectReturnPrice(list, currentPrice)
        // Without main field types, which exist only after main prices, the rest is skipped.
        val fieldTypes = _mainRideFieldTypes.value ?: return
        // The return ride goes the opposite way, so the field types are mirrored
        val fromType = mirrorFieldType(fieldTypes.second)
        val toType = mirrorFieldType(fieldTypes.first)
        val (returnFromType, returnToType) = resolveFieldTypes(fromType, toType, returnRideFormState)
        _returnRideDateVisible.setValue(true)
        returnRideFormState.isDateCheckNeeded = true
        checkReturnRideDate()
        _returnRideFieldTypes.setValue(returnFromType to returnToType)
        _returnSavedTime.setValue(savedTime((findAddressState.dataModel as FindAddressDataModel).model.returnRide))
        val pricesState = buildCarPricesState(true)
        val items = pricesState.items
        _carPrices.setValue(pricesState)
        _returnCancellationTime.setValue(returnCancellationTime())
        // formatList drops and deselects cars that have no return tariff. If that leaves nothing
        // selected, the first remaining car is selected.
        if (items.isNotEmpty() && items.none { it.carPrice.isSelected }) {
            val price = items.first().carPrice
            price.isSelected = true
            selectCarPrice(price)
        }
        findAddressState.update()
        paymentState.update()
    }

    private fun findPrices() {
        // Cleared before the null checks, so a request made without both points does not wait for
        // a later call.
        needFindPrices = false
        val start = startPoint ?: return
        val finish = finishPoint ?: return

        // One address lookup per point. onErrorReturn turns a failure into an error-carrying
        // IwayAddress, so the zip always gets both and applyAddresses rethrows the failure.
        val startPointAddition = bookWebServiceRepository.payOrder(
            AppSettings.authToken(userId), start.placeId, userId, preferenceWrapper.regionTag
        ).onErrorReturn { IwayAddress.error(it) }

        val finishPointAddition = bookWebServiceRepository.payOrder(
            AppSettings.authToken(userId), finish.placeId, userId, preferenceWrapper.regionTag
        ).onErrorReturn { IwayAddress.error(it) }

        // Checks and the previous search that belong to the old prices are cancelled before the
        // new search starts.
        mainDateCheckDisposable?.dispose()
        mainRecommendedTimeDisposable?.dispose()
        if (::findCarDisposable.isInitialized) {
            findCarDisposable.dispose()
        }

        findCarDisposable = bookFindInteractor.prepareSearch()
            .flatMap {
                startPointAddition.zipWith(finishPointAddition) { startAddress: IwayAddress, finishAddress: IwayAddress ->
                    applyAddresses(startAddress, finishAddress)
                }
            }
            .flatMap {
                bookWebServiceRepository.updateOrder(
                    AppSettings.authToken(userId), userId, it.fromLatLng, it.toLatLng, preferenceWrapper.regionTag
                ) as Single<List<CarPrice>>
            }
            .applySchedulers()
            .doOnSubscribe {
                // On subscribe, the old return prices are dropped and the screen goes to Default
                // (price search) and then to Loading. The shown flag is cleared in the interactor
                // too.
                clearReturnPrices()
                _pricesState.setValue(FindPricesState.Default(true))
                _pricesState.setValue(FindPricesState.Loading)
                _pricesLoaded.setValue(false)
                bookFindInteractor.setPricesShown(false)
            }
            .subscribeBy(
                onError = {
                    _pricesState.setValue(FindPricesState.ErrorFindPrices)
                    bookFindInteractor.handleError(it)
                    parsePriceError(it)
                },
                onSuccess = { list -> applyLoadedCars(list) })
            .addTo(compositeDisposable)
    }

    private fun applyAddresses(
        startAddress: IwayAddress,
        finishAddress: IwayAddress
    ): ResultIwayAddress {
        // The start's failure is rethrown first, so a search where both lookups fail reports the
        // start's error.
        if (startAddress.isError()) {
            startAddress.error.printStackTrace()
            throw startAddress.error
        }
        if (finishAddress.isError()) {
            finishAddress.error.printStackTrace()
            throw finishAddress.error
        }

        // The price-address test is applied to the points themselves, to the two flags and to the
        // main address error. It runs inside the chain, so pricesState uses postValue.
        startPoint?.isDopInexactPrice = startAddress.isPriceAddress(AppSettings.priceAddressSettings())
        finishPoint?.isDopInexactPrice = finishAddress.isPriceAddress(AppSettings.priceAddressSettings())

        startPriceRequestInterval = startAddress.isPriceAddress(AppSettings.priceAddressSettings())
        finishPriceRequestInterval = finishAddress.isPriceAddress(AppSettings.priceAddressSettings())
        _pricesState.postValue(
            FindPricesState.PriceAccuracy(
                startPriceRequestInterval, finishPriceRequestInterval, hasAdditionalInexactPrices()
            )
        )
        // Passing additionFlag false targets the main address error. It is removed when both ends
        // are exact.
        updateAddressErrors(
            startAddress.isPriceAddress(AppSettings.priceAddressSettings())
                    || finishAddress.isPriceAddress(AppSettings.priceAddressSettings()),
            false
        )

        (findAddressState.dataModel as FindAddressDataModel).model.mainRide.locationStartPlace =
            startAddress.addressLocation()
        (findAddressState.dataModel as FindAddressDataModel).model.mainRide.locationFinishPlace =
            finishAddress.addressLocation()
        (findAddressState.dataModel as FindAddressDataModel).model.mainRide.startPlaceIsHotel =
            startAddress.isHotel()
        (findAddressState.dataModel as FindAddressDataModel).model.returnRide.locationFinishPlace =
            startAddress.addressLocation()
        (findAddressState.dataModel as FindAddressDataModel).model.returnRide.locationStartPlace =
            finishAddress.addressLocation()
        (findAddressState.dataModel as FindAddressDataModel).model.returnRide.startPlaceIsHotel =
            finishAddress.isHotel()

        return ResultIwayAddress(startAddress.addressLocation(), finishAddress.addressLocation())
    }

    private fun applyLoadedCars(list: List<CarPrice>) {
        // Once a full route has prices, the suggestion stream is disposed. Only a new onCreate
        // subscribes it again.
        if (::findAddressDisposable.isInitialized && startPoint != null && finishPoint != null) {
            findAddressDisposable.dispose()
        }
        if (list.isNotEmpty() && startPoint != null && finishPoint != null) {
            // A non-empty list with both points makes up the success path. The form's check flags
            // are reset before selectInitialPrice calls selectCarPrice, so no stale date check
            // runs from there.
            preferenceWrapper.setPollInterval(System.currentTimeMillis())
            mainRideFormState.isDateCheckNeeded = false
            returnRideFormState.isDateCheckNeeded = false
            mainRideFormState.carPrices = list
            val price = selectInitialPrice(list)
            _carPrices.setValue(buildCarPricesState(isFirstLoad = true))
            // The switch button shows only when there are no stops. Adding stops is allowed below
            // three.
            _pricesState.setValue(FindPricesState.ShowPrices(!hasAdditionalAddresses, canAddAdditionAddress()))
            _pricesLoaded.setValue(true)
            bookFindInteractor.setPricesShown(true)
            _mainRideFieldTypes.setValue(resolveFieldTypes(startFieldType(price), finishFieldType(price), mainRideFormState))
            // Return types stay null until return prices are loaded again by the
            // setReturnRideEnabledState call at the end.
            _returnRideFieldTypes.setValue(null)
            saveTimes()
            _mainRideDateVisible.setValue(true)
            _returnRideDateVisible.setValue(true)
            // The main date is checked once the new price and field types are in place.
            mainRideFormState.isDateCheckNeeded = true
            checkMainRideDate()
            bookFindInteractor.onPricesLoaded()
            bookFindInteractor.refreshPayment(false)
            (paymentState.dataModel as PaymentDataModel).model.additionallyAddressCount = additionalAddressCount
            paymentState.update()
            // Stops from a changed route are re-shown only after their prices exist.
            if (needRestoreAdditionalAddresses) {
                needRestoreAdditionalAddresses = false
                showAdditionalAddresses(
                    (findAddressState.dataModel as FindAddressDataModel).model.mainRide.additionalAddress
                )
            }
            // Re-applies the current return choice: a new return load if it is enabled, a reset of
            // the return UI if not.
            setReturnRideEnabledState(isReturnRideEnabled)
        } else {
            _pricesState.setValue(FindPricesState.NoPrices)
        }
    }

    private fun loadReturnPrices(): Single<List<CarPrice>> {
        // The return ride goes from the main finish to the main start. A missing point fails the
        // Single instead of throwing.
        val finish = finishPoint ?: return Single.error(IllegalStateException("No selected to address!"))
        val start = startPoint ?: return Single.error(IllegalStateException("No selected from address!"))
        val returnStartAddress = bookWebServiceRepository.payOrder(
            AppSettings.authToken(userId), finish.placeId, userId, preferenceWrapper.regionTag
        ).onErrorReturn { IwayAddress.error(it) }
        val returnFinishAddress = bookWebServiceRepository.payOrder(
            AppSettings.authToken(userId), start.placeId, userId, preferenceWrapper.regionTag
        ).onErrorReturn { IwayAddress.error(it) }
        // As in findPrices, both lookups end before either failure is rethrown, and the return
        // ride's own points, locations and hotel flag are set.
        return returnStartAddress
            .zipWith(returnFinishAddress) { startAddress: IwayAddress, finishAddress: IwayAddress ->
                if (startAddress.isError()) {
                    startAddress.error.printStackTrace()
                    throw startAddress.error
                }
                if (finishAddress.isError()) {
                    finishAddress.error.printStackTrace()
                    throw finishAddress.error
                }
                val returnRide = (findAddressState.dataModel as FindAddressDataModel).model.returnRide
                returnRide.startPoint?.isDopInexactPrice =
                    startAddress.isPriceAddress(AppSettings.priceAddressSettings())
                returnRide.finishPoint?.isDopInexactPrice =
                    finishAddress.isPriceAddress(AppSettings.priceAddressSettings())
                returnRide.locationStartPlace = startAddress.addressLocation()
                returnRide.locationFinishPlace = finishAddress.addressLocation()
                returnRide.startPlaceIsHotel = startAddress.isHotel()
                ResultIwayAddress(startAddress.addressLocation(), finishAddress.addressLocation())
            }
            .flatMap {
                bookWebServiceRepository.updateOrder(
                    AppSettings.authToken(userId), userId, it.fromLatLng, it.toLatLng, preferenceWrapper.regionTag
                ) as Single<List<CarPrice>>
            }
    }

    private fun parsePriceError(e: Throwable) {
        // Only HTTP errors carry a body to read. Other failures leave ErrorFindPrices as it is.
        if (e is HttpException) {
            try {
                val body = e.response()?.errorBody()
                val source = body!!.source()
                source.request(Long.MAX_VALUE)
                // The source is read into its buffer and a clone of that buffer is decoded as
                // UTF-8, which leaves the body's own buffer unread.
                val buffer = source.buffer.clone()
                val errorText = buffer.readString(Charset.forName("UTF-8"))
                if (errorText.isNotEmpty()) {
                    val message = GsonBuilder().create()
                        .fromJson(errorText, SimpleErrorResponse::class.java).error?.message ?: return
                    _pricesState.postValue(FindPricesState.SimpleErrorFindPrice(message))
                }
                return
            } catch (exception: Exception) {
                // Any failure while reading or parsing is logged, and the generic error stays.
                Timber.d(exception)
            }
        }
    }

    private fun clearReturnPrices() {
        returnRideFormState.carPrices = emptyList()
        (findAddressState.dataModel as FindAddressDataModel).model.returnRide.currentPrice = null
    }

    /**
     * Example: with no current price and [free 0.0, Comfort 500], index 1 is chosen. With a
     * current class that matches index 0 in the same list, the free tariff is skipped to index 1.
     * A one-item list keeps index 0 even if it is free.
     */
    private fun selectInitialPrice(list: List<CarPrice>): CarPrice {
        val currentPrice = (findAddressState.dataModel as FindAddressDataModel).model.mainRide.currentPrice
        if (currentPrice != null) {
            // The previous car class is found by class id first, then by equality, and otherwise
            // the first car is used.
            var index = list.indexOfFirst { it.carClass.car_class_id == currentPrice.carClass.car_class_id }
            if (index == -1) {
                index = list.indexOf(currentPrice)
            }
            if (index == -1) {
                index = 0
            }
            // A free tariff is skipped in favour of the next one
            if (index < list.lastIndex &&
                (if (preferenceWrapper.regionTag == "RUB") list[index].priceRub < 0.01 else list[index].price < 0.01)
            ) {
                index++
            }
            list[index].isSelected = true
            val price = list[index]
            // Selecting also stores the price and starts the date checks through selectCarPrice.
            selectCarPrice(price)
            return price
        }
        val index = if (list.size > 1 &&
            (if (preferenceWrapper.regionTag == "RUB") list[0].priceRub < 0.01 else list[0].price < 0.01)
        ) 1 else 0
        list[index].isSelected = true
        val price = list[index]
        selectCarPrice(price)
        return price
    }

    private fun setMainPrice(price: CarPrice?) {
        (findAddressState.dataModel as FindAddressDataModel).model.mainRide.currentPrice = price
        // The return price is matched again to the new main car class whenever return tariffs are
        // loaded.
        if (returnRideFormState.carPrices.isNotEmpty()) {
            selectReturnPrice(returnRideFormState.carPrices, findSelectedCar())
        }
        findAddressState.update()
        (paymentState.dataModel as PaymentDataModel).model.mainPriceModel.price = price?.price ?: 0.0
        (paymentState.dataModel as PaymentDataModel).model.mainPriceModel.addressPrice =
            price?.priceSubaddress ?: 0.0
        paymentState.update()
    }

    private fun selectReturnPrice(list: List<CarPrice>, price: CarPrice?): CarPrice? {
        // Matched by car class id. With no main price or no matching class, the return price is
        // null and the payment fields are 0.0.
        val returnPrice = list.firstOrNull { carPrice ->
            price?.carClass?.let { carClass -> carPrice.carClass.car_class_id == carClass.car_class_id } == true
        }
        (findAddressState.dataModel as FindAddressDataModel).model.returnRide.currentPrice = returnPrice
        (paymentState.dataModel as PaymentDataModel).model.returnPriceModel.price = returnPrice?.price ?: 0.0
        (paymentState.dataModel as PaymentDataModel).model.returnPriceModel.addressPrice =
            returnPrice?.priceSubaddress ?: 0.0
        return returnPrice
    }

    /**
     * 0 when no return price is selected.
     */
    private fun returnCancellationTime(): Int {
        val currentPrice = (findAddressState.dataModel as FindAddressDataModel).model.returnRide.currentPrice
        if (currentPrice != null) {
            return currentPrice.cancellationTime
        }
        return 0
    }

    private fun setRalneNixEnabled(isEnabled: Boolean) {
        (findAddressState.dataModel as FindAddressDataModel).model.isRalneNixEnabled = isEnabled
        // The fast-ride state shows return only when both are on, and airport only when the
        // selected car starts at an airport.
        _ralneNixState.setValue(FastRideState(isEnabled, isEnabled && isReturnRideEnabled, isStartAirport()))
        if (!isEnabled) {
            // Turning fast ride off shows the selected car's own cancellation time, or 0.
            _cancellationTime.setValue(findSelectedCar()?.cancellationTime ?: 0)
        }
        if (isEnabled) {
            // Fast ride and the return ride are exclusive: enabling fast ride turns the return
            // ride off.
            setReturnRideEnabledState(false)
        }
        findAddressState.update()
    }

    fun checkMainRideDate(force: Boolean = false) {
        val returnRideTimeAllow =
            (findAddressState.dataModel as FindAddressDataModel).model.isReturnRideTimeAllow()
        // The return time counts as invalid only when the return ride is enabled, both times are
        // chosen and the model's time rule fails.
        val isReturnTimeInvalid = isReturnRideEnabled && mainRideFormState.isTimeSelected &&
                returnRideFormState.isTimeSelected && !returnRideTimeAllow
        // Errors are shown when forced, or when both forms are filled and the return time is not
        // invalid.
        val showErrors = force ||
                (!isReturnTimeInvalid && mainRideFormState.isFilled && returnRideFormState.isFilled)
        _mainRideDateError.setValue("")
        findAddressState.validateDataModel(showErrors)
        if (isReturnTimeInvalid) {
            val disposable = returnPricesDisposable
            // An invalid order shows the return time error and skips the server check, but only
            // when no return load is running.
            if (disposable != null && disposable.isDisposed) {
                _returnRideTimeError.setValue(R.string.return_ride_start_after_main_ride)
                return
            }
        }
        if (_returnRideTimeError.value != null) {
            _returnRideTimeError.setValue(null)
        }
        mainDateCheckDisposable?.dispose()
        // checkRideDate returns null when no check is needed. The disposable is kept so the next
        // call cancels it.
        mainDateCheckDisposable = checkRideDate(mainRideFormState, _mainRideDateError)
    }

    fun checkReturnRideDate(force: Boolean = false) {
        val returnRideTimeAllow =
            (findAddressState.dataModel as FindAddressDataModel).model.isReturnRideTimeAllow()
        // Unlike the main check, only the return time has to be chosen, and an invalid order
        // always stops here.
        val isReturnTimeInvalid = isReturnRideEnabled && returnRideFormState.isTimeSelected && !returnRideTimeAllow
        val showErrors = force ||
                (mainRideFormState.isFilled && returnRideFormState.isFilled && !isReturnTimeInvalid)
        findAddressState.validateDataModel(showErrors)
        if (isReturnTimeInvalid) {
            _returnRideTimeError.setValue(R.string.return_ride_start_after_main_ride)
            return
        }
        _returnRideDateError.setValue("")
        if (_returnRideTimeError.value != null) {
            _returnRideTimeError.setValue(null)
        }
        returnDateCheckDisposable?.dispose()
        returnDateCheckDisposable = checkRideDate(returnRideFormState, _returnRideDateError)
    }

    private fun checkRideDate(dateTime: RideFormState, errorText: MutableLiveData<String>): Disposable? {
        // The interactor is told a check started even when the flag below skips it.
        bookFindInteractor.onDateCheckStarted()
        if (!dateTime.isDateCheckNeeded) {
            return null
        }
        // Cleared before the request, so later calls do not start duplicate checks until something
        // sets the flag again.
        dateTime.isDateCheckNeeded = false
        // A check needs a selected price and both an arrival date and time.
        val currentPrice = dateTime.rideDetails().currentPrice ?: return null
        if (dateTime.rideDetails().date.isEmpty() || dateTime.rideDetails().time.isEmpty()) {
            return null
        }
        removeServerError()
        // The departure pair is sent only when the form shows departure fields, otherwise both
        // values are empty. The fast-ride flag requires a legal fast-ride user and a form where
        // fast ride is selected.
        val single = dateCheckUseCase.search(
            dateTime.rideDetails().date to dateTime.rideDetails().time,
            if (dateTime.isDepartureTimeVisible)
                dateTime.rideDetails().dateDeparture to dateTime.rideDetails().timeDeparture
            else "" to "",
            currentPrice.startPlace.type,
            currentPrice.finishPlace.type,
            currentPrice.priceId,
            userId,
            isLegalRalneNix && dateTime.isRalneNixSelected
        ).delay(1L, TimeUnit.SECONDS)
        // The one-second delay comes before the scheduler switch. On failure, fast ride stays on
        // only if it was on and the user still qualifies.
        return single.applySchedulers()
            .subscribeBy(
                onError = {
                    bookFindInteractor.handleError(it)
                    setRalneNixEnabled(isRalneNixEnabled && isLegalRalneNix)
                },
                onSuccess = { handleDateCheckResult(it, errorText) })
            .addTo(compositeDisposable)
    }

    /**
     * Every branch re-evaluates fast ride. NoValidTime and non-allowed NoBlockValidTime results are
     * kept as lastServerError so that the next check can remove them.
     */
    private fun handleDateCheckResult(result: DateCheckResult, errorText: MutableLiveData<String>) {
        // Every result starts by removing the previous server error, so an error lasts only until
        // the next result.
        removeServerError()
        when (result) {
            is DateCheckResult.NoValidTime -> {
                setRalneNixEnabled(isRalneNixEnabled && isLegalRalneNix)
                errorText.setValue(result.message)
                val error = ValidationErrors.ServerError(result.message)
                lastServerError = error
                validationModel.addError(error)
            }
            is DateCheckResult.Unavailable -> {
                setRalneNixEnabled(isRalneNixEnabled && isLegalRalneNix)
                errorText.setValue("")
            }
            is DateCheckResult.NoBlockValidTime -> {
                // A fast-ride time is allowed for a legal fast-ride user, and the error line stays
                // empty.
                setRalneNixEnabled(result.isRalneNixTime && isLegalRalneNix)
                if (result.isRalneNixTime) {
                    errorText.setValue("")
                    return
                }
                errorText.setValue(result.message)
                val error = ValidationErrors.ServerError(result.message)
                lastServerError = error
                // A non-allowed time counts as a check-time error, not a general one.
                validationModel.addCheckTimeError(error)
            }
            is DateCheckResult.Success -> {
                errorText.setValue("")
                setRalneNixEnabled(result.isRalneNixTime && isLegalRalneNix)
            }
        }
    }

    private fun loadRecommendedTime(
        priceId: Int?,
        dateTime: RideFormState,
        recommendedTime: MutableLiveData<DateTimeValue>,
        onComplete: () -> Unit
    ): Disposable? {
        // Runs once per request flag, and only with both departure date and time set.
        if (dateTime.isRecommendedTimeNeeded && dateTime.departureDateMillis != -1L &&
            dateTime.departureTimeMillis != -1L
        ) {
            dateTime.isRecommendedTimeNeeded = false
            // The departure time is formatted when the form shows departure fields, otherwise the
            // arrival time is. A missing price id is sent as 0.
            val time = if (dateTime.isDepartureTimeVisible)
                dateFormatter().format(dateTime.departureDateMillis) + " " +
                        timeFormatter().format(dateTime.departureTimeMillis)
            else
                dateFormatter().format(dateTime.dateMillis) + " " + timeFormatter().format(dateTime.timeMillis)
            return bookWebServiceRepository.findRecommendedTime(
                AppSettings.authToken(userId), priceId ?: 0, time, userId
            )
                .applySchedulers()
                .subscribeBy(
                    onError = {
                        bookFindInteractor.handleError(it)
                        onComplete()
                    },
                    onSuccess = { result ->
                        if (result.time.isNotEmpty()) {
                            // Expects the server's time as yyyy-MM-dd'T'HH:mm:ss.
                            val parsedTime = parseDateTime(result.time, pattern = "yyyy-MM-dd'T'HH:mm:ss")
                            val currentPrice = dateTime.rideDetails().currentPrice
                            // Recommended time applies only when the ride does not start at an airport or station
                            if (currentPrice?.let { !it.isStartPlaceAirportOrTrain } == true && parsedTime != null) {
                                dateTime.isRecommendedTimeNeeded = false
                                dateTime.isDateCheckNeeded = false
                                dateTime.timeMillis = parsedTime.calendar.timeInMillis
                                dateTime.dateMillis = parsedTime.calendar.timeInMillis
                                recommendedTime.setValue(parsedTime)
                            }
                            // A new date check is always requested afterwards, and onComplete runs
                            // it through the form's callback.
                            dateTime.isDateCheckNeeded = true
                            onComplete()
                        }
                    })
                .addTo(compositeDisposable)
        }
        return null
    }

    private fun removeServerError() {
        // lastServerError is not cleared, so repeated calls remove the same error again.
        val error = lastServerError
        if (error != null) {
            validationModel.removeError(error)
        }
    }

    private fun startFieldType(price: CarPrice): RideFieldType {
        // Start place type 2 maps to airport fields and 3 to train fields. Every other type, 4
        // included, uses ordinary fields.
        return when (price.startPlace.type) {
            2 -> RideFieldType.FromAirport
            3 -> RideFieldType.FromTrain
            4 -> RideFieldType.FromDefault
            else -> RideFieldType.FromDefault
        }
    }

    private fun finishFieldType(price: CarPrice): RideFieldType {
        // Finish type 2 or 3 gives airport or train fields with a departure time by default. Every
        // other type is ordinary.
        return when (price.finishPlace.type) {
            2 -> RideFieldType.ToAirport()
            3 -> RideFieldType.ToTrain()
            else -> RideFieldType.ToDefault
        }
    }

    private fun mirrorFieldType(type: RideFieldType): RideFieldType {
        // Swaps each From type for its To partner and each To type for its From partner. A To
        // type's visibility flag is not carried over.
        return when (type) {
            RideFieldType.FromDefault -> RideFieldType.ToDefault
            RideFieldType.FromAirport -> RideFieldType.ToAirport()
            RideFieldType.FromTrain -> RideFieldType.ToTrain()
            RideFieldType.ToDefault -> RideFieldType.FromDefault
            is RideFieldType.ToAirport -> RideFieldType.FromAirport
            is RideFieldType.ToTrain -> RideFieldType.FromTrain
        }
    }

    private fun resolveFieldTypes(
        fromType: RideFieldType,
        toType: RideFieldType,
        dateTime: RideFormState
    ): Pair<RideFieldType, RideFieldType> {
        // Departure time is shown for an airport or station only when the ride starts at an ordinary address
        fun applyFieldType(state: RideFormState, from: RideFieldType, type: RideFieldType): RideFieldType {
            return when (type) {
                is RideFieldType.FromDefault -> {
                    state.isStartTransportPlace = false
                    type
                }
                is RideFieldType.FromAirport -> {
                    state.isStartTransportPlace = true
                    type
                }
                is RideFieldType.FromTrain -> {
                    state.isStartTransportPlace = true
                    type
                }
                is RideFieldType.ToDefault -> {
                    state.isFinishTransportPlace = false
                    type
                }
                is RideFieldType.ToAirport -> {
                    state.isFinishTransportPlace = from == RideFieldType.FromDefault
                    type.copy(isDepartureTimeVisible = from == RideFieldType.FromDefault)
                }
                is RideFieldType.ToTrain -> {
                    state.isFinishTransportPlace = from == RideFieldType.FromDefault
                    type.copy(isDepartureTimeVisible = from == RideFieldType.FromDefault)
                }
            }
        }
        // Both calls receive fromType as the starting place. The first sets isStartTransportPlace
        // and the second sets isFinishTransportPlace on the same form. Example: (FromAirport,
        // ToTrain()) gives ToTrain(false), and isFinishTransportPlace becomes false.
        return applyFieldType(dateTime, fromType, fromType) to applyFieldType(dateTime, fromType, toType)
    }

    private fun saveState(model: FindAddressModel) {
        // Missing points become empty texts. Both rides' flight, terminal and train values are
        // captured for the screen to restore.
        _savedState.setValue(
            SavedState(
                model.mainRide.startPoint?.mainAddress ?: "",
                model.mainRide.finishPoint?.mainAddress ?: "",
                SavedRideState(
                    model.mainRide.flightNumber,
                    model.mainRide.terminalNumber,
                    model.mainRide.trainCarriageNumber,
                    model.mainRide.trainNumber,
                    model.mainRide.departureTerminalNumber
                ),
                SavedRideState(
                    model.returnRide.flightNumber,
                    model.returnRide.terminalNumber,
                    model.returnRide.trainCarriageNumber,
                    model.returnRide.trainNumber,
                    model.returnRide.departureTerminalNumber
                )
            )
        )
    }

    private fun saveTimes() {
        // Both rides are published together, so the screen restores both sets of times at once.
        val mainTime = savedTime((findAddressState.dataModel as FindAddressDataModel).model.mainRide)
        val returnTime = savedTime((findAddressState.dataModel as FindAddressDataModel).model.returnRide)
        _mainSavedTime.setValue(mainTime)
        _returnSavedTime.setValue(returnTime)
    }

    private fun savedTime(ride: RideAddressDetailsModel): SavedTime {
        val currentPrice = ride.currentPrice
        // Date and time are joined with a space and trimmed, so a missing part leaves only the
        // other. The flag is true only when the selected price ends at an airport or station.
        return SavedTime(
            parseDateTime("${ride.date} ${ride.time}".trim()),
            parseDateTime("${ride.dateDeparture} ${ride.timeDeparture}".trim()),
            currentPrice != null && currentPrice.isFinishPlaceAirportOrTrain
        )
    }

    private fun restoreState(model: FindAddressModel, notify: Boolean = true) {
        // Saves the texts before setting the points. setFinishPoint may search if a search was
        // requested.
        saveState(model)
        setStartPoint(model.mainRide.startPoint)
        setFinishPoint(model.mainRide.finishPoint)
        showAdditionalAddresses(model.mainRide.additionalAddress, notify = notify)
    }

    private fun showAdditionalAddresses(
        list: List<GoogleAddress>,
        canShowAddButton: Boolean = true,
        notify: Boolean = true
    ) {
        // The in-memory stops are rebuilt with no-op callbacks. checkAdditionalAddress installs
        // real ones later.
        additionalAddresses.clear()
        additionalPriceState.clear()
        _additionalAddressCountState.postValue(list.size)
        _selectedCarPrice.postValue(Event(selectedPriceItem()))
        // A non-empty list is published with the notify flag and returns without touching the add
        // button. canShowAddButton matters only for an empty list.
        if (list.isNotEmpty()) {
            for (address in list) {
                additionalAddresses.add(address to { _: Boolean, _: Boolean, _: String -> })
            }
            _additionalAddressList.setValue(notify to list.toList())
            return
        }
        _addAddressButtonVisible.setValue(startPoint != null && finishPoint != null && canShowAddButton)
    }

    fun setAdditionalAddresses(list: List<GoogleAddress>) {
        // Old stop errors are dropped before the new list is stored, since those errors belonged
        // to the old stops.
        validationModel.removeError(ValidationErrors.AdditionallyAddressNotInPolygon)
        validationModel.removeError(ValidationErrors.AdditionallyAddressNotUndefined)
        (findAddressState.dataModel as FindAddressDataModel).model.mainRide.additionalAddress = list.toMutableList()
        (findAddressState.dataModel as FindAddressDataModel).model.returnRide.additionalAddress =
            list.reversed().toMutableList()
        (paymentState.dataModel as PaymentDataModel).model.additionallyAddressCount = list.size
        paymentState.update()
        showAdditionalAddresses(list)
        // Posts whether a stop may still be added. The fragment prefers this value over the
        // prices' flag.
        _canAddAdditionalAddress.postValue(list.size < 3)
        _additionalAddressesEmpty.postValue(list.isEmpty())
        updateInexactPriceWarning()
        // Stops can change the promo code's validity, so it is checked again with the host.
        checkPromoCode(host)
    }

    private fun resetAdditionalAddressList() {
        // Empties the in-memory stops, the model's stops for both rides and the payment count. The
        // add button shows only for a full route.
        additionalAddresses.clear()
        additionalPriceState.clear()
        (findAddressState.dataModel as FindAddressDataModel).model.mainRide.additionalAddress.clear()
        (findAddressState.dataModel as FindAddressDataModel).model.returnRide.additionalAddress.clear()
        (paymentState.dataModel as PaymentDataModel).model.additionallyAddressCount = 0
        paymentState.update()
        _addAddressButtonVisible.setValue(startPoint != null && finishPoint != null)
        _additionalAddressCountState.setValue(0)
        _canAddAdditionalAddress.setValue(true)
        _additionalAddressesEmpty.setValue(true)
        validationModel.removeError(ValidationErrors.AdditionallyAddressNotInPolygon)
        validationModel.removeError(ValidationErrors.AdditionallyAddressNotUndefined)
    }

    private fun selectedPriceItem(): CarPriceItem? {
        // The selected item in the last published car list, or null before prices load.
        return _carPrices.value?.items?.firstOrNull { it.carPrice.isSelected }
    }

    private fun updateInexactPriceWarning() {
        val startInexact = startPoint?.isDopInexactPrice ?: false
        val finishInexact = finishPoint?.isDopInexactPrice ?: false
        val additionalAddress =
            (findAddressState.dataModel as FindAddressDataModel).model.mainRide.additionalAddress
        val additionalInexact = additionalAddress.any { it.isDopInexactPrice }
        // The warning is on if any point of the main route, stops included, has an approximate
        // price.
        _inexactPriceWarning.postValue(Event(startInexact || finishInexact || additionalInexact))
        _selectedCarPrice.postValue(Event(selectedPriceItem()))
    }

    private fun buildCarPricesState(isReturnCheck: Boolean = false, isFirstLoad: Boolean = false): CarPricesState {
        // isReturnCheck drops cars that have no return tariff. isFirstLoad is passed through to
        // the car list.
        return CarPricesState(formatList(isReturnCheck), isFirstLoad)
    }

    private fun formatList(isReturnCheck: Boolean): List<CarPriceItem> {
        val formatMainRide = mainRideFormState.carPrices
        val returnRide = returnRideFormState.carPrices

        val list = ArrayList<CarPriceItem>()

        for (mainRide in formatMainRide) {
            // Return tariffs are matched by car class title and provider title, not by id as
            // selectReturnPrice does.
            val typeRide = returnRide.firstOrNull {
                (mainRide.carClass.title == it.carClass.title)
                        && (mainRide.serviceProvider.title == it.serviceProvider.title)
            }
            var total = mainRide.price
            var totalRub = mainRide.priceRub
            var subaddress = mainRide.priceSubaddress
            if (isReturnRideEnabled) {
                // Without a matching return tariff the car cannot be offered for a round trip
                if (isReturnCheck && typeRide == null) {
                    mainRide.isSelected = false
                } else {
                    total += typeRide?.price ?: .0
                    subaddress += typeRide?.priceSubaddress ?: .0
                    totalRub += typeRide?.priceRub ?: .0
                    list += CarPriceItem(mainRide, total, subaddress, totalRub)
                }
            } else {
                list += CarPriceItem(mainRide, total, subaddress, totalRub)
            }
        }
        return list
    }

    private fun updatePolygonError(result: Boolean) {
        // A stop outside the polygon adds the stop polygon error and drops the main address error.
        if (!result) {
            validationModel.addError(ValidationErrors.AdditionallyAddressNotInPolygon)
            validationModel.removeError(ValidationErrors.AddressNotUndefined)
            return
        }
        validationModel.removeError(ValidationErrors.AdditionallyAddressNotInPolygon)
    }

    private fun updateAddressErrors(any1: Boolean, additionFlag: Boolean, any2: Boolean = true) {
        // A true first flag adds the error, chosen by additionFlag. A false flag removes it only
        // when the third flag allows it. Example: applyCheckedAddress removes the stop error only
        // after every stop has been checked and none is a price address.
        if (any1) {
            val error = if (additionFlag)
                ValidationErrors.AdditionallyAddressNotUndefined
            else
                ValidationErrors.AddressNotUndefined
            validationModel.addError(error)
        } else {
            if (any2) {
                val error = if (additionFlag)
                    ValidationErrors.AdditionallyAddressNotUndefined
                else
                    ValidationErrors.AddressNotUndefined
                validationModel.removeError(error)
            }
        }
    }

    private fun checkAddressPolygon(
        point: GoogleAddress,
        checkPolygon: (isPriceInexact: Boolean, isInPolygon: Boolean, errorMessage: String) -> Unit
    ) {
        // Stops are looked up with the app's default currency, not with the region tag used for
        // the route points.
        bookWebServiceRepository.payOrder(
            AppSettings.authToken(userId),
            point.placeId,
            userId,
            AppSettings.defaultCurrency()
        )
            .applySchedulers()
            .subscribeBy(
                onError = ParseErrorFunctionAlt(bookFindInteractor),
                onSuccess = { iwayAddress -> applyCheckedAddress(point, checkPolygon, iwayAddress) })
            .addTo(compositeDisposable)
    }

    private fun applyCheckedAddress(
        point: GoogleAddress,
        checkPolygon: (isPriceInexact: Boolean, isInPolygon: Boolean, errorMessage: String) -> Unit,
        iwayAddress: IwayAddress
    ) {
        // The polygon request and the local update below run independently. The polygon result
        // arrives later through the stop's callback.
        checkPolygonRequest(iwayAddress, checkPolygon)
        // The stop keeps its tag but takes the looked-up geometry and price-address flag.
        val checkedAddress = point.copy(
            geometry = iwayAddress.geometry,
            isDopInexactPrice = iwayAddress.isPriceAddress(AppSettings.priceAddressSettings())
        )
        val index = additionalAddresses.indexOfFirst { it.first.getTag() == point.getTag() }
        if (index >= 0) {
            additionalAddresses[index] = checkedAddress to additionalAddresses[index].second
        }
        additionalPriceState[point.getTag() ?: ""] = iwayAddress.isPriceAddress(AppSettings.priceAddressSettings())
        // Example with two stops: the first result leaves one entry in the map, so the round is
        // unfinished and an exact stop does not remove the error. The second result completes the
        // round, and if neither stop is a price address the error is removed.
        val allChecked = additionalPriceState.size == additionalAddresses.size
        val isPriceAddress = iwayAddress.isPriceAddress(AppSettings.priceAddressSettings())
        val allPriceAddresses = allChecked && additionalPriceState.values.none { it }
        updateAddressErrors(isPriceAddress, true, allPriceAddresses)
        if (allChecked) {
            additionalPriceState.clear()
        }
        (findAddressState.dataModel as FindAddressDataModel).model.mainRide.additionalAddress.clear()
        (findAddressState.dataModel as FindAddressDataModel).model.mainRide.additionalAddress
            .addAll(additionalAddresses.map { it.first })
        findAddressState.update()
        (paymentState.dataModel as PaymentDataModel).model.additionallyAddressCount = additionalAddresses.size
        paymentState.update()
        updateInexactPriceWarning()
    }

    private fun checkPolygonRequest(
        address: IwayAddress,
        checkPolygon: (isPriceInexact: Boolean, isInPolygon: Boolean, errorMessage: String) -> Unit
    ) {
        // A polygon check needs a selected car. The request sends the stop's place id with the
        // car's start and finish place ids.
        val currentPrice = findSelectedCar() ?: return

        val request = PolygonRequest(
            address.placeId,
            listOf(currentPrice.startPlace.place_id, currentPrice.finishPlace.place_id)
        )

        bookWebServiceRepository
            .fetchZoneTariff(AppSettings.authToken(userId), request, userId)
            .applySchedulers()
            .subscribeBy(
                onError = ParseErrorHandlerFunction(bookFindInteractor),
                onSuccess = { response ->
                    checkPolygon(
                        address.isPriceAddress(AppSettings.priceAddressSettings()),
                        response.isInPolygon(),
                        response.getErrorMessage()
                    )
                    updatePolygonError(response.isInPolygon())
                })
            .addTo(compositeDisposable)
    }

    /**
     * OTHER, FROM_FLIGHT and FROM_TRAIN are arrival fields. TO_FLIGHT and TO_TRAIN are departure
     * fields. setDate and bindDate split them this way.
     */
    enum class DateField {
        OTHER,
        FROM_FLIGHT,
        FROM_TRAIN,
        TO_FLIGHT,
        TO_TRAIN
    }

    /**
     * Split the same way as DateField, by setTime and bindTime.
     */
    enum class TimeField {
        OTHER,
        FROM_FLIGHT,
        FROM_TRAIN,
        TO_FLIGHT,
        TO_TRAIN
    }

    /**
     * From types pick the starting place's fields. The To airport and train types also say whether
     * a departure time is shown.
     */
    sealed class RideFieldType {
        data object FromAirport : RideFieldType()

        data object FromDefault : RideFieldType()

        data object FromTrain : RideFieldType()

        data class ToAirport(val isDepartureTimeVisible: Boolean = true) : RideFieldType()

        data object ToDefault : RideFieldType()

        data class ToTrain(val isDepartureTimeVisible: Boolean = true) : RideFieldType()
    }

    data class SavedRideState(
        val flightNumber: String,
        val terminalNumber: String,
        val trainCarriageNumber: String,
        val trainNumber: String,
        val departureTerminalNumber: String
    )

    data class SavedState(
        val startPlace: String,
        val finishPlace: String,
        val mainRideState: SavedRideState,
        val returnRideState: SavedRideState
    )

    /**
     * from holds the arrival date and time and to holds the departure date and time, each null
     * when it cannot be parsed.
     */
    data class SavedTime(
        val from: DateTimeValue?,
        val to: DateTimeValue?,
        val isToAirPortOrTrain: Boolean
    )

    /**
     * The screen states of the price search. Default carries the search and clear flags, and
     * PriceAccuracy carries the approximate-price flags of the start, the finish and the stops.
     */
    sealed class FindPricesState {
        data class Default(
            val isPriceSearch: Boolean = false,
            val isFromClear: Boolean = false,
            val isToClear: Boolean = false
        ) : FindPricesState()

        data object ErrorFindPrices : FindPricesState()

        class PriceAccuracy(
            val isStartPriceAddress: Boolean,
            val isFinishPriceAddress: Boolean,
            val hasAdditionalPriceAddress: Boolean
        ) : FindPricesState()

        data object Loading : FindPricesState()

        data object NoPrices : FindPricesState()

        data class ShowPrices(
            val isSwitchButtonVisible: Boolean = false,
            val isAdditionalAddressesVisible: Boolean = false,
            val cancelTime: Int = 0
        ) : FindPricesState()

        data class SimpleErrorFindPrice(val message: String) : FindPricesState()
    }
}

/**
 * This and MainDateCheckFunctionAlt both forward to checkMainRideDate. As separate classes without
 * equals, their instances never compare equal.
 */
private class MainDateCheckFunction(
    private val viewModel: BookFindViewModel
) : () -> Unit {
    /**
     * Runs the main date check. The form state's date callback holds this object.
     */
    override fun invoke() {
        viewModel.checkMainRideDate()
    }
}

private class MainDateCheckFunctionAlt(
    private val viewModel: BookFindViewModel
) : () -> Unit {
    /**
     * Runs the main date check after a recommended-time request ends.
     */
    override fun invoke() {
        viewModel.checkMainRideDate()
    }
}

/**
 * Rx error consumer that passes the failure to an ErrorHandler. BookFindInteractor is passed as
 * that handler.
 */
private class ParseErrorFunction(
    private val errorHandler: ErrorHandler
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        errorHandler.parseError(error)
    }
}

private class ParseErrorFunctionAlt(
    private val errorHandler: ErrorHandler
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        errorHandler.parseError(error)
    }
}

private class ParseErrorResultFunction(
    private val errorHandler: ErrorHandler
) : (Throwable) -> Boolean {
    /**
     * Returns whatever parseError reports for the failure.
     */
    override fun invoke(error: Throwable): Boolean {
        return errorHandler.parseError(error)
    }
}

private class ParseErrorHandlerFunction(
    private val errorHandler: ErrorHandler
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        errorHandler.parseError(error)
    }
}

private class ReturnDateCheckFunction(
    private val viewModel: BookFindViewModel
) : () -> Unit {
    /**
     * Runs the return date check after the return ride's recommended-time request ends.
     */
    override fun invoke() {
        viewModel.checkReturnRideDate()
    }
}
