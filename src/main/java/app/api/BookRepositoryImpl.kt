/*
 * Implements OrderApi by wrapping requests to two web service providers in RxJava types, turning
 * responses into domain results and storing some of them through two DAOs. Many methods share one
 * path: call the provider with a token passed through versionOf, subscribe on the IO scheduler,
 * take the response's result field, and in onErrorResumeNext report server errors to the 5xx
 * manager before re-emitting the error. Several handlers instead parse the HTTP error body into a
 * successful response that carries only the error. Login state is shared through the book token
 * stored in AppPreferences, which resetPassword writes and the settings request in login reads.
 */
package app.api

import app.dao.MyBookingDao
import app.dao.OrderRequestDao
import app.messaging.Error5xxManager
import app.photo.files.currentLanguage
import app.photo.files.defaultLanguage
import app.photo.files.formatDecimal
import app.photo.files.isNetworkUnavailable
import app.photo.files.isServerError
import app.photo.files.parseApiError
import app.photo.files.sha256
import app.photo.files.versionOf
import app.platform.SettingsStore
import app.prefs.AppPreferences
import app.prefs.AppSettings
import app.photo.files.RxUtils
import com.google.gson.GsonBuilder
import io.reactivex.Observable
import io.reactivex.Single
import java.io.InputStream
import java.nio.charset.Charset
import java.util.Date
import okhttp3.ResponseBody
import errors.CodeErrorException
import errors.EmptyResultException
import payment.EmptyPayUrlException
import retrofit2.HttpException
import ru.quasavia.sdk.api.models.PaymentDataPayer
import ru.quasavia.sdk.configuration.PaymentData
import ru.belrolia.iwayapp.core.remote.BookWebServiceProvider
import ru.belrolia.iwayapp.core.remote.WebServiceProvider
import ru.belrolia.iwayapp.domain.model.base.ApiError
import ru.belrolia.iwayapp.domain.model.base.BaseResponse
import ru.belrolia.iwayapp.domain.model.book.PolygonRequest
import ru.belrolia.iwayapp.domain.model.book.PolygonResponse
import ru.belrolia.iwayapp.domain.model.book.SimpleError
import ru.belrolia.iwayapp.domain.model.book.SimpleErrorResponse
import ru.belrolia.iwayapp.domain.model.book.book.CalculatorNewPriceRequest
import ru.belrolia.iwayapp.domain.model.book.book.GoogleAddress
import ru.belrolia.iwayapp.domain.model.book.book.IwayAddress
import ru.belrolia.iwayapp.domain.model.book.book.book.OrderRequest
import ru.belrolia.iwayapp.domain.model.book.book.book.OrderRequestResponseEntity
import ru.belrolia.iwayapp.domain.model.book.book.book.OrderResponse
import ru.belrolia.iwayapp.domain.model.book.book.book.PayUrl
import ru.belrolia.iwayapp.domain.model.book.book.book.RecommendedResult
import ru.belrolia.iwayapp.domain.model.book.book.book.RecommendedTimeResponse
import ru.belrolia.iwayapp.domain.model.book.book.validation.CheckTimeResult
import ru.belrolia.iwayapp.domain.model.book.fetch.CancelRequest
import ru.belrolia.iwayapp.domain.model.book.fetch.CancelResponse
import ru.belrolia.iwayapp.domain.model.book.fetch.CancelableResponse
import ru.belrolia.iwayapp.domain.model.book.fetch.CancelableResult
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBooking
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBookingResponse
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBookingResult
import ru.belrolia.iwayapp.domain.model.book.fetch.VoucherResult
import ru.belrolia.iwayapp.domain.model.book.login.AuthResponse
import ru.belrolia.iwayapp.domain.model.book.login.AuthResult
import ru.belrolia.iwayapp.domain.model.book.login.LoginResponse
import ru.belrolia.iwayapp.domain.model.book.login.LoginSettings
import ru.belrolia.iwayapp.domain.model.book.login.SettingsResponse
import ru.belrolia.iwayapp.domain.model.book.login.TokenErrorResponse
import ru.belrolia.iwayapp.domain.model.book.login.TokenResponse
import ru.belrolia.iwayapp.domain.model.loyalties.responce.LoyaltyPayUrl
import json.JsonBuilder
import schedulers.SchedulerProvider

/**
 * Each public method issues one request, except updateBooking, which zips two, and register, which
 * chains two. The endpoint labels given to the 5xx manager are fixed strings per method and are
 * not built from the request.
 */
