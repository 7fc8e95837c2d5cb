package interactor

import app.errors.ErrorHandler
import book.validation.BookingTimeResult
import io.reactivex.Observable
import io.reactivex.Single
import ru.belrolia.iwayapp.domain.model.book.book.FindAddressDataModel
import ru.belrolia.iwayapp.domain.model.book.book.GoogleAddress
import ru.belrolia.iwayapp.domain.model.book.book.PaymentDataModel
import ru.belrolia.iwayapp.domain.model.common.UIStateModel

/**
 * The booking form shared by the address and payment steps: the two step states, the events the
 * address step reacts to, and the calls it makes back into the form.
 */
interface BookFindInteractor : ErrorHandler {
    fun findAddressState(): UIStateModel<FindAddressDataModel>

    fun paymentState(): UIStateModel<PaymentDataModel>

    fun createFindAddressState(isNew: Boolean): UIStateModel<FindAddressDataModel>

    fun createPaymentState(isNew: Boolean): UIStateModel<PaymentDataModel>

    fun refreshPayment(isEnabled: Boolean)

    fun refreshPricesEvents(): Observable<Unit>

    fun mainRideDateErrors(): Observable<String>

    fun returnRideDateErrors(): Observable<String>

    fun userIdChanges(): Observable<String>

    /**
     * first is true for a check-time error, second is the message.
     */
    fun mainRideCheckTimeErrors(): Observable<Pair<Boolean, String>>

    fun returnRideCheckTimeErrors(): Observable<Pair<Boolean, String>>

    fun serverErrorClears(): Observable<Unit>

    fun restoreActivityEvents(): Observable<Boolean>

    /**
     * The whole route: start, stops, finish.
     */
    fun addressesChanges(): Observable<List<GoogleAddress>>

    fun mainRideDateCheckResults(): Observable<Pair<BookingTimeResult, BookingTimeResult>>

    fun handleError(error: Throwable): Boolean

    override fun parseError(error: Throwable): Boolean = handleError(error)

    fun setPricesShown(isShown: Boolean)

    fun checkPromoCode(host: String, promoCode: String)

    fun prepareSearch(): Single<Unit>

    fun setFlexibleTariff(flexibleTariff: Boolean, flexibleTariffAgreement: Boolean)

    fun onCarPriceSelected()

    fun onPricesLoaded()

    fun onDateCheckStarted()
}
