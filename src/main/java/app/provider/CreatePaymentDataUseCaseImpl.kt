/*
 * Creates an order and then builds payment data for the first one or two booked sessions in the
 * response. The result is PaymentResult.Success holding one or two PaymentSuccess entries, or
 * PaymentResult.Error wrapping the order response. Both createPayment calls run synchronously
 * inside flatMap after the unauthorized user has been updated.
 */
package app.provider

import app.api.OrderApi
import app.booking.UpdateUnAuthorizedUserUseCase
import app.platform.CrashReporter
import app.prefs.AppPreferences
import io.reactivex.Single
import ru.belrolia.iwayapp.domain.model.book.book.PayType
import ru.belrolia.iwayapp.domain.model.book.book.book.OrderRequest
import ru.belrolia.iwayapp.domain.model.book.book.book.PaymentResult
import ru.belrolia.iwayapp.domain.model.book.book.book.PaymentSuccess

class CreatePaymentDataUseCaseImpl(
        private val bookWebServiceRepository: OrderApi,
        private val updateUnAuthorizedUserUseCase: UpdateUnAuthorizedUserUseCase
) : PriceOrderCreator {
    override fun createPayment(
            uuid:String,
        userId:String,
        orderRequest:OrderRequest,
        paymentType: PayType,
        privacyPolicyAcceptAll:Boolean,
        isLegacy:Boolean,
        totalPrice:Double): Single<PaymentResult> {
        return bookWebServiceRepository.createOrderRequest(
            uuid,
            AppPreferences.getBookTokenForUser(userId),
            orderRequest, isLegacy
        )
                .flatMap { orderResponse ->
                    if (!orderResponse.isError()) {
                        // Duplicate transaction ids collapse in the set. Results with transactions
                        // 7 and 7 give size 1 and nothing is logged, while 7 and 8 log a count of
                        // 2. Processing continues either way.
                        val transactions = orderResponse.result?.map { it.transaction }?.toSet()
                        if ((transactions?.size ?: 0) > 1) {
                            CrashReporter.logMessage("CreatePaymentDataUseCaseImpl() - count transactions: ${transactions?.size}!" )
                        }
                        // --- create payment data:
                        // legacy orders keep the given total, others sum the booked prices
                        val amount = if (isLegacy) totalPrice else orderResponse.result?.sumByDouble { it.price } ?: 0.0
                        val bookingResult = orderResponse.result?.firstOrNull()
                        // Only the second entry is read, so any entries after it get no payment
                        // data.
                        val bookingTwoSession = orderResponse.result?.getOrNull(1)
                        updateUnAuthorizedUserUseCase.update(userId, orderRequest, privacyPolicyAcceptAll)
                        // The first booking defaults to transaction -1 when missing. The full
                        // amount, for example 30.5, is passed for this session and again for the
                        // second.
                        val paymentData1 = bookWebServiceRepository.createPayment(bookingResult?.transaction ?: -1, userId, amount)
                        // Missing first-booking fields fall back to -1, 0.0 or an empty string.
                        val paymentSuccess1 = PaymentSuccess(
                                paymentData1,
                                bookingResult?.transaction ?: -1,
                                bookingResult?.orderId ?: -1,
                                bookingResult?.tripId ?: -1,
                                bookingResult?.price ?: 0.0,
                                bookingResult?.currency ?: "",
                                bookingResult?.bookerNumber ?: "")
                        var paymentSuccess2: PaymentSuccess? = null
                        // This block runs only when the result has at least two entries; otherwise
                        // paymentSuccess2 stays null.
                        if (bookingTwoSession != null) {
                            val paymentData2 = bookWebServiceRepository.createPayment(bookingTwoSession.transaction, userId, amount)
                            paymentSuccess2 = PaymentSuccess(
                                    paymentData2,
                                    bookingTwoSession.transaction,
                                    bookingTwoSession.orderId,
                                    bookingTwoSession.tripId,
                                    bookingTwoSession.price,
                                    bookingTwoSession.currency,
                                    bookingTwoSession.bookerNumber)
                        }
                        Single.just(PaymentResult.Success(paymentSuccess1, paymentSuccess2))
                    } else {
                        // This path makes no user update and no payment call.
                        Single.just(PaymentResult.Error(orderResponse))
                    }
                }
    }
}
