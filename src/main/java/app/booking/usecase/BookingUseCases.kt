package app.booking.usecase

import ru.belrolia.iwayapp.domain.model.book.book.AdditionallyModel
import ru.belrolia.iwayapp.domain.model.book.book.CarPrice
import ru.belrolia.iwayapp.domain.model.book.book.FindAddressModel
import ru.belrolia.iwayapp.domain.model.book.book.PaymentModel
import ru.belrolia.iwayapp.domain.model.book.book.SelectPassengersModel
import ru.belrolia.iwayapp.domain.model.book.book.book.AdditionalService
import ru.belrolia.iwayapp.domain.model.book.book.book.Order
import ru.belrolia.iwayapp.domain.model.book.book.book.OrderRequest
import ru.belrolia.iwayapp.domain.model.book.book.book.Passenger

/** The passengers of an order, from the passengers step. */
interface GetPassengersUseCase {
    fun getPassengers(passengersModel: SelectPassengersModel): List<Passenger>
}

/** The paid extras (flexible sign, toll road, child seats) a ride is ordered with. */
interface GetFlexibleServicesUseCase {
    fun getAdditionalServices(
        carPrice: CarPrice,
        withFlexibleTable: Boolean,
        withToolRoad: Boolean,
        listChildrenId: List<Int>,
        isReturnTrip: Boolean = false
    ): List<AdditionalService>
}

/** The orders (main ride, and the return ride when there is one) of a booking. */
interface CreateTripsUseCase {
    fun createOrders(
        findAddressModel: FindAddressModel,
        passengersModel: SelectPassengersModel,
        additionallyModel: AdditionallyModel,
        paymentModel: PaymentModel
    ): List<Order>
}

/** The order request sent for a booking. */
interface OrderRequestFactory {
    fun createOrderRequest(
        findAddressModel: FindAddressModel,
        passengersModel: SelectPassengersModel,
        additionallyModel: AdditionallyModel,
        paymentModel: PaymentModel
    ): OrderRequest
}
