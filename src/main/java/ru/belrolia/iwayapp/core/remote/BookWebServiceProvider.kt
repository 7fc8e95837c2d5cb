/*
 * Declares the Retrofit HTTP contract for booking: login settings, address and transport-hub
 * lookup, zone checks, car prices, orders, payment, trip history, cancellation and documents.
 * Retrofit builds the implementation from the annotations and fills the {version} path segment per
 * call, except on endpoints fixed to v4. Most calls return an RxJava Single that performs the
 * request when subscribed and emits the parsed body or an error. getCostCenters is the only
 * suspend function and returns its body directly. Language, user id and similar context are passed
 * per call, because the interface holds no state.
 */
package ru.belrolia.iwayapp.core.remote

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import ru.belrolia.iwayapp.domain.model.base.BaseResponse
import ru.belrolia.iwayapp.domain.model.book.PolygonRequest
import ru.belrolia.iwayapp.domain.model.book.PolygonResponse
import ru.belrolia.iwayapp.domain.model.book.book.CalculatorNewPriceRequest
import ru.belrolia.iwayapp.domain.model.book.book.CalculatorNewPriceResult
import ru.belrolia.iwayapp.domain.model.book.book.CarPrice
import ru.belrolia.iwayapp.domain.model.book.book.GoogleAddress
import ru.belrolia.iwayapp.domain.model.book.book.IwayAddress
import ru.belrolia.iwayapp.domain.model.book.book.book.ApproveResponse
import ru.belrolia.iwayapp.domain.model.book.book.book.OrderRequest
import ru.belrolia.iwayapp.domain.model.book.book.book.OrderResponse
import ru.belrolia.iwayapp.domain.model.book.book.book.PayUrlResponse
import ru.belrolia.iwayapp.domain.model.book.book.book.RecommendedTimeResponse
import ru.belrolia.iwayapp.domain.model.book.book.prepare_payment.PreparePaymentResult
import ru.belrolia.iwayapp.domain.model.book.book.promo.PromoRequest
import ru.belrolia.iwayapp.domain.model.book.book.promo.PromoResponse
import ru.belrolia.iwayapp.domain.model.book.book.validation.CheckTimeResult
import ru.belrolia.iwayapp.domain.model.book.fetch.CancelRequest
import ru.belrolia.iwayapp.domain.model.book.fetch.CancelResponse
import ru.belrolia.iwayapp.domain.model.book.fetch.CancelableResponse
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBookingResponse
import ru.belrolia.iwayapp.domain.model.book.fetch.VoucherResult
import ru.belrolia.iwayapp.domain.model.costCenter.PaginationCostCenter
import ru.belrolia.iwayapp.domain.model.loyalties.responce.LoyaltyPayUrl

interface BookWebServiceProvider {

    /**
     * Returns the raw ResponseBody, so the caller parses the settings payload itself.
     */
    @GET("v4/partners/get-setting-user")
    fun findLoginSetting(@Query("lang") lang: String): Single<ResponseBody>

    /**
     * Credentials go as form fields in the request body while lang stays in the query string; the
     * reply is left unparsed.
     */
    @FormUrlEncoded
    @POST("v4/auth/login")
    fun login(
        @Field("login") userId: String,
        @Field("password") password: String,
        @Query("lang") lang: String
    ): Single<ResponseBody>

    /**
     * Retrofit leaves null query parameters out of the URL, so radius and placeId are optional
     * filters. platform falls back to 1 when a Kotlin caller omits it.
     */
    @GET("{version}/places/find")
    fun findGoogleAddresses(
        @Path("version") version: String,
        @Query("term") term: String,
        @Query("lang") lang: String,
        @Query("user_id") userId: String,
        @Query("platform") platform: Int = 1,
        @Query("user_phone") userPhone: String,
        @Query("radius") radius: String?,
        @Query("place_id") placeId: String?
    ): Single<BaseResponse<List<GoogleAddress>>>


    /**
     * Yields the same GoogleAddress list type as findGoogleAddresses, but from the transport-nodes
     * path and without radius or place filters.
     */
    @GET("{version}/transport-nodes")
    fun findHubAddresses(
        @Path("version") version: String,
        @Query("term") term: String,
        @Query("lang") lang: String,
        @Query("user_id") userId: String,
        @Query("platform") platform: Int = 1,
        @Query("user_phone") userPhone: String
    ): Single<BaseResponse<List<GoogleAddress>>>

    /**
     * placeId becomes a path segment: version "v3" and id "abc" request v3/places/abc.
     */
    @GET("{version}/places/{place_id}")
    fun findAddressLatLng(
        @Path("version") version: String,
        @Path("place_id") placeId: String,
        @Query("user_id") userId: String,
        @Query("currency") currency: String,
        @Query("lang") lang: String
    ): Single<BaseResponse<IwayAddress>>

    /**
     * Only lang is in the query; the data to check travels as the JSON body, and the reply is not
     * wrapped in BaseResponse.
     */
    @POST("{version}/places/check-location-from-places/")
    fun checkPolygon(
        @Path("version") version: String,
        @Query("lang") lang: String,
        @Body request: PolygonRequest
    ): Single<PolygonResponse>

    /**
     * An IntArray query is expanded into one repeated key per element: [2, 5] becomes
     * relation_car_class_ids[]=2&relation_car_class_ids[]=5.
     */
    @GET("{version}/prices")
    fun findCars(
        @Path("version") version: String,
        @Query("user_id") userId: String,
        @Query("start_place_point") fromAddressId: String,
        @Query("finish_place_point") toAddressId: String,
        @Query("currency") currency: String,
        @Query("lang") lang: String,
        @Query("relation_car_class_ids[]") taxiCarClassIds: IntArray,
        @Query("platform") platform: Int = 1,
        @Query("user_phone") userPhone: String
    ): Single<BaseResponse<List<CarPrice>>>