class BookRepositoryImpl(
    private val bookWebServiceProvider: BookWebServiceProvider,
    private val webServiceProvider: WebServiceProvider,
    private val myBookingDao: MyBookingDao,
    private val orderRequestResponseDao: OrderRequestDao,
    private val mError5xxManager: Error5xxManager,
    private val preferenceWrapper: AppSettings,
) : OrderApi {

    companion object {
        /**
         * Passed unchanged to findCars in updateOrder. The same array is shared by every call, so
         * it must not be modified in place.
         */
        private val SERVICE_IDS = intArrayOf(34, 35)
    }

    /**
     * Sends only the settings request. login is used to label a 5xx report. On success the
     * caller's loginResponse is copied with the parsed settings attached; on failure
     * handleSettingsError supplies the result.
     */
    override fun login(
        loginResponse: LoginResponse,
        login: String,
        password: String,
    ): Single<LoginResponse> {

        return bookWebServiceProvider
            .findLoginSetting(defaultLanguage(""))
            .subscribeOn(SchedulerProvider.io())
            .map { body -> attachLoginSettings(loginResponse, body) }
            .onErrorResumeNext { err -> handleSettingsError(login, err) }

    }

    /**
     * Reads the whole body as UTF-8 and parses it as SettingsResponse. An empty body or any parse
     * failure yields null settings instead of an error, so the request still succeeds. The error,
     * token and auth fields are carried over from the given response untouched.
     */
    private fun attachLoginSettings(
        loginResponse: LoginResponse,
        body: ResponseBody,
    ): LoginResponse {
        val source = body.source()
        // Requests up to Long.MAX_VALUE bytes so the entire body is buffered before reading. The
        // okio clone on the next line copies those bytes, so reading the copy into a string leaves
        // the source buffer unconsumed.
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer().clone()
        val responseString = buffer.readString(Charset.forName("UTF-8"))
        var loginSettings: LoginSettings?
        loginSettings = if (responseString.isNotEmpty()) {
            val gson = GsonBuilder().create()
            try {
                val settingsResponse: SettingsResponse =
                    gson.fromJson(responseString, SettingsResponse::class.java)
                loginSettings =
                    settingsResponse.buildLoginSettings(AppPreferences.accessors.bookToken)
                loginSettings
            } catch (e: Throwable) {
                null
            }
        } else {
            null
        }

        return LoginResponse(
            loginResponse.simpleError,
            loginResponse.token, loginResponse.auth,
            loginSettings
        )
    }

    /**
     * Server errors are reported first in every case. A non-401 HTTP error whose body parses as
     * SimpleErrorResponse becomes a successful LoginResponse carrying only that error. A 401
     * becomes a successful LoginResponse with all fields null. Anything else, including a missing
     * error body or unparsable JSON, is re-emitted as the original error.
     */
    private fun handleSettingsError(login: String, err: Throwable): Single<LoginResponse> {
        // 5xx
        if (err.isServerError) mError5xxManager.report(
            login,
            "v3/partners/get-setting-user",
            err
        )

        if (err is HttpException) {
            if (err.code() != 401) {
                try {
                    // A null error body makes the !! throw, and the outer catch turns that into
                    // the original error rather than a NullPointerException.
                    val body = err.response()?.errorBody()!!
                    val source = body.source()
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer().clone()
                    val responseString = buffer.readString(Charset.forName("UTF-8"))

                    // There is no emptiness check here. Gson returns null for an empty string, so
                    // reading error then throws, and the catch turns that back into the original
                    // error.
                    return try {
                        val gson = GsonBuilder().create()
                        val errorsResponse = gson.fromJson(
                            responseString,
                            SimpleErrorResponse::class.java
                        )
                        Single.just(
                            LoginResponse(
                                errorsResponse.error,
                                null, null, null
                            )
                        )
                    } catch (e: Throwable) {
                        Single.error(err)
                    }
                } catch (e: Exception) {
                    return Single.error(err)
                }
            } else if (err.code() == 401) {
                // The else-if is reached only for code 401, so this branch always returns an empty
                // success: the caller sees no error, no token and no auth.
                return Single.just(LoginResponse(null, null, null, null))
            }
        }
        return Single.error(err)
    }

    /**
     * Posts the credentials to the login endpoint and parses a successful body with
     * parseLoginResponseBody, which also stores or clears the book token. HTTP errors go to
     * handleLoginError, which never touches the stored token.
     */
    override fun resetPassword(login: String, password: String): Single<LoginResponse> {

        return bookWebServiceProvider.login(
            login,
            password,
            defaultLanguage("")
        ).subscribeOn(SchedulerProvider.io())
            .map { body -> parseLoginResponseBody(body) }
            .onErrorResumeNext({ err -> handleLoginError(login, err) })
    }

    /**
     * Parses the same body string three times, once per response shape, and each parse is
     * independent. For example, a body holding only an error yields a LoginResponse with error set
     * and token and auth null. An empty body skips all three parses and leaves the stored token
     * unchanged. Settings are always null here; login adds them.
     */
    private fun parseLoginResponseBody(body: ResponseBody): LoginResponse {
        val source = body.source()
        source.request(Long.MAX_VALUE)

        val buffer = source.buffer().clone()

        val responseString: String =
            buffer.readString(Charset.forName("UTF-8"))

        var error: SimpleError? = null
        var token: String? = null
        var auth: AuthResult? = null

        if (responseString.isNotEmpty()) {
            val gson = GsonBuilder().create()
            try {
                error = gson.fromJson(responseString, TokenErrorResponse::class.java).error
            } catch (e: Throwable) {
            }

            try {
                // On success the stored token also carries the "Bearer " prefix. Any failure in
                // this parse, including a missing result, overwrites the stored token with an
                // empty string, so a failed parse also replaces any previous token.
                token = "Bearer " + gson.fromJson(responseString, TokenResponse::class.java).result.token
                AppPreferences.accessors.bookToken = token
            } catch (e: Throwable) {
                AppPreferences.accessors.bookToken = ""
            }

            try {
                // Only the first auth entry is kept. An empty result list makes first() throw;
                // that exception is swallowed and auth stays null.
                auth = gson.fromJson(responseString, AuthResponse::class.java).result.first()
            } catch (e: Throwable) {
            }

        }
        return LoginResponse(error, token, auth, null)
    }

    /**
     * Unlike parseLoginResponseBody, this never writes the stored token. A non-empty error body
     * gives a successful LoginResponse with whatever parts parsed. An empty body gives a
     * successful LoginResponse with all fields null. A missing body, or an error that is not an
     * HttpException, re-emits the original error. A 401 gets no special treatment here.
     */
    private fun handleLoginError(login: String, err: Throwable): Single<LoginResponse> {
        // 5xx
        if (err.isServerError) mError5xxManager.report(
            login,
            "v3/auth/login",
            err
        )

        if (err is HttpException) {
            try {
                val body = err.response()?.errorBody()!!
                val source = body.source()
                source.request(Long.MAX_VALUE)
                val buffer = source.buffer().clone()
                val responseString = buffer.readString(Charset.forName("UTF-8"))

                var simpleError: SimpleError? = null
                var token: String? = null
                var authResult: AuthResult? = null

                if (responseString.isNotEmpty()) {
                    val gson = GsonBuilder().create()
                    try {
                        simpleError = gson.fromJson(
                            responseString,
                            TokenErrorResponse::class.java
                        ).error
                    } catch (e: Throwable) {
                    }
                    try {
                        token =
                            "Bearer " + gson.fromJson(responseString, TokenResponse::class.java).result.token
                    } catch (e: Throwable) {
                    }
                    try {
                        authResult = gson.fromJson(
                            responseString,
                            AuthResponse::class.java
                        ).result.first()
                    } catch (e: Throwable) {
                        // without auth data the token is not returned either
                        token = null
                    }
                }
                val result = Single.just(
                    LoginResponse(
                        simpleError,
                        token, authResult, null
                    )
                )
                return result
            } catch (e: Exception) {
                return Single.error(err)
            }
        }
        return Single.error(err)
    }

    /**
     * Runs resetPassword first. Only when that produced a token does it store the token and call
     * login, so the settings request can build LoginSettings from it. Without a token, the first
     * response is returned as it is and no settings request is made.
     */
    override fun register(login: String, password: String): Single<LoginResponse> {
        return resetPassword(
            login, password
        ).flatMap { loginResponse ->
            if (loginResponse.token == null) {
                return@flatMap Single.just(loginResponse)
            } else {
                // This must happen before login, because attachLoginSettings reads the token from
                // preferences rather than from the response.
                AppPreferences.accessors.bookToken = loginResponse.token
                return@flatMap login(
                    loginResponse, login, password
                )
            }
        }.flatMap {
            // When no token was obtained and is5xx holds for the response, the error message is
            // overwritten with "500". If simpleError is null, the apply does nothing.
            if (it.token == null && it.is5xx()) {
                it.simpleError?.apply { message = "500" }
            }
            Single.just(it)
        }
    }

    /**
     * Fetches hub addresses for the given origin. The error handler sits before map, so it only
     * sees request failures, and the response's result list is emitted unchanged.
     */
    override fun confirmPhone(accessToken: String?, from: String, userId: String): Single<List<GoogleAddress>> {
        return bookWebServiceProvider.findHubAddresses(
            versionOf("", accessToken),
            from,
            defaultLanguage(""),
            userId,
            0,
            preferenceWrapper.packageName
        ).subscribeOn(SchedulerProvider.io())
            .onErrorResumeNext { err -> handleTransportNodesError(userId, err) }
            .map { resp -> resp.result }
    }

    /**
     * Builds the payment data locally, without any request. The order number becomes the invoice
     * id as a decimal string (order 1024 gives "1024"), the user id becomes the account id, and
     * formatDecimal formats the price. The currency is fixed to RUB, the email field takes
     * preferenceWrapper.backupId, and paymentInfo is the JSON text of an object with isSdk set to
     * true.
     */
    override fun createPayment(order: Int, userId: String, price: Double): PaymentData {

        // Every payer field except the package name is null.
        val paymentDataPayers = PaymentDataPayer(
            null, null, null, null,
            null, null, null, null,
            preferenceWrapper.packageName, null
        )

        val paymentInfo = JsonBuilder()
        paymentInfo.put("isSdk", true)

        return PaymentData(
            amount = price.formatDecimal(),
            currency = "RUB",
            paymentInfo = paymentInfo.toString(),
            invoiceId = order.toString(),
            description = "Покупка трансфера",
            accountId = userId,
            email = preferenceWrapper.backupId,
            payer = paymentDataPayers
        )
    }

    /**
     * Reports server errors under the transport-nodes label and re-emits the same error; it never
     * recovers. Its return type matches the raw response, so it can sit before map in
     * confirmPhone.
     */
    private fun handleTransportNodesError(
        userId: String,
        err: Throwable,
    ): Single<BaseResponse<List<GoogleAddress>>> {
        if (err.isServerError) mError5xxManager.report(
            userId,
            "transport-nodes",
            err
        )
        return Single.error(err)
    }

    /**
     * Sends the departure time and version with the token. handleRecommendedTimeError only reports
     * and rethrows, and the response's result field is emitted as it is.
     */
    override fun findRecommendedTime(accessToken: String?, version: Int, departureTime: String, userId: String): Single<RecommendedResult> {
        return bookWebServiceProvider
            .findRecommendedTime(versionOf("", accessToken), version, departureTime,
                defaultLanguage(""))
            .subscribeOn(SchedulerProvider.io())
            .onErrorResumeNext { err -> handleRecommendedTimeError(userId, err) }
            .map { resp ->
                resp.result
            }
    }

    /**
     * Like handleTransportNodesError, it is typed to the raw response so it can run before map.
     */
    private fun handleRecommendedTimeError(
        userId: String,
        err: Throwable,
    ): Single<RecommendedTimeResponse> {
        if (err.isServerError) mError5xxManager.report(
            userId,
            "orders/recommended-time",
            err
        )
        return Single.error(err)
    }

    /**
     * Creates the order. Only when unsafe is true, it saves one OrderRequestResponseEntity per
     * result item, keyed by the item's order id as a Long and stamped with the current time;
     * confirmOrderWithPayment later updates those rows by the same id. Because doOnSuccess runs
     * before onErrorResumeNext, an exception from the DAO also reaches the error handler below.
     */
    override fun createOrderRequest(
        uuid: String, accessToken: String?,
        orderRequest: OrderRequest,
        unsafe: Boolean,
    ): Single<OrderResponse> {
        return bookWebServiceProvider.createOrder(uuid,
            versionOf("", accessToken), orderRequest)
            .subscribeOn(SchedulerProvider.io())
            .doOnSuccess { orderResponse ->
                if (unsafe) orderResponse.result?.forEach {
                    orderRequestResponseDao.saveOrderResponse(
                        OrderRequestResponseEntity(
                            orderId = it.orderId.toLong(),
                            createDate = Date(),
                            orderRequest = orderRequest,
                            orderResponse = it
                        )
                    )
                }
            }
            .onErrorResumeNext { err ->
                // 5xx
                if (err.isServerError) mError5xxManager.report(
                    orderRequest.userId,
                    "orders",
                    err
                )

                // A 401 is passed through unchanged. Any other HTTP error with a non-empty body
                // that parses as SimpleErrorResponse becomes a successful OrderResponse carrying
                // only that error. An empty body, a missing body or unparsable JSON re-emits the
                // original error.
                if (err is HttpException) {
                    if (err.code() == 401) return@onErrorResumeNext Single.error(err)
                    try {
                        val body = err.response()?.errorBody()!!
                        val source = body.source()
                        source.request(Long.MAX_VALUE)
                        val buffer = source.buffer().clone()
                        val responseString = buffer.readString(Charset.forName("UTF-8"))

                        return@onErrorResumeNext if (responseString.isNotEmpty()) {
                            val gson = GsonBuilder().create()
                            val errorsResponse =
                                gson.fromJson(responseString, SimpleErrorResponse::class.java)
                            Single.just(OrderResponse(errorsResponse.error, null, null, null))
                        } else {
                            Single.error(err)
                        }
                    } catch (e: Exception) {
                        return@onErrorResumeNext Single.error(err)
                    }
                }
                Single.error(err)
            }
    }

    /**
     * Posts the polygon request and emits the whole response, not its result field. Server errors
     * are reported under the places label, and the error is then re-emitted.
     */
    override fun fetchZoneTariff(
        accessToken: String?,
        polygonRequest: PolygonRequest,
        userId: String,
    ): Single<PolygonResponse> {
        return bookWebServiceProvider
            .checkPolygon(versionOf("", accessToken),
                defaultLanguage(""), polygonRequest)
            .subscribeOn(SchedulerProvider.io())
            .map { it }
            .onErrorResumeNext { err ->
                // 5xx
                if (err.isServerError) mError5xxManager.report(
                    userId,
                    "places/check-location-from-places",
                    err
                )

                if (err.isNetworkUnavailable) {
                    return@onErrorResumeNext Single.error(err)
                }

                if (err is HttpException) {
                    if (err.code() == 401) return@onErrorResumeNext Single.error(err)
                }
                Single.error(err)
            }
    }

    /**
     * Uses the caller's lang rather than defaultLanguage. A null result is turned into
     * EmptyResultException inside map, so it reaches the handler, which re-emits a fresh
     * EmptyResultException before any HTTP checks. Here server errors are reported only when the
     * failure is an HttpException.
     */
    override fun fetchOrderStatus(accessToken: String?, version: Int, lang: String, userId: String): Single<VoucherResult> {
        return bookWebServiceProvider
            .findVoucher(versionOf("", accessToken), lang, version)
            .map { it.result as VoucherResult? ?: throw EmptyResultException() }
            .onErrorResumeNext { err: Throwable ->
                if (err is EmptyResultException) {
                    return@onErrorResumeNext Single.error(EmptyResultException())
                }
                if (err is HttpException) {
                    if (err.isServerError) mError5xxManager.report(
                        userId,
                        "documents",
                        err
                    )
                    // The API error code is checked only for non-401 HTTP errors. A matching code
                    // replaces the original error with CodeErrorException.
                    if (err.code() != 401) {
                        val apiError: ApiError? = parseApiError(err)
                        if (apiError?.code == 5643L)
                        {
                            return@onErrorResumeNext Single.error(CodeErrorException())
                        }
                    }
                }
                Single.error(err)
            }
            .subscribeOn(SchedulerProvider.io())
    }

    /**
     * Finds addresses for the query. Server errors are reported on the provider's Single before
     * RxUtils.applyDefaults wraps it, and the result is then cast to a list of GoogleAddress.
     */
    override fun fetchOrderDetails(
        accessToken: String?,
        from: String,
        userId: String,
        address: String?,
        newPrice: String?,
    ): Single<List<GoogleAddress>> {
        return RxUtils.applyDefaults(bookWebServiceProvider
            .findGoogleAddresses(versionOf("", accessToken),
                from,
                defaultLanguage(""),
                userId,
                0,
                preferenceWrapper.packageName,
                if (!newPrice.isNullOrEmpty() && address.isNullOrEmpty()) "400000" else address,
                newPrice
            )
            .onErrorResumeNext { err ->
                // 5xx
                if (err.isServerError) mError5xxManager.report(
                    userId,
                    "places/find",
                    err
                )
                Single.error(err)
            }
        )
            .map {
                it.result as List<GoogleAddress>
            }
    }

    /**
     * Fetches the loyalty pay URL for the given version. There is no onErrorResumeNext here, so
     * failures are neither reported to the 5xx manager nor mapped.
     */
    override fun cancelOrder(accessToken: String?, version: Int, userId: String): Single<LoyaltyPayUrl?> {
        return RxUtils.applyDefaults(bookWebServiceProvider
            .findLoyaltyPayUrl(versionOf("", accessToken), version)
            .map { it.result as LoyaltyPayUrl? }
        )
    }

    /**
     * Loads one page of bookings from offset with a fixed status list, tags each order with
     * userId, and inserts the page into the DAO before returning it. A response with an error, or
     * without a result, becomes a MyBookingResult with no orders, canLoadMore false and the server
     * error, and nothing is stored.
     */
    fun fetchActiveBookings(
        accessToken: String?,
        userId: String,
        offset: Int,
    ): Single<MyBookingResult> {
        return bookWebServiceProvider
            .findMyBookingApiList(
                versionOf("", accessToken),
                offset,
                arrayOf(2, 7, 1, 0),
                defaultLanguage("")
            )
            .map { resp ->
                if (resp.error == null && resp.result != null) {
                    // userId must be set before the insert so the stored rows belong to this
                    // profile; fetchBookingsPage deletes by the same id.
                    resp.result.orders.forEach { it.profileUserId = userId }
                    myBookingDao.insertBookings(resp.result.orders)
                    MyBookingResult(resp.result.orders, resp.result.canLoadMore(), null)
                } else {
                    MyBookingResult(null, false, resp.error)
                }
            }
            .onErrorResumeNext { err ->
                if (err.isServerError) mError5xxManager.report(
                    userId,
                    "orders/trips?order_status[0]=2&order_status[1]=1",
                    err
                )
                Single.error(err)
            }
    }

    /**
     * Asks whether the trip can be cancelled by this user, using currentLanguage. An error in the
     * body, or a null result, yields a default CancelableResult instead of a failure, so
     * updateBooking still gets a value to merge.
     */
    override fun fetchOrderPrice(
        accessToken: String?,
        orderId: Long,
        userId: String,
    ): Single<CancelableResult> {
        return bookWebServiceProvider
            .isCancelableForUser(
                versionOf("", accessToken),
                orderId, userId, currentLanguage()
            )
            .map { resp: CancelableResponse ->
                if (resp.error == null && resp.result != null) resp.result else CancelableResult()
            }
            .onErrorResumeNext { err ->
                // 5xx
                if (err.isServerError) mError5xxManager.report(
                    userId,
                    "orders/{tripId}/check-cancel",
                    err
                )
                Single.error(err)
            }
    }

    /**
     * Loads a single trip using the token from preferences rather than a parameter, optionally
     * filtered by orderStatuses, and stores the returned orders tagged with userId. On any
     * failure, including one from the insert, it reports server errors and then falls back to the
     * stored booking for tripId. If that row is found, the result is a success with that one
     * booking, canLoadMore false and the original error attached. A missing row or a DAO exception
     * re-emits the error.
     */
    override fun fetchOrderItems(
        userId: String, tripId: Long, orderStatuses: List<Int>?,
    ): Single<MyBookingResult> {
        return bookWebServiceProvider
            .findMyBookingApiSingle(
                versionOf("", AppPreferences.accessors.bookToken),
                tripId,
                defaultLanguage(""),
                statuses = orderStatuses
            )
            .map { resp: MyBookingResponse ->
                if (resp.error == null && resp.result != null) {
                    resp.result.orders.forEach { it.profileUserId = userId }
                    myBookingDao.insertBookings(resp.result.orders)
                    MyBookingResult(resp.result.orders, resp.result.canLoadMore(), null)
                } else {
                    MyBookingResult(null, false, resp.error)
                }
            }
            .onErrorResumeNext { err: Throwable ->
                // 5xx
                if (err.isServerError) mError5xxManager.report(
                    userId,
                    "orders/trips",
                    err
                )
                // fall back to the locally stored booking, if any
                val orderEntity = runCatching { myBookingDao.getMyBooking(tripId) }
                    .getOrNull()
                if (orderEntity != null) {
                    Single.just(MyBookingResult(listOf(orderEntity), false, err))
                } else {
                    Single.error(err)
                }
            }
    }

    /**
     * Sends the time check for the route. The handler only reports and rethrows. The cast to
     * CheckTimeResult comes after the handler, so a null result fails the cast without being
     * reported.
     */
    override fun rateOrder(
        accessToken: String?, userId: String, currency: String, version: String?, routeName: String?,
        order: Int,
    ): Single<CheckTimeResult> {
        return bookWebServiceProvider
            .checkTime(versionOf("", accessToken), userId, currency, version, routeName,
                order, defaultLanguage(""))
            .subscribeOn(SchedulerProvider.io())
            .onErrorResumeNext { err ->
                if (err.isServerError) mError5xxManager.report(
                    userId,
                    "orders/check-time",
                    err
                )
                Single.error(err)
            }
            .map { it.result as CheckTimeResult }
    }

    /**
     * Requests prices between the two coordinates in the given currency, passing SERVICE_IDS. As
     * in rateOrder, the cast of the result to List<Any> happens after the error handler.
     */
    override fun updateOrder(
        accessToken: String?, userId: String, fromAddressLatLng: String, toAddressLatLng: String, currency: String,
    ): Single<List<Any>> {
        return bookWebServiceProvider.findCars(versionOf("", accessToken),
            userId, fromAddressLatLng, toAddressLatLng, currency,
            defaultLanguage(""), SERVICE_IDS, 0,
            preferenceWrapper.packageName)
            .subscribeOn(SchedulerProvider.io())
            .onErrorResumeNext { err ->
                // 5xx
                if (err.isServerError) mError5xxManager.report(
                    userId,
                    "prices",
                    err
                )

                Single.error(err)
            }
            .map { it.result as List<Any> }
    }

    /**
     * Resolves a place id to an address. Here map comes before the handler, so a null result makes
     * the !! throw a NullPointerException, which goes through the handler and is re-emitted.
     */
    override fun payOrder(
        accessToken: String?, placeId: String, userId: String, currency: String,
    ): Single<IwayAddress> {
        return bookWebServiceProvider.findAddressLatLng(versionOf("", accessToken),
            placeId, userId, currency, defaultLanguage(""))
            .subscribeOn(SchedulerProvider.io())
            .map { it.result!! }
            .onErrorResumeNext { err ->
                // 5xx
                if (err.isServerError) mError5xxManager.report(
                    userId,
                    "places",
                    err
                )

                Single.error(err)
            }
    }

    /**
     * Sends the same request as fetchActiveBookings. On a successful response, whatever the
     * offset, it first deletes every stored booking of this profile and then inserts the returned
     * page, so afterwards the stored rows are exactly this page. The emptiness check only skips a
     * delete that would remove nothing.
     */
    override fun fetchBookingsPage(
        accessToken: String?, userId: String, offset: Int,
    ): Single<MyBookingResult> {
        return bookWebServiceProvider
            .findMyBookingApiList(
                versionOf("", accessToken),
                offset,
                arrayOf(2, 7, 1, 0),
                defaultLanguage("")
            )
            .map { resp: MyBookingResponse ->
                if (resp.error == null && resp.result != null) {
                    // replace the bookings stored for this profile with the fresh page
                    val storedBookings = myBookingDao.getBookings(userId)
                    if (storedBookings.isNotEmpty()) {
                        myBookingDao.deleteBookings(userId)
                    }
                    resp.result.orders.forEach { it.profileUserId = userId }
                    myBookingDao.insertBookings(resp.result.orders)

                    MyBookingResult(resp.result.orders, resp.result.canLoadMore(), null)
                } else MyBookingResult(null, false, resp.error)
            }
            .onErrorResumeNext { err: Throwable ->
                // 5xx
                if (err.isServerError) mError5xxManager.report(
                    userId,
                    "orders/trips?order_status[0]=2&order_status[1]=1",
                    err
                )
                Single.error(err)
            }
    }

    /**
     * Delegates to fetchActiveBookings, so it returns the whole page and inserts it into the DAO
     * as a side effect.
     */
    override fun fetchBookingsCount(
        accessToken: String?, userId: String, offset: Int,
    ): Single<MyBookingResult> {
        return fetchActiveBookings(accessToken, userId, offset)
    }

    /**
     * Requests a pay URL for the transaction of the first result item. The !! and first() run when
     * the method is called, so a null or empty result throws immediately instead of producing an
     * error Single. On success the original error and result are kept, and the pay URL fills the
     * last field.
     */
    override fun confirmOrder(
        accessToken: String?, orderResponse: OrderResponse, userId: String,
    ): Single<OrderResponse> {
        val createdResponse = orderResponse.result!!.first().transaction
        return bookWebServiceProvider.findPayUrlOrder(versionOf("", accessToken),
            createdResponse, defaultLanguage(""), userId)
            .subscribeOn(SchedulerProvider.io())
            .map { payUrlResponse ->
                OrderResponse(orderResponse.error, orderResponse.result, null,
                    payUrlResponse.result)
            }
            .onErrorResumeNext { err ->
                // 5xx
                if (err.isServerError) mError5xxManager.report(
                    userId,
                    "orders/pay-url",
                    err
                )

                // The error mapping matches createOrderRequest. A 401 passes through, and a
                // non-empty body that parses becomes a successful OrderResponse carrying only the
                // error. An empty body falls through to the final Single.error, and a missing or
                // unparsable body re-emits the original error from the catch.
                if (err is HttpException) {
                    if (err.code() == 401) return@onErrorResumeNext Single.error(err)
                    try {
                        val body = err.response()?.errorBody()!!
                        val source = body.source()

                        source.request(Long.MAX_VALUE)
                        val buffer = source.buffer().clone()
                        val responseString = buffer.readString(Charset.forName("UTF-8"))
                        if (responseString.isNotEmpty()) {
                            val gson = GsonBuilder().create()
                            val errorsResponse =
                                gson.fromJson(responseString, SimpleErrorResponse::class.java)
                            return@onErrorResumeNext Single.just(
                                OrderResponse(
                                    errorsResponse.error,
                                    null, null, null
                                )
                            )
                        }
                    } catch (e: Exception) {
                        return@onErrorResumeNext Single.error(err)
                    }
                }
                Single.error(err)
            }
    }

    /**
     * Approves the first result item's transaction and fails immediately on a null or empty
     * result, as confirmOrder does. The approval result goes into the third field. Then, only when
     * unsafe is true, each item of the original result updates the row that createOrderRequest
     * saved under the same order id.
     */
    override fun confirmOrderWithPayment(
        accessToken: String?, orderResponse: OrderResponse, userId: String,
        unsafe: Boolean,
    ): Single<OrderResponse> {
        return bookWebServiceProvider.approveOrder(
            versionOf("", accessToken),
            orderResponse.result!!.first().transaction,
            defaultLanguage("")
        )
            .subscribeOn(SchedulerProvider.io())
            .map { approveResponse ->
                OrderResponse(orderResponse.error, orderResponse.result, approveResponse.result,
                    null)
            }
            .doOnSuccess { approvedResponse ->
                if (unsafe) approvedResponse.result?.forEach {
                    orderRequestResponseDao.updateOrderResult(it.orderId.toLong(), it)
                }
            }
            .onErrorResumeNext { err ->
                // 5xx
                if (err.isServerError) mError5xxManager.report(
                    userId,
                    "orders/approve",
                    err
                )

                // The error mapping matches confirmOrder. The DAO update in doOnSuccess sits above
                // this handler, so its exceptions also end up here.
                if (err is HttpException) {
                    if (err.code() == 401) return@onErrorResumeNext Single.error(err)
                    try {
                        val body = err.response()?.errorBody()!!
                        val source = body.source()

                        source.request(Long.MAX_VALUE)
                        val buffer = source.buffer().clone()
                        val responseString = buffer.readString(Charset.forName("UTF-8"))
                        if (responseString.isNotEmpty()) {
                            val gson = GsonBuilder().create()
                            val errorsResponse =
                                gson.fromJson(responseString, SimpleErrorResponse::class.java)
                            return@onErrorResumeNext Single.just(
                                OrderResponse(
                                    errorsResponse.error,
                                    null, null, null
                                )
                            )
                        }
                    } catch (e: Exception) {
                        return@onErrorResumeNext Single.error(err)
                    }
                }
                Single.error(err)
            }
    }

    /**
     * Emits the body returned by findAct as an InputStream, with no error mapping or 5xx
     * reporting. The Long id is narrowed with toInt(), which keeps only the low 32 bits:
     * 4294967297 becomes 1.
     */
    override fun observeOrder(order: Long): Observable<InputStream> {
        return webServiceProvider.findAct(order.toInt())
            .map { it.byteStream() }
            .subscribeOn(SchedulerProvider.io())
    }

    /**
     * Sends the recalculation to the given host. A null result becomes an empty list rather than
     * an error.
     */
    override fun recalculatePrice(
        host: String,
        userId: String, requestBody: CalculatorNewPriceRequest, accessToken: String?,
    ): Single<List<Any>> {
        return RxUtils.applyDefaults(
            bookWebServiceProvider.calculationNewPrice(
                host,
                versionOf("", accessToken),
                defaultLanguage(""),
                userId,
                requestBody
            )
        )
            .map {
                it.result as List<Any>? ?: emptyList()
            }
    }

    /**
     * Cancels the trip with a CancelRequest built from userId parsed as an integer ("42" gives
     * 42); a non-numeric userId throws NumberFormatException when the method is called. Network
     * unavailability and 401 re-emit the error. Any other HTTP error with a non-empty body is
     * parsed as a CancelResponse and emitted as a success. An empty, missing or unparsable body
     * re-emits the original error.
     */
    override fun fetchTariff(userId: String, orderId: Int, tripId: Long): Single<CancelResponse> {
        return bookWebServiceProvider
            .cancelBooking(
                defaultLanguage(""),
                userId,
                CancelRequest(userId.toInt(), orderId, tripId)
            )
            .subscribeOn(SchedulerProvider.io())
            .onErrorResumeNext { err ->
                if (err.isServerError) mError5xxManager.report(
                    userId,
                    "orders/trips/cancel",
                    err
                )

                if (err.isNetworkUnavailable) {
                    return@onErrorResumeNext Single.error(err)
                }

                if (err is HttpException) {
                    if (err.code() == 401) return@onErrorResumeNext Single.error(err)
                    try {
                        val body = err.response()?.errorBody()!!
                        val source = body.source()
                        source.request(Long.MAX_VALUE)
                        val buffer = source.buffer().clone()
                        val responseString = buffer.readString(Charset.forName("UTF-8"))
                        if (responseString.isNotEmpty()) {
                            val errorsResponse = GsonBuilder().create().fromJson(
                                responseString,
                                CancelResponse::class.java
                            )
                            return@onErrorResumeNext Single.just(errorsResponse)
                        }
                    } catch (e: Exception) {
                        return@onErrorResumeNext Single.error(err)
                    }
                }
                Single.error(err)
            }
    }

    /**
     * Runs the trip fetch and the cancellation check together with Single.zip, then copies the
     * check's result, status and fine onto the first order and the booking result. If the trip has
     * no orders, the check's values are dropped. A failure in either source fails the whole
     * Single. profileUserId must be non-null, or the method throws before a Single is returned.
     */
    override fun updateBooking(
        accessToken: String?, tripId: Long, myBooking: MyBooking,
    ): Single<MyBookingResult> {
        val userId = myBooking.profileUserId!!
        return Single.zip(
            fetchBookingsWithCancelable(accessToken, tripId, userId), fetchOrderPrice(
                accessToken,
                tripId, myBooking.profileUserId!!
            )
        ) { myBookingResult, cancelableResult: CancelableResult ->
            if (!myBookingResult.orders.isNullOrEmpty()) {
                myBookingResult.orders!!.first().isCancelableForUser = cancelableResult.result
                myBookingResult.cancelStatus = cancelableResult.status
                myBookingResult.fine = cancelableResult.fine
            }
            myBookingResult
        }
    }

    /**
     * Works like fetchOrderItems, but it uses the caller's token and has no status filter, no DAO
     * writes and no local fallback: errors are reported and then re-emitted.
     */
    private fun fetchBookingsWithCancelable(
        accessToken: String?, tripId: Long, userId: String,
    ): Single<MyBookingResult> {
        return bookWebServiceProvider
            .findMyBookingApiSingle(
                versionOf("", accessToken),
                tripId,
                defaultLanguage("")
            )
            .map { response ->
                if (response.error == null && response.result != null) {
                    MyBookingResult(response.result.orders, response.result.canLoadMore(), null)
                } else {
                    MyBookingResult(null, false, response.error)
                }
            }
            .onErrorResumeNext({ err ->
                // 5xx
                if (err.isServerError) mError5xxManager.report(
                    userId,
                    "orders/trips",
                    err
                )
                Single.error(err)
            })
    }

    /**
     * The signature and token are computed when the method is called. The secret key is read from
     * SettingsStore on each call, and the token is looked up for this userId rather than taken as
     * a parameter. Errors are reported after RxUtils.applyDefaults and then re-emitted, and the
     * response itself is emitted.
     */
    override fun fetchLoyaltyInfo(hash: Int, userId: String): Single<BaseResponse<*>> {
        return RxUtils.applyDefaults(
            bookWebServiceProvider.preparePayment(
                // request signature: sha256 of (sha256 of the id) followed by the stored secret key
                (
                    hash.toString().sha256() + SettingsStore.getInstance().readString(
                        "secret_key"
                    )
                ).sha256(),
                versionOf("", AppPreferences.accessors.getBookTokenForUser(userId)), hash, currentLanguage(), userId
            )
        )
            .onErrorResumeNext { err ->
                // 5xx
                if (err.isServerError) mError5xxManager.report(
                    userId,
                    "orders/prepare-payment",
                    err
                )

                Single.error(err)
            }
            .map { it }
    }

    /**
     * Requests the pay URL for orderId without reporting errors. A null result is raised as
     * EmptyPayUrlException instead of being emitted.
     */
    override fun fetchCarInfo(accessToken: String?, orderId: Int, userId: String): Single<PayUrl?> {
        return RxUtils.applyDefaults(
            bookWebServiceProvider
                .findPayUrlOrder(versionOf("", accessToken), orderId, defaultLanguage(""), userId)
        )
            .map { resp ->
                resp.result ?: throw EmptyPayUrlException()

            }
    }
}
