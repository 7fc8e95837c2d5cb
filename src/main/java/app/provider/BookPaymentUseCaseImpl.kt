/*
 * Creates an order and, for some payment types, follows it with a second server call, emitting the
 * final OrderResponse. The order request uses the book token stored for the user. After a pause, a
 * response without an error updates the unauthorized user's data and then branches on the payment
 * type. An error response passes straight through with no further calls.
 */
package app.provider

import app.api.OrderApi
import app.booking.UpdateUnAuthorizedUserUseCase
import app.errors.IllegalEventException
import app.prefs.AppPreferences
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.belrolia.iwayapp.domain.model.book.book.PayType
import ru.belrolia.iwayapp.domain.model.book.book.book.OrderRequest
import ru.belrolia.iwayapp.domain.model.book.book.book.OrderResponse
import ru.belrolia.iwayapp.domain.model.book.book.book.PayUrl

class BookPaymentUseCaseImpl(
        private val bookWebServiceRepository: OrderApi,
        private val updateUnAuthorizedUserUseCase: UpdateUnAuthorizedUserUseCase
) : OrderCreator {
    override fun createOrder(
            uuid: String,
            userId: String,
            orderRequest: OrderRequest,
            paymentType: PayType,
            privacyPolicyAcceptAll: Boolean,
            isLegacy: Boolean
    ): Single<OrderResponse> {
        // The response is held back 5 seconds for SELDEREX_MILES and 5 milliseconds for every
        // other type before flatMap runs.
        return bookWebServiceRepository.createOrderRequest(
            uuid,
            AppPreferences.getBookTokenForUser(userId),
            orderRequest, isLegacy
        )
                .delay(5L, if (paymentType == PayType.SELDEREX_MILES) TimeUnit.SECONDS else TimeUnit.MILLISECONDS)
                .flatMap { orderResponse ->
                    if (!orderResponse.isError()) {
                        // This update is called only for its effect, before the branch is chosen.
                        // It runs even when the type falls to the throwing else branch.
                        updateUnAuthorizedUserUseCase.update(userId, orderRequest, privacyPolicyAcceptAll)
                        // Any type other than CARD, SELDEREX_MILES or BILL throws inside flatMap,
                        // so the returned Single fails.
                        when (paymentType) {
                            // CARD confirms the order and emits the confirm call's own response.
                            PayType.CARD -> bookWebServiceRepository.confirmOrder(
                                    AppPreferences.getBookTokenForUser(userId), orderResponse, userId)

                            // The transaction comes from the first result and is -1 when the list
                            // is empty or null. retry(1) allows up to two attempts. The emitted
                            // response keeps the error, result and approve fields and carries the
                            // new pay url.
                            PayType.SELDEREX_MILES -> bookWebServiceRepository.cancelOrder(AppPreferences.getBookTokenForUser(userId),
                                    orderResponse.result?.firstOrNull()?.transaction ?: -1, userId)
                                    .retry(1)
                                    .map { payUrlResult ->
                                        OrderResponse(orderResponse.error,
                                                orderResponse.result,
                                                orderResponse.approve,
                                                PayUrl(payUrlResult.payUrl))
                                    }

                            PayType.BILL -> bookWebServiceRepository.confirmOrderWithPayment(
                                    AppPreferences.getBookTokenForUser(userId), orderResponse, userId, isLegacy)

                            else -> throw IllegalEventException()
                        }
                    } else {
                        // Neither the user update nor any payment call happens on this path.
                        Single.just(orderResponse)
                    }
                }
    }
}