    /**
     * Shares its path with checkPromo but sends a different body and reads a list. The explicit
     * Host header replaces the one OkHttp would otherwise derive from the base URL.
     */
    @POST("{version}/prices/calculation-new-price")
    @JvmSuppressWildcards
    fun calculationNewPrice(
        @Header("Host") host: String,
        @Path("version") version: String,
        @Query("lang") lang: String,
        @Query("user_id") userId: String,
        @Body request: CalculatorNewPriceRequest
    ): Single<BaseResponse<List<CalculatorNewPriceResult>>>

    /**
     * The caller-supplied uuid goes in the X-UUID header, and the reply is parsed as OrderResponse
     * directly.
     */
    @POST("{version}/orders")
    fun createOrder(
        @Header("X-UUID") uuid: String,
        @Path("version") version: String,
        @Body orderRequest: OrderRequest
    ): Single<OrderResponse>

    @GET("{version}/orders/pay-url")
    fun findPayUrlOrder(
        @Path("version") version: String,
        @Query("transaction") transaction: Int,
        @Query("lang") lang: String,
        @Query("user_id") userId: String
    ): Single<PayUrlResponse>

    /**
     * Posts to the same calculation-new-price path as calculationNewPrice, without Host, lang or
     * user_id, and parses the reply as PromoResponse.
     */
    @POST("{version}/prices/calculation-new-price")
    fun checkPromo(
        @Path("version") version: String,
        @Body request: PromoRequest
    ): Single<PromoResponse>

    /**
     * departure_time is filled from toDate and pickup_time from fromDate. Either may be null, and
     * Retrofit omits a null field from the form body.
     */
    @FormUrlEncoded
    @POST("{version}/orders/check-time")
    fun checkTime(
        @Path("version") version: String,
        @Field("user_id") userId: String,
        @Field("currency") currency: String,
        @Field("departure_time") toDate: String?,
        @Field("pickup_time") fromDate: String?,
        @Field("price_id") priceId: Int,
        @Field("lang") lang: String
    ): Single<BaseResponse<CheckTimeResult>>


    /**
     * The transaction id is a path segment and the web token travels in the Http-Web-Token header.
     */
    @POST("{version}/orders/prepare-payment/{transaction}")
    fun preparePayment(
        @Header("Http-Web-Token") webToken: String,
        @Path("version") version: String,
        @Path("transaction") transaction: Int,
        @Query("lang") lang: String,
        @Query("user_id") userId: String
    ): Single<BaseResponse<PreparePaymentResult>>

    /**
     * lang is a form field here, unlike the query-string lang used by most other calls.
     */
    @FormUrlEncoded
    @POST("{version}/orders/approve/{transaction}")
    fun approveOrder(
        @Path("version") version: String,
        @Path("transaction") transaction: Int,
        @Field("lang") lang: String
    ): Single<ApproveResponse>

    /**
     * A null statuses array drops the order_status[] filter entirely; otherwise each status is
     * sent as a repeated key.
     */
    @GET("{version}/orders/trips")
    fun findMyBookingApiList(
        @Path("version") version: String,
        @Query("page") page: Int,
        @Query("order_status[]") statuses: Array<Int>?,
        @Query("lang") lang: String,
        @Query("payable_status") payableStatus: Int = 1
    ): Single<MyBookingResponse>

    /**
     * Hits the same trips endpoint as findMyBookingApiList but selects one order by order_id;
     * statuses defaults to null, so no status filter is sent unless given.
     */
    @GET("{version}/orders/trips")
    fun findMyBookingApiSingle(
        @Path("version") version: String,
        @Query("order_id") orderId: Long,
        @Query("lang") lang: String,
        @Query("payable_status") payableStatus: Int = 1,
        @Query("order_status[]") statuses: List<Int>? = null
    ): Single<MyBookingResponse>

    @GET("{version}/orders/{tripId}/check-cancel")
    fun isCancelableForUser(
        @Path("version") version: String,
        @Path("tripId") orderId: Long,
        @Query("user_id") user_id: String,
        @Query("lang") lang: String
    ): Single<CancelableResponse>

    /**
     * The path is fixed to v4, and the cancellation details go in the JSON body.
     */
    @POST("v4/orders/trips/cancel")
    fun cancelBooking(
        @Query("lang") lang: String,
        @Query("user_id") userId: String,
        @Body request: CancelRequest
    ): Single<CancelResponse>

    @GET("{version}/orders/recommended-time")
    fun findRecommendedTime(
        @Path("version") version: String,
        @Query("price_id") price_id: Int,
        @Query("departure_time") departure_time: String,
        @Query("lang") lang: String
    ): Single<RecommendedTimeResponse>

    /**
     * The language is sent under the literal key langs[0], a one-element indexed array.
     */
    @GET("{version}/documents")
    fun findVoucher(
        @Path("version") version: String,
        @Query("langs[0]") lang: String,
        @Query("transaction") transaction: Int
    ): Single<BaseResponse<VoucherResult>>

    @GET("{version}/loyalty/pay-url")
    fun findLoyaltyPayUrl(
        @Path("version") version: String,
        @Query("transaction") transaction: Int
    ): Single<BaseResponse<LoyaltyPayUrl>>

    /**
     * Retrofit runs this suspend call in the calling coroutine and returns the body or throws,
     * instead of emitting through a Single. A null limit or page is left out of the query.
     */
    @GET("v4/cost-centers")
    suspend fun getCostCenters(
        @Query("title") title: String,
        @Query("limit") limit: Int?,
        @Query("page") page: Int?,
    ): BaseResponse<PaginationCostCenter>

    companion object
}
