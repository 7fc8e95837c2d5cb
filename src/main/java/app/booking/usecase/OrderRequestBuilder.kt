/*
 * Wraps the orders from CreateTripsUseCase into one OrderRequest. It adds the currency from the
 * settings region tag, the language from defaultLanguage("") and the user ID from the address
 * model.
 */
package app.booking.usecase

import app.photo.files.defaultLanguage
import app.prefs.AppSettings
import ru.belrolia.iwayapp.domain.model.book.book.AdditionallyModel
import ru.belrolia.iwayapp.domain.model.book.book.FindAddressModel
import ru.belrolia.iwayapp.domain.model.book.book.PaymentModel
import ru.belrolia.iwayapp.domain.model.book.book.SelectPassengersModel
import ru.belrolia.iwayapp.domain.model.book.book.book.OrderRequest

internal class OrderRequestBuilder(
        private val preferenceWrapper: AppSettings,
        private val createTripsUseCase: CreateTripsUseCase,
) : OrderRequestFactory {

    override fun createOrderRequest(
            findAddressModel: FindAddressModel,
            passengersModel: SelectPassengersModel,
            additionallyModel: AdditionallyModel,
            paymentModel: PaymentModel
    ): OrderRequest {
        // createOrders sets the same region tag, language and user ID on each trip, so the request
        // and its trips agree on them.
        return OrderRequest(
                currency = preferenceWrapper.regionTag,
                lang = defaultLanguage(""),
                trips = createTripsUseCase.createOrders(
                        findAddressModel, passengersModel, additionallyModel, paymentModel
                ),
                userId = findAddressModel.userId
        )
    }

}
