/*
 * Drives the payment step of a booking screen: it reads the payment and address models from the
 * booking contract, subscribes in onCreate to their streams and to the contract's other streams,
 * and turns each emission into LiveData for the view (price texts, which payment buttons show,
 * validation errors, loading and result events). Payment-type choices and the terms flag are
 * written straight into the shared PaymentDataModel, and the contract is then told through
 * setErrorMessage with this instance's requestId. onCreate runs before onStart. After a user
 * change or a discount, the two models are reloaded and both methods run again.
 */
package app.book.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.navigation.ScreenNavigator
import app.booking.RideRepository
import app.book.account.BookingContract
import app.photo.files.isRussianLocale
import app.photo.files.observeOnMainObservable
import app.provider.BoolCombiner
import app.provider.PairCalculator
import app.provider.PriceCalculator
import app.provider.PriceFormula
import app.provider.UiState
import app.version.GetFormattedPriceUseCase
import io.reactivex.disposables.Disposable
import java.util.UUID
import list.BaseViewModel
import list.ConsumableEvent
import list.LoadingEvent
import list.TitledItem
import list.ValueEvent
import no.subscribeBy
import no.track
import ru.belrolia.iwayapp.domain.model.book.book.CalculatorNewPriceResult
import ru.belrolia.iwayapp.domain.model.book.book.FindAddressDataModel
import ru.belrolia.iwayapp.domain.model.book.book.PayType
import ru.belrolia.iwayapp.domain.model.book.book.PaymentDataModel
import ru.belrolia.iwayapp.domain.model.book.book.PaymentModel
import ru.belrolia.iwayapp.domain.model.book.book.ValidationModel
import ya.Router

