package repository

import io.reactivex.Single
import ru.belrolia.iwayapp.domain.model.book.PolygonRequest
import ru.belrolia.iwayapp.domain.model.book.PolygonResponse
import ru.belrolia.iwayapp.domain.model.book.book.CarPrice
import ru.belrolia.iwayapp.domain.model.book.book.IwayAddress
import ru.belrolia.iwayapp.domain.model.book.book.book.RecommendedResult

/**
 * The booking web service calls of the address step.
 */
interface BookWebServiceRepository {
    fun getAddressById(token: String?, placeId: String, userId: String, currency: String): Single<IwayAddress>

    fun findCarPrices(
        token: String?,
        userId: String,
        fromLatLng: String,
        toLatLng: String,
        currency: String
    ): Single<List<CarPrice>>

    fun findRecommendedTime(token: String?, priceId: Int, time: String, userId: String): Single<RecommendedResult>

    fun checkAddressInPolygon(token: String?, request: PolygonRequest, userId: String): Single<PolygonResponse>
}