class PaymentViewModel(
    private val bookFindInteractor: BookingContract,
    private val getPaymentTermsUseCase: RideRepository,
    private val getPriceUseCase: PriceCalculator,
    private val getFormattedPriceUseCase: GetFormattedPriceUseCase,
    private val showPaymentButtonUseCase: PairCalculator,
    private val isShowSelderexPaymentButtonUseCase: BoolCombiner,
    private val getSelderexMilesPriceUseCase: PriceFormula,
    private val validationModel: ValidationModel,
    private val router: Router) : BaseViewModel() {
    /**
     * Kept so that a rerun of onCreate can dispose the previous user-change subscription before it
     * subscribes again.
     */
    private var userDisposable: Disposable? = null
    /**
     * Kept so that a rerun of onCreate can dispose the previous address-model subscription before
     * it subscribes again.
     */
    private var stateDisposable: Disposable? = null
    /**
     * Set from whether the payment model's promo code is non-empty, and forced true when any price
     * result arrives; it decides whether the address handler republishes the calculator result.
     */
    private var promoCodeEntered = false
    /**
     * Last result from observePrices; while it is null, the address handler re-emits the existing
     * event instead.
     */
    private var calculatorResult: CalculatorNewPriceResult? = null
    /**
     * Replaced on a user change with getPaymentModel(true) and on a discount with
     * getPaymentModel(false); every cast below expects its dataModel to be a PaymentDataModel.
     */
    private var paymentDataState = bookFindInteractor.getPaymentModel()
    private var findAddressState = bookFindInteractor.getFindAddressModel()
    /**
     * Filled from the payment terms stream and passed to openLink in openTermsPage; it stays empty
     * until that stream emits.
     */
    private var promoCode = ""
    /**
     * Generated once per view model and sent with every setErrorMessage call from the three select
     * methods.
     */
    private val requestId: String = UUID.randomUUID().toString()

    /**
     * Adds the main leg price to the return leg price, but only when the address model has
     * isReturnRideEnable. Each leg is computed by the PriceFormula from its base, address, table,
     * toolRoad and children prices, with the shared additional-address count. Example: a main leg
     * of 10.0 and a return leg of 8.0 give 18.0 with the return on and 10.0 with it off. The
     * result feeds the miles text only.
     */
    private fun calculateTotalPrice(item: PaymentModel): Double {
        val mainPriceModel = item.mainPriceModel
        val mainPrice = getSelderexMilesPriceUseCase.calculate(
            mainPriceModel.price,
            item.additionallyAddressCount,
            mainPriceModel.addressPrice,
            mainPriceModel.tablePrice,
            mainPriceModel.toolRoadPrice,
            mainPriceModel.childrenPrice
        )
        val returnPriceModel = item.returnPriceModel
        return mainPrice + if ((findAddressState.dataModel as FindAddressDataModel).model.isReturnRideEnable) {
            getSelderexMilesPriceUseCase.calculate(
                returnPriceModel.price,
                item.additionallyAddressCount,
                returnPriceModel.addressPrice,
                returnPriceModel.tablePrice,
                returnPriceModel.toolRoadPrice,
                returnPriceModel.childrenPrice
            )
        } else {
            0.0
        }
    }

    /**
     * Each public getter exposes the private MutableLiveData just above it as read-only, and the
     * names differ: secondaryCheckLive carries the terms flag, and personalAccountState carries
     * secondaryCheckLiveData.
     */
    private val personalAccountLiveData = MutableLiveData<Boolean>()
    val payCardLayoutState: LiveData<Boolean> get() = personalAccountLiveData
    private val priceTextLiveData = MutableLiveData<String>()
    val priceTextState: LiveData<String> get() = priceTextLiveData
    private val termsAcceptedLiveData = MutableLiveData<Boolean>()
    val secondaryCheckLive: LiveData<Boolean> get() = termsAcceptedLiveData
    private val secondaryCheckLiveData = MutableLiveData<Boolean>()
    val personalAccountState: LiveData<Boolean> get() = secondaryCheckLiveData
    private val tertiaryCheckLiveData = MutableLiveData<Boolean>()
    val feeState: LiveData<Boolean> get() = tertiaryCheckLiveData

    /**
     * The first inner pair holds the values of item.errors and item.responseMessages, and the
     * second holds those of checkTimeErrors and checkTimeResponseMessages.
     */
    private val validationErrorsLiveData =
        MutableLiveData<Pair<Pair<List<Int>, List<String>>, Pair<List<Int>, List<String>>>>()
    val validationErrorsState: LiveData<Pair<Pair<List<Int>, List<String>>, Pair<List<Int>, List<String>>>>
        get() = validationErrorsLiveData

    private val billAvailableLiveData = MutableLiveData<Boolean>()
    val billAvailableState: LiveData<Boolean> get() = billAvailableLiveData
    private val feeLiveData = MutableLiveData<String>()
    val milesTextState: LiveData<String> get() = feeLiveData

    /**
     * Taken from the contract rather than created here, and exposed as calculatorResultLive.
     */
    private val payTypesLiveData = bookFindInteractor.searchLiveData

    /**
     * Holds a LoadingEvent, a TitledItem or a ValueEvent of a price result, and is exposed as
     * payTypesState.
     */
    private val calculatorResultLiveData = MutableLiveData<ConsumableEvent<*>>()
    val payTypesState: LiveData<ConsumableEvent<*>> get() = calculatorResultLiveData

    private val promoCodeValidLiveData = MutableLiveData<Boolean>()
    val promoCodeValidState: LiveData<Boolean> get() = promoCodeValidLiveData
    private val cloudPaymentLiveData = MutableLiveData<ConsumableEvent<*>>()
    val cloudPaymentState: LiveData<ConsumableEvent<*>> get() = cloudPaymentLiveData

    /**
     * Combined flags for the RalneNix mode; isRalneNixEnabled reads the first of them.
     */
    private val ralneNixLiveData = MutableLiveData<RalneNixUiState>()
    val ralneNixState: LiveData<RalneNixUiState> get() = ralneNixLiveData

    /**
     * Called in onCreate and again on each payment model emission, so the bill flag follows the
     * current isPersonalAccount value.
     */
    private fun updateBillAvailability() {
        val isPersonalAccount = (paymentDataState.dataModel as PaymentDataModel).model.isPersonalAccount
        val res = isShowSelderexPaymentButtonUseCase.combine(isPersonalAccount, String().isRussianLocale())
        billAvailableLiveData.value = res
    }

    override fun onCreate() {
        // Clearing first drops the subscriptions from an earlier run, so the reruns triggered
        // below do not stack duplicate subscribers.
        disposables.clear()

        getPaymentTermsUseCase.observable
            .subscribe { code ->
                promoCode = code!!
            }
            .track(disposables)

        // The card and cash button flags come from the two payment-model fields; for a personal
        // account, updatePaymentOptions overrides both.
        updatePaymentOptions(
            showPaymentButtonUseCase.calculate(
                (paymentDataState.dataModel as PaymentDataModel).model.toCardPayments,
                (paymentDataState.dataModel as PaymentDataModel).model.toCardAndCash
            )
        )

        // Terms start out accepted on every onCreate, including reruns after a user change or a
        // discount.
        termsAcceptedLiveData.value = true
        updateBillAvailability()

        paymentDataState.observable.subscribe { model ->
            updateBillAvailability()
            promoCodeEntered = (model.dataModel as PaymentDataModel).model.promoCode.isNotEmpty()
            // Only an empty promo code resets the price texts here; when a code is set, the prices
            // wait for observePrices.
            if ((model.dataModel as PaymentDataModel).model.promoCode.isEmpty()) {
                promoCodeValidLiveData.value = false
                priceTextLiveData.value = getFormattedPriceUseCase.format(bookFindInteractor.calculateTotal(
                    (paymentDataState.dataModel as PaymentDataModel).model))

                // The miles text uses the formula-based total and passes true as the formatter's
                // second argument, unlike the main price text.
                feeLiveData.value = getFormattedPriceUseCase.format(
                    calculateTotalPrice((paymentDataState.dataModel as PaymentDataModel).model),
                    true
                )
            }
        }.track(disposables)

        validationModel.observer.subscribe { item ->
            val errors = ArrayList<Int>()
            errors.clear()
            // Map values are copied in iteration order and the keys are dropped, so each list has
            // one entry per map entry.
            for (entry in item.errors.entries) {
                errors.add(entry.value)
            }
            val respose = ArrayList<String>()
            respose.clear()
            for (entry in item.responseMessages.entries) {
                respose.add(entry.value)
            }

            val errors1 = ArrayList<Int>()
            errors1.clear()
            for (entry in item.checkTimeErrors.entries) {
                errors1.add(entry.value)
            }

            val respose1 = ArrayList<String>()
            respose1.clear()
            for (entry in item.checkTimeResponseMessages.entries) {
                respose1.add(entry.value)
            }

            // postValue is used, so this stream may emit off the main thread.
            validationErrorsLiveData.postValue(
                Pair(
                    errors to respose,
                    errors1 to respose1
                )
            )
        }.track(disposables)

        // A user change reloads the payment and address models (the new user's saved order); a
        // promo price restarts the screen on the models it was applied to.
        userDisposable?.dispose()
        // Disposing the old handle first matters because this handler calls onCreate again, and
        // that call subscribes anew.
        userDisposable =
            bookFindInteractor.observeErrors().subscribeBy(onNext = {
                paymentDataState = bookFindInteractor.getPaymentModel(true)
                findAddressState = bookFindInteractor.getFindAddressModel(true)
                onCreate()
                onStart()
            }).track(disposables)
        // Switched to the main thread before reloading, because onCreate then sets LiveData values
        // directly.
        bookFindInteractor.observeDiscounts().observeOnMainObservable().subscribeBy(onNext = {
            paymentDataState = bookFindInteractor.getPaymentModel(false)
            findAddressState = bookFindInteractor.getFindAddressModel(false)
            onCreate()
            onStart()
        })
            .track(disposables)
        // true publishes a LoadingEvent, and false replaces it with a TitledItem.
        bookFindInteractor.observeAdditional()
            .subscribeBy(onNext = {
                if (it)
                    calculatorResultLiveData.value = LoadingEvent()
                else
                    calculatorResultLiveData.value = TitledItem()
            })
            .track(
                disposables
            )
        // A price result marks the promo as entered even when the model's code is empty. It stores
        // the result for later re-emission and refreshes both price texts before publishing the
        // result.
        bookFindInteractor.observePrices().subscribeBy(onNext = {
            promoCodeEntered = true
            calculatorResult = it
            val model = (paymentDataState.dataModel as PaymentDataModel).model
            priceTextLiveData.value = getFormattedPriceUseCase.format(bookFindInteractor.calculateTotal(model))

            feeLiveData.value = getFormattedPriceUseCase.format(
                calculateTotalPrice(model),
                true
            )
            calculatorResultLiveData.value = ValueEvent(it)
        })
            .track(disposables)

        // postValue is used, so this stream may emit on any thread.
        bookFindInteractor.observeCities().subscribeBy(onNext = {
                cloudPaymentLiveData.postValue(ValueEvent(it))
            })
            .track(
                disposables
            )
        stateDisposable?.dispose()
        // Each address emission rebuilds the RalneNix UI state. With RalneNix enabled, the
        // Selderex, promo and card flags are all false. Otherwise, Selderex uses the same check as
        // updateBillAvailability, promo follows promoCodeEntered, and card is on only when
        // secondaryCheckLiveData is true, with null counting as false.
        stateDisposable = findAddressState.observable
            .subscribe { event ->
                var isCardButtonOn = true
                val isSelderexOn = if ((event.dataModel as FindAddressDataModel).model.isRalneNixEnabled) {
                    false
                } else {
                    val isPersonalAccount = (paymentDataState.dataModel as PaymentDataModel).model.isPersonalAccount
                    isShowSelderexPaymentButtonUseCase.combine(isPersonalAccount, String().isRussianLocale())
                }
                val isPromoOn = if ((event.dataModel as FindAddressDataModel).model.isRalneNixEnabled) {
                    false
                } else {
                    promoCodeEntered
                }
                if ((event.dataModel as FindAddressDataModel).model.isRalneNixEnabled) {
                    isCardButtonOn = false
                } else {
                    if (!(secondaryCheckLiveData.value ?: false)) {
                        isCardButtonOn = false
                    }
                }

                ralneNixLiveData.value = RalneNixUiState(
                    (event.dataModel as FindAddressDataModel).model.isRalneNixEnabled,
                    isSelderexOn,
                    isPromoOn,
                    isCardButtonOn,
                )

                // With RalneNix off and a promo entered, the last calculator result is republished
                // unless a load is in progress or nothing has been published yet. In every other
                // case the plain total text is restored; for example, RalneNix on gives
                // formatTotalPrice even when a promo is entered.
                if (!(event.dataModel as FindAddressDataModel).model.isRalneNixEnabled && promoCodeEntered) {
                    if (calculatorResultLiveData.value !is LoadingEvent) {
                        val tmp = calculatorResultLiveData.value
                        if (tmp != null) {
                            calculatorResultLiveData.value = (if (calculatorResult == null) {
                                tmp
                            } else {
                                ValueEvent(calculatorResult!!)
                            })
                        }
                    }
                } else {
                    priceTextLiveData.value = formatTotalPrice()
                }
            }.also {
                it.track(
                    disposables
                )
            }

        // Each title emission first retries in the contract and then switches the pay type to
        // card, which also calls setErrorMessage.
        bookFindInteractor
            .observeTitles()
            .observeOnMainObservable()
            .subscribeBy(onNext = {
                bookFindInteractor.onRetry()
                selectCardPayment()
            })
            .track(
                disposables
            )
    }

    /**
     * Gives the same text the payment handler sets when no promo code is present.
     */
    fun formatTotalPrice(): String = getFormattedPriceUseCase.format(bookFindInteractor.calculateTotal((paymentDataState.dataModel as PaymentDataModel).model))

    /**
     * False until ralneNixLiveData holds a value.
     */
    val isRalneNixEnabled: Boolean get() = ralneNixLiveData.value?.isRalneNixOn == true

    /**
     * Pushes the model's basic payment system to the terms repository and shows the card layout
     * from isPersonalAccount; it runs again after every reload triggered in onCreate.
     */
    override fun onStart() {
        getPaymentTermsUseCase.setBasicPaymentSystem((paymentDataState.dataModel as PaymentDataModel).model.basicPaymentSystem)
        personalAccountLiveData.value = (paymentDataState.dataModel as PaymentDataModel).model.isPersonalAccount
    }

    fun resetCalculator() {
        bookFindInteractor.onPayClicked()
    }

    val calculatorResultLive get() = payTypesLiveData

    /**
     * A personal account forces secondary on and fee off, whatever the result. Otherwise Idle
     * turns a flag on and Loading turns it off; for example, (Idle, Loading) gives secondary true
     * and fee false.
     */
    private fun updatePaymentOptions(result: Pair<UiState, UiState>) {
        if ((paymentDataState.dataModel as PaymentDataModel).model.isPersonalAccount) {
            secondaryCheckLiveData.value = true
            tertiaryCheckLiveData.value = false
            return
        }
        when (result.first) {
            UiState.Idle -> secondaryCheckLiveData.value = true
            UiState.Loading -> secondaryCheckLiveData.value = false
        }

        when (result.second) {
            UiState.Idle -> tertiaryCheckLiveData.value = true
            UiState.Loading -> tertiaryCheckLiveData.value = false
        }
    }

    fun setTermsAccepted(checked: Boolean) {
        // The model is always written. The LiveData is only set on a real change.
        (paymentDataState.dataModel as PaymentDataModel).model.termsEnable = checked
        if (termsAcceptedLiveData.value == checked) return
        termsAcceptedLiveData.value = checked
    }

    /**
     * Flips only the LiveData. Unlike setTermsAccepted, it does not write termsEnable, and a null
     * value stays null.
     */
    fun toggleTermsAccepted() {
        termsAcceptedLiveData.value = termsAcceptedLiveData.value?.not()
    }

    /**
     * Opens a link built from whatever promoCode the terms stream last delivered.
     */
    fun openTermsPage() {
        router.open(ScreenNavigator.openLink(promoCode))
    }

    /**
     * Each select method overwrites payType on the shared model and then notifies the contract
     * with requestId.
     */
    fun selectCardPayment() {
        (paymentDataState.dataModel as PaymentDataModel).model.payType = PayType.CARD
        bookFindInteractor.setErrorMessage(requestId)
    }

    fun selectSelderexMilesPayment() {
        (paymentDataState.dataModel as PaymentDataModel).model.payType = PayType.SELDEREX_MILES
        bookFindInteractor.setErrorMessage(requestId)
    }

    fun selectBillPayment() {
        (paymentDataState.dataModel as PaymentDataModel).model.payType = PayType.BILL
        bookFindInteractor.setErrorMessage(requestId)
    }

    /**
     * Closes the form and shows loading first. Navigation to the search screen, with the address
     * model's userId, happens only when isRalneNix is true.
     */
    fun submitPayment(isRalneNix: Boolean) {
        bookFindInteractor.onFormClosed()
        bookFindInteractor.setLoadingVisible(true)
        if (isRalneNix) {
            router.navigate(ScreenNavigator.searchScreen((findAddressState.dataModel as FindAddressDataModel).model.userId))
        }
    }
}
