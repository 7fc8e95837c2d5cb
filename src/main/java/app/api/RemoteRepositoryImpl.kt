/*
 * Implements the app's remote API by calling WebServiceProvider's Rx endpoints and turning each
 * BaseResponse into a domain value, an empty default or a typed exception. Most public methods
 * chain one request into a private extract or resolve helper. Several helpers fall back to the DAO
 * caches for dispatchers, cars, drivers and trip statistics when the server returns nothing or
 * fails, and some write fresh results back into those caches. Push records are sent with
 * WorkManager results: the helpers choose success or retry and store a try counter through
 * PushRecordDao. Profile updates also write to AppPreferences and the chat repository.
 */
package app.api

import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result
import app.common.DateUtils
import app.dao.CarDao
import app.dao.DispatcherDao
import app.dao.DriverDao
import app.dao.PushRecordDao
import app.dao.TripStatisticDao
import app.errors.CommentTooLateException
import app.errors.EditTimeExpiredException
import app.errors.ExpiredEditException
import app.errors.ForbiddenException
import app.errors.NotAllowedException
import app.errors.ServerErrorException
import app.errors.TripBusyException
import app.errors.ValidationException
import app.photo.files.RxUtils
import app.photo.files.currentLanguage
import app.photo.files.defaultLanguage
import app.photo.files.isNotFound
import app.photo.files.parseApiError
import app.photo.files.parseErrorBody
import app.photo.files.sha256
import app.platform.SettingsStore
import app.prefs.AppPreferences
import app.prefs.AppSettings
import app.remote.ObservableTrigger
import app.review.AssessmentBlankException
import app.review.ServerMessageException
import app.schedulers.SchedulerProvider
import com.google.gson.JsonObject
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import retrofit2.HttpException
import ru.belrolia.iwayapp.core.remote.WebServiceProvider
import ru.belrolia.iwayapp.domain.model.Device
import ru.belrolia.iwayapp.domain.model.Dispatcher
import ru.belrolia.iwayapp.domain.model.Person
import ru.belrolia.iwayapp.domain.model.TripStatistic
import ru.belrolia.iwayapp.domain.model.base.BaseResponse
import ru.belrolia.iwayapp.domain.model.base.PaginationResponse
import ru.belrolia.iwayapp.domain.model.loyalties.responce.HistorySelderexMiles
import ru.belrolia.iwayapp.domain.model.book.login.Token
import ru.belrolia.iwayapp.domain.model.car.Car
import ru.belrolia.iwayapp.domain.model.driver.Driver
import ru.belrolia.iwayapp.domain.model.loyalties.requests.SelderexValidateCardRequest
import ru.belrolia.iwayapp.domain.model.loyalties.requests.CreateCardLoyaltiesRequest
import ru.belrolia.iwayapp.domain.model.loyalties.responce.CountSelderexMiles
import ru.belrolia.iwayapp.domain.model.media.banner.BannerMedia
import ru.belrolia.iwayapp.domain.model.media.stories.Stories
import ru.belrolia.iwayapp.domain.model.push.PushRecord
import ru.belrolia.iwayapp.domain.model.push.PushRecordRequest
import ru.belrolia.iwayapp.domain.model.request.FeedBack
import ru.belrolia.iwayapp.domain.model.review.Assessment
import ru.belrolia.iwayapp.domain.model.review.AssessmentEntity
import ru.belrolia.iwayapp.domain.model.trip.NavigationPath
import ru.belrolia.iwayapp.domain.model.trip.Point
import ru.belrolia.iwayapp.domain.model.trip.Trip
import ru.belrolia.iwayapp.domain.model.trip.TripResponse

/**
 * Implementation of [AppApi] backed by [WebServiceProvider]
 * and the local DAO caches.
 */
class RemoteRepositoryImpl(
    private val webServiceProvider: WebServiceProvider,
    private val preferenceStore: AppSettings,
    private val chatRepository: ChatApi,
    private val pushRecordDao: PushRecordDao,
    private val dispatcherDao: DispatcherDao,
    private val driverDao: DriverDao,
    private val carDao: CarDao,
    private val unreadNotificationUseCase: ObservableTrigger,
    private val tripStatisticDao: TripStatisticDao,
) : AppApi {

    // --- Profile ---

    override fun fetchProfile(): Single<List<Any>> =
        webServiceProvider.checkFeedbackNew()
            .flatMap { extractListSingle(it) }
            .onErrorReturn { emptyListOnError(it) }

    /**
     * The request is subscribed on the io scheduler, so saveProfile runs on that thread and writes
     * the returned name and email to AppPreferences and the chat name. If the request fails,
     * nothing is written and the error reaches the caller.
     */
    override fun changePersonName(savingName: String, savingEmail: String): Single<Person> =
        webServiceProvider.changePersonName(savingName, savingEmail)
            .subscribeOn(SchedulerProvider.io())
            .map { saveProfile(it) }

    // --- Trips & Booking ---

    override fun fetchPage(page: Int, itemsPerPage: Int): Single<List<Trip>> =
        webServiceProvider.getSollaTo(itemsPerPage, page,
            "car_class", "custom_driver")
            .map { extractTripItemsOrEmpty(it) }
            .onErrorResumeNext { fallbackEmptyList(it) }

    /**
     * RxUtils.applySingle wraps the raw request before the map. extractTripsOrResult then yields
     * the assessment list, or an empty list when the result is null.
     */
    override fun fetchBooking(tripId: Long): Single<List<Assessment>> =
        RxUtils.applySingle(webServiceProvider.findAssessment(tripId))
            .map { extractTripsOrResult(it) }

    /**
     * The code goes in as the first argument, with both middle filters left null. A not-found
     * error becomes an empty page, and any other error passes through.
     */
    override fun fetchHistory(page: Int, code: Int): Single<List<Trip>> =
        webServiceProvider.getUpComingTrips(code, null, null, page)
            .map { extractTripItems(it) }
            .onErrorResumeNext { emptyListOnNetworkError(it) }

    /**
     * Completes empty when the server has no current trip. A trip with a positive dispatcherId
     * goes through shareTrip to fill dispatcherPhoneStr, while a trip with dispatcherId 0 is
     * emitted unchanged.
     */
    override fun fetchAssessments(): Maybe<Trip> =
        webServiceProvider.getCurrentTrip()
            .flatMapMaybe { extractTripMaybe(it) }
            .flatMap { resolveTripDispatcher(it) }

    /**
     * Unlike fetchTripById, this never completes empty. A null or empty list yields
     * Assessment.EMPTY; otherwise the first assessment is emitted.
     */
    override fun fetchRoute(orderId: Long): Maybe<Assessment> =
        webServiceProvider.findAssessment(orderId)
            .flatMapMaybe { extractAssessmentMaybe(it) }

    /**
     * Only fetches the trip with getTrip and casts the result. If the result is null, the cast
     * throws and the Single reports that as an error.
     */
    override fun cancelTrip(tripId: Long): Single<Trip> =
        webServiceProvider.getTrip(tripId)
            .map { extractTrip(it) }

    /**
     * A null result becomes Trip.EMPTY. RxUtils.applySingle is applied after the map, so the
     * mapping is included in what it wraps.
     */
    override fun findTripForReview(): Single<Trip> =
        webServiceProvider.findTripForReview()
            .map { extractTripOrEmpty(it) }
            .let { RxUtils.applySingle(it) }

    /**
     * Emits the first assessment for the trip, or completes empty when the list is null or empty.
     */
    override fun fetchTripById(tripId: Long): Maybe<Assessment> =
        webServiceProvider.findAssessment(tripId)
            .flatMapMaybe { firstItemMaybe(it) }

    /**
     * The dispatcher is only looked up for ids above 0. Any other trip is passed on as it is.
     */
    private fun resolveTripDispatcher(trip: Trip) =
        if (trip.dispatcherId > 0) shareTrip(trip) else Maybe.just(trip)

    // --- Assessment & Feedback ---

    override fun submitAssessment(entity: AssessmentEntity): Single<AssessmentEntity> =
        webServiceProvider.checkFeedbackNew()
            .flatMap { markAssessmentTripped(entity, it) }

    /**
     * An HttpException has its body parsed and turned by errorFromBody into a message-specific
     * exception. Other errors pass through unchanged.
     */
    override fun submitFeedback(feedback: FeedBack): Single<Assessment> =
        webServiceProvider.sendFeedBack(feedback)
            .map { extractAssessment(it) }
            .onErrorResumeNext { handleHttpError(it) }

    /**
     * Any successful response yields true whatever its content. An HTTP error with a readable API
     * error code becomes an app exception, and mapAssessmentError returns null only when that body
     * cannot be parsed, in which case the original error is rethrown.
     */
    override fun getPushCode(device: Device): Single<Boolean> =
        webServiceProvider.getPushCode(device)
            .flatMap { trueSingleFromAnswer(it) }
            .onErrorResumeNext { mapAssessmentError(it) ?: Single.error(it) }
            .let { RxUtils.applySingle(it) }

    /**
     * A null or empty result becomes a new empty list.
     */
    override fun fetchStatus(orderId: Int): Single<List<Any>> =
        webServiceProvider.getReviewQuestions(orderId)
            .map { extractCollectionOrEmpty(it) }

    // --- Push Notifications ---

    override fun sendPushRecord(pushRecord: PushRecord): Single<ListenableWorker.Result> {
        // The status is converted once here. It goes into the request and is reused by
        // handlePushResponse, where status 3 triggers the unread-notification refresh.
        val status = pushRecord.status.toInt()
        val messageId = pushRecord.messageId
        // The device date is sent as text formatted by DateUtils from its epoch milliseconds.
        val deviceDate = DateUtils.instance.formatDateTime(pushRecord.deviceDate.getTime())
        // Server responses and thrown errors go to separate handlers. Both always produce a Result
        // rather than an error, so the worker gets success or retry.
        return webServiceProvider.postPushRecord(PushRecordRequest(status, messageId, deviceDate))
            .map { handlePushResponse(pushRecord, status, it) }
            .onErrorResumeNext { handlePushError(pushRecord, it) }
    }

    // --- Driver & Car ---

    override fun fetchDriver(driverId: Long): Maybe<Car> {
        // A driverId of 0 means no car is requested, and the Maybe completes empty without a
        // network call.
        if (driverId == 0L) return Maybe.empty()
        // resolveCarResponse falls back to the car cache when the server result is null.
        return webServiceProvider.getCar(driverId)
            .flatMapMaybe { resolveCarResponse(driverId, it) }
    }

    /**
     * Mutates the given trip in place and emits that same instance.
     */
    override fun shareTrip(trip: Trip): Maybe<Trip> {
        // The dispatcher cache is checked first, so a cached dispatcher costs no request.
        val dispatcher: Dispatcher? = dispatcherDao.getDispatcher(trip.dispatcherId)
        if (dispatcher != null) {
            trip.dispatcherPhoneStr = dispatcher.phone
            return Maybe.just(trip)
        }
        // On a cache miss, the dispatcher is fetched from the server, and a successful response is
        // also cached.
        return findDispatcherForTrip(trip)
    }

    /**
     * A driverId of 0 completes empty without a network call.
     */
    override fun fetchReceipt(driverId: Long): Maybe<Driver> {
        if (driverId == 0L) {
            return Maybe.empty()
        }
        // A null server result falls back to the driver cache in resolveDriverResponse.
        return webServiceProvider.getDriverById(driverId)
            .flatMapMaybe { resolveDriverResponse(driverId, it) }
    }

    // --- Statistics & Balance ---

    override fun fetchBalance(): Single<TripStatistic> =
        webServiceProvider.getStatistic()
            .subscribeOn(SchedulerProvider.io())
            .map { cacheTripStatistic(it) }
            .onErrorResumeNext { fallbackTripStatistic(it) }

    // --- Images & Settings ---

    override fun sendPoints(images: List<File>): Single<List<String>> {
        val parts = images.mapIndexed { index, file ->
            val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
            MultipartBody.Part.createFormData("images[$index]", file.name, requestBody)
        }.toTypedArray()
        // Upload errors are reported by extractUploadResult through the response's error map.
        return webServiceProvider.uploadFeedbackImages(parts)
            .flatMap { extractUploadResult(it) }
    }

    /**
     * The BaseResponse is returned unmapped, so callers read its result and error themselves.
     */
    override fun fetchSettings(): Single<BaseResponse<List<Stories>>> =
        webServiceProvider.getStories(defaultLanguage(""))

    override fun fetchNotifications(): Single<BaseResponse<List<BannerMedia>>> =
        webServiceProvider.getMediaBanners(defaultLanguage(""))

    /**
     * The raw list is cast without a null default. The stream is wrapped by applyObservableSafe
     * first and then by applyObservable.
     */
    override fun fetchFavorites(): Observable<List<Any>> =
        webServiceProvider.getCityStatistic(currentLanguage())
            .map { extractNonNullRaw(it) }
            .let { RxUtils.applyObservable(RxUtils.applyObservableSafe(it)) }

    // --- Auth & Registration ---

    override fun registerDevice(device: Device, secretKey: String): Single<Boolean> =
        webServiceProvider.sendPhone(buildDeviceJson(device, secretKey), device)
            .flatMap { constantTrueSingle(it) }
            .onErrorResumeNext { mapHttpErrorToException(it) ?: Single.error(it) }
            .let { RxUtils.applySingle(it) }

    /**
     * Sends the phone, the code and the unique id from AppPreferences.orLoadUniqueId. The result
     * is cast to Token.
     */
    override fun updateProfile(phone: String, code: String): Single<Token> =
        webServiceProvider.auth(phone, code, AppPreferences.orLoadUniqueId)
            .map { extractToken(it) }

    /**
     * Sends both the signed phone hash from signPhone and the plain phone.
     */
    override fun fetchCode(phone: String): Maybe<List<Any>> =
        webServiceProvider.getCountriesAlfaTwoCodes(signPhone(phone), phone)
            .map { extractNonNullList(it) }
            .let { RxUtils.applyMaybe(RxUtils.applyMaybeSafe(it)) }

    // --- Miles (loyalties) ---

    override fun fetchCities(): Single<Person> =
        webServiceProvider.getCurrentClient()
            .map { extractPerson(it) }
            .let { RxUtils.applySingle(it) }

    /**
     * Creates a loyalty card for this app's package name. A null result maps to false.
     */
    override fun fetchOffers(card: String, loyaltyType: String): Observable<Boolean> =
        webServiceProvider.createCardLoyalties(
            CreateCardLoyaltiesRequest(preferenceStore.packageName, card, loyaltyType)
        )
            .map { extractBooleanStrict(it) }
            .let { RxUtils.applyObservable(RxUtils.applyObservableSafe(it)) }

    /**
     * Updates the card with the same request shape as fetchOffers, but the result is cast to
     * Boolean without a null default.
     */
    override fun fetchMiles(card: String, loyaltyType: String): Observable<Boolean> =
        webServiceProvider.updateCardLoyalties(
            CreateCardLoyaltiesRequest(preferenceStore.packageName, card, loyaltyType)
        )
            .map { extractBoolean(it) }
            .let { RxUtils.applyObservable(RxUtils.applyObservableSafe(it)) }

    /**
     * The result is cast directly to the miles count.
     */
    override fun getCountSelderexMiles(): Observable<CountSelderexMiles> =
        webServiceProvider.getCountSelderexMiles()
            .map { extractSelderexMiles(it) }
            .let { RxUtils.applyObservable(RxUtils.applyObservableSafe(it)) }

    /**
     * The cast to the generic PaginationResponse does not check the element type at runtime, so a
     * wrong item type only fails where the items are read.
     */
    override fun getHistoryMiles(limit: Int, page: Int): Observable<PaginationResponse<HistorySelderexMiles>> =
        webServiceProvider.getHistoryMiles(limit, page)
            .map { extractPagination(it) as PaginationResponse<HistorySelderexMiles> }
            .let { RxUtils.applyObservable(RxUtils.applyObservableSafe(it)) }

    /**
     * A null result maps to false, meaning the card is not confirmed.
     */
    override fun searchAddress(card: String): Observable<Boolean> =
        webServiceProvider.checkCardLoyalties(SelderexValidateCardRequest(card))
            .map { extractBooleanOrFalse(it) }
            .let { RxUtils.applyObservable(RxUtils.applyObservableSafe(it)) }

    /**
     * Streams the act body on the io scheduler. The stream reads from the ResponseBody, so closing
     * it releases the response.
     */
    override fun findAct(id: Int): Observable<java.io.InputStream> =
        webServiceProvider.findAct(id)
            .map { openStream(it) }
            .subscribeOn(SchedulerProvider.io())

    /**
     * A null result and any request error both become Point(0.0, 0.0), so this stream does not
     * fail because of the request.
     */
    override fun updateLastLocation(orderId: Long): Observable<Point> =
        webServiceProvider.updateLastLocation(orderId)
            .map { extractPointOrDefault(it) }
            .onErrorReturn { defaultPoint(it) }
            .let { RxUtils.applyObservable(RxUtils.applyObservableSafe(it)) }

    // --- Navigation ---

    override fun buildRoute(from: Point, to: Point, via: Array<String>, round: Boolean): Single<NavigationPath> =
        webServiceProvider.getNavigationPath(from.toString(), to.toString(), via, round)
            .map { extractNavigationPath(it) }

    // --- Shared / Common helpers ---

    private fun extractBoolean(it: BaseResponse<*>): Boolean = it.result as Boolean

    /**
     * Despite its name, this is the lenient variant: a null result becomes false.
     */
    private fun extractBooleanStrict(it: BaseResponse<*>): Boolean = it.result as Boolean? ?: false

    /**
     * Emits the result list when it is non-null and non-empty, and otherwise an empty list.
     */
    private fun extractListSingle(it: BaseResponse<*>): Single<List<Any>> =
        if (it.result != null && (it.result as List<Any>).isNotEmpty())
            Single.just(it.result as List<Any>)
        else Single.just(emptyList())

    /**
     * Casts without a null default.
     */
    private fun extractNonNullList(it: BaseResponse<*>): List<Any> = it.result as List<Any>

    /**
     * The response content is ignored; any success emits true.
     */
    private fun constantTrueSingle(it: BaseResponse<*>): Single<Boolean> = Single.just(true)

    /**
     * The same as constantTrueSingle: the response content is ignored.
     */
    private fun trueSingleFromAnswer(it: BaseResponse<*>): Single<Boolean> = Single.just(true)

    // Double hash of the phone salted with the stored "secret_key" setting
    private fun signPhone(phone: String): String =
        (phone.sha256() + SettingsStore.getInstance().readString("secret_key")).sha256()

    // Hash of the device description (without push token when none is set), the phone and the secret key
    private fun buildDeviceJson(device: Device, secretKey: String): String {
        // The phone is hashed separately from the device description.
        val phone = device.phone
        // Values are interpolated into fixed JSON text, so the field order and spelling here
        // decide the hash input.
        val jsonMobile = "{\"push_token\":\"${device.device.fcmToken}\",\"hardware_id\":\"${device.device.hardwareId}\",\"lang\":\"${device.device.lang}\",\"os\":\"${device.device.os}\",\"app_version\":\"${device.device.version}\"}"
        val jsonDesktop = "{\"hardware_id\":\"${device.device.hardwareId}\",\"lang\":\"${device.device.lang}\",\"os\":\"${device.device.os}\",\"app_version\":\"${device.device.version}\"}"
        // The push_token field is included only when fcmToken is neither null nor empty. For
        // example, a null token selects the shorter text without push_token.
        val base = if (!device.device.fcmToken.isNullOrEmpty()) jsonMobile else jsonDesktop
        // Computes sha256 of the concatenation sha256(description) + sha256(phone) + secretKey.
        // Any change to the order or the text changes the result.
        return (base.sha256() + phone.sha256() + secretKey).sha256()
    }

    /**
     * Only a non-null, non-empty statistic replaces the cached row. An empty one returns
     * TripStatistic.EMPTY and leaves the cache as it was.
     */
    private fun cacheTripStatistic(it: BaseResponse<*>): TripStatistic {
        if (it.result != null && !(it.result as TripStatistic).isNullOrEmpty()) {
            tripStatisticDao.replace(it.result as TripStatistic)
            return it.result as TripStatistic
        }
        return TripStatistic.EMPTY
    }

    /**
     * The thrown error is ignored. The first cached statistic is returned, or TripStatistic.EMPTY
     * when the cache is empty.
     */
    private fun fallbackTripStatistic(it: Throwable): Single<TripStatistic> {
        val list = tripStatisticDao.getAll()
        if (list.isNotEmpty()) return Single.just(list.first())
        return Single.just(TripStatistic.EMPTY)
    }

    /**
     * The same default point that extractPointOrDefault uses for a null result.
     */
    private fun defaultPoint(it: Throwable): Point = Point(0.0, 0.0)

    /**
     * Reads error.message from the parsed body. If either key is missing, the get chain throws
     * instead of returning a Single.
     */
    private fun errorFromBody(jsonError: JsonObject): Single<Assessment> {
        val errorMessage = jsonError.get("error").asJsonObject.get("message").asString
        // Two known messages become ServerMessageException, and the blank-assessment message
        // becomes AssessmentBlankException. Any other message yields a plain Exception without the
        // text.
        return when (errorMessage) {
            "Time to edit expired" -> Single.error(ServerMessageException(errorMessage))
            "assessment cannot be blank." -> Single.error(AssessmentBlankException(errorMessage))
            "Нельзя оставлять комментарий после 7 дней от времени начала поездки" -> Single.error(ServerMessageException(errorMessage))
            else -> Single.error(Exception())
        }
    }

    /**
     * A null name or email is stored as an empty string. The same name is pushed to the chat
     * repository.
     */
    private fun saveProfile(it: BaseResponse<*>): Person {
        val person = it.result as Person
        AppPreferences.setPersonName(person.name ?: "")
        AppPreferences.setEmail(person.email ?: "")
        chatRepository.setChatName(person.name ?: "")
        return person
    }

    /**
     * A null result gives an empty trip list. The body is identical to extractTripItems.
     */
    private fun extractTripItemsOrEmpty(it: BaseResponse<*>) =
        if (it.result != null) (it.result as TripResponse).items else emptyList<Trip>()

    private fun extractTripItems(it: BaseResponse<*>) =
        if (it.result != null) (it.result as TripResponse).items else emptyList<Trip>()

    /**
     * A non-empty collection is copied into a list. A null result ends in an empty list.
     */
    private fun extractTripsOrResult(it: BaseResponse<*>): List<Assessment> {
        val results = it.result as Collection<Assessment?>?
        if (results != null && results.isNotEmpty()) return results.toList() as List<Assessment>
        return (it.result as List<Assessment>?) ?: emptyList()
    }

    private fun extractPerson(it: BaseResponse<*>) = it.result as Person

    /**
     * The DAO lookup inside let runs while the Maybe is being built, before any subscription, so
     * the trip may already carry a cached phone at that point.
     */
    private fun findDispatcherForTrip(trip: Trip): Maybe<Trip> =
        webServiceProvider.findDispatcher(trip.dispatcherId)
            .flatMapMaybe { resolveDispatcherResponse(trip, it)!! }
            .let { maybe ->
                val name = dispatcherDao.findDispatcher(trip.dispatcherId)
                if (name != null) trip.dispatcherPhoneStr = name.phone
                // Any error emits the trip as it stands instead of failing.
                maybe.onErrorReturnItem(trip) as Maybe<Trip>
            }

    /**
     * When the response has an error, the cached dispatcher's phone is used if there is one, and
     * otherwise null is returned. When there is no error, the trip is always emitted.
     */
    private fun resolveDispatcherResponse(trip: Trip, it: BaseResponse<*>): Maybe<Trip>? {
        if (it.error != null) {
            val name: Dispatcher? = dispatcherDao.findDispatcher(trip.dispatcherId)
            if (name != null) {
                trip.dispatcherPhoneStr = name.phone
                return Maybe.just(trip)
            }
            return null
        } else {
            val response = it.result as Dispatcher?
            if (response != null) {
                // The fetched dispatcher is cached with isUpdateCash set to false. The trip's
                // phone is only replaced when the server phone is non-null.
                dispatcherDao.insertDispatcher(response.copy(isUpdateCash = false))
                if (response.phone != null) trip.dispatcherPhoneStr = response.phone
            }
            return Maybe.just(trip)
        }
    }

    /**
     * A null or empty collection yields a new empty ArrayList.
     */
    private fun extractCollectionOrEmpty(it: BaseResponse<*>): List<Any> {
        val collection = it.result as Collection<Any>?
        return if (collection != null && collection.isNotEmpty()) collection.toList() else ArrayList()
    }

    private fun extractAssessment(it: BaseResponse<*>) = it.result as Assessment

    /**
     * Only HTTP errors have a body to parse, so every other error is passed on as it is.
     */
    private fun handleHttpError(it: Throwable): Single<Assessment> =
        if (it is HttpException) errorFromBody(parseErrorBody(it))
        else Single.error(it)

    /**
     * The error-code table matches mapAssessmentError except that it has no 1215 case. Non-HTTP
     * errors are returned as they are, and unknown codes return the original HttpException.
     */
    private fun mapHttpErrorToException(it: Throwable): Single<Boolean>? {
        if (it is HttpException) {
            val error = parseApiError(it)
            if (error != null) {
                return when (error.code) {
                    801L, 1003L -> Single.error(NotAllowedException())
                    802L, 1412L -> Single.error(EditTimeExpiredException())
                    1213L -> Single.error(ExpiredEditException())
                    1214L -> Single.error(ForbiddenException())
                    1420L -> Single.error(CommentTooLateException())
                    1004L -> Single.error(ServerErrorException())
                    1216L -> Single.error(TripBusyException())
                    else -> Single.error(it)
                }
            }
        } else return Single.error(it)
        // Reached only for an HttpException whose body parseApiError cannot read. The caller then
        // substitutes the original error.
        return null
    }

    /**
     * Null and empty lists both complete the Maybe empty.
     */
    private fun firstItemMaybe(it: BaseResponse<*>): Maybe<Assessment> {
        val list = (it.result as List<Assessment>?) ?: emptyList()
        return if (list.isEmpty()) Maybe.empty() else Maybe.just(list.first())
    }

    /**
     * Any error, of any kind, becomes an empty list.
     */
    private fun emptyListOnError(it: Throwable): List<Any> = emptyList()

    /**
     * Only a not-found error becomes an empty list. The body is identical to
     * emptyListOnNetworkError.
     */
    private fun fallbackEmptyList(it: Throwable): Single<List<Trip>> =
        if (it.isNotFound) Single.just(emptyList<Trip>())
        else Single.error(it)

    private fun emptyListOnNetworkError(it: Throwable): Single<List<Trip>> =
        if (it.isNotFound) Single.just(emptyList<Trip>())
        else Single.error(it)

    // The record is dropped once it has failed more than nine times
    private fun handlePushResponse(pushRecord: PushRecord, status: Int, it: BaseResponse<*>): Result {
        // A non-null result counts as delivered: the record is deleted, and status 3 also triggers
        // the unread-notification refresh.
        if (it.result != null) {
            pushRecordDao.deletePushRecord(pushRecord)
            if (status == 3) {
                unreadNotificationUseCase.trigger()
            }
            return Result.success()
        } else if (it.error.toString().contains("message_id is invalid")) {
            pushRecordDao.deletePushRecord(pushRecord)
            return Result.success()
        } else {
            // Any other failure increments tries. For example, tries going from 9 to 10 exceeds 9,
            // so the record is deleted and success is reported.
            pushRecord.tries = pushRecord.tries + 1
            if (pushRecord.tries > 9) {
                pushRecordDao.deletePushRecord(pushRecord)
                return Result.success()
            } else {
                // The record is stored again so that the incremented try count persists across
                // retries.
                pushRecordDao.insertPushRecord(pushRecord)
                return Result.retry()
            }
        }
    }

    /**
     * An HTTP error retries without incrementing tries or touching the stored record. Any other
     * error counts a try exactly as in handlePushResponse.
     */
    private fun handlePushError(pushRecord: PushRecord, it: Throwable): Single<Result> {
        if (it is HttpException) {
            return Single.just(Result.retry())
        } else {
            pushRecord.tries = pushRecord.tries + 1
            if (pushRecord.tries > 9) {
                pushRecordDao.deletePushRecord(pushRecord)
                return Single.just(Result.success())
            } else {
                pushRecordDao.insertPushRecord(pushRecord)
                return Single.just(Result.retry())
            }
        }
    }

    /**
     * canEdit is true only if some trip in the returned list has the entity's tripId. A null or
     * empty list gives false.
     */
    private fun markAssessmentTripped(entity: AssessmentEntity, it: BaseResponse<*>): Single<AssessmentEntity> {
        val list = it.result as List<Trip>?
        if (list != null && list.isNotEmpty()) {
            var trippedFound = false
            for (trip in list) {
                if (trip.id == entity.tripId) {
                    trippedFound = true
                }
            }
            return Single.just(entity.copy(canEdit = trippedFound))
        }
        return Single.just(entity.copy(canEdit = false))
    }

    /**
     * The same mapping as mapHttpErrorToException, plus code 1215 mapping to ValidationException.
     * It returns null only when the HTTP error body cannot be parsed.
     */
    private fun mapAssessmentError(it: Throwable): Single<Boolean>? {
        if (it is HttpException) {
            val error = parseApiError(it)
            if (error != null) {
                return when (error.code) {
                    801L, 1003L -> Single.error(NotAllowedException())
                    802L, 1412L -> Single.error(EditTimeExpiredException())
                    1213L -> Single.error(ExpiredEditException())
                    1214L -> Single.error(ForbiddenException())
                    1215L -> Single.error(ValidationException())
                    1420L -> Single.error(CommentTooLateException())
                    1004L -> Single.error(ServerErrorException())
                    1216L -> Single.error(TripBusyException())
                    else -> Single.error(it)
                }
            }
        } else return Single.error(it)
        return null
    }

    private fun extractTrip(it: BaseResponse<*>) = it.result as Trip

    /**
     * A null result becomes Trip.EMPTY instead of failing the cast.
     */
    private fun extractTripOrEmpty(it: BaseResponse<*>): Trip =
        if (it.result != null) it.result as Trip else Trip.EMPTY

    /**
     * A null result completes the Maybe empty.
     */
    private fun extractTripMaybe(it: BaseResponse<*>): Maybe<Trip> {
        val result = it.result as Trip?
        return if (result != null) Maybe.just(result) else Maybe.empty()
    }

    /**
     * An empty or null list emits Assessment.EMPTY rather than completing empty.
     */
    private fun extractAssessmentMaybe(it: BaseResponse<*>): Maybe<Assessment> {
        val list = (it.result as List<Assessment>?) ?: emptyList()
        return if (list.isEmpty()) Maybe.just(Assessment.EMPTY) else Maybe.just(list.first())
    }

    /**
     * A null server result falls back to the car cache. getCar confirms that a row exists before
     * findCarById supplies it; with no cached row, the Maybe completes empty.
     */
    private fun resolveCarResponse(driverId: Long, it: BaseResponse<*>): Maybe<Car> {
        val result = it.result as Car?
        if (result == null) {
            if (carDao.getCar(driverId) != null) return carDao.findCarById(driverId)
            else return Maybe.empty()
        }
        return Maybe.just(result)
    }

    /**
     * A null server result falls back to the driver cache when getDriver finds a row. If
     * findDriverOptional also returns null, the Maybe completes empty.
     */
    private fun resolveDriverResponse(driverId: Long, it: BaseResponse<*>): Maybe<Driver> {
        val result = it.result as Driver?
        if (result == null) {
            if (driverDao.getDriver(driverId) != null) {
                val driverResult = driverDao.findDriverOptional(driverId)
                if (driverResult != null) return driverResult
            }
            return Maybe.empty()
        }
        return Maybe.just(result)
    }

    private fun extractNonNullRaw(it: BaseResponse<*>) = it.result as List<Any>

    private fun extractSelderexMiles(it: BaseResponse<*>) = it.result as CountSelderexMiles

    private fun extractPagination(it: BaseResponse<*>) = it.result as PaginationResponse<*>

    private fun extractBooleanOrFalse(it: BaseResponse<*>): Boolean = it.result as Boolean? ?: false

    private fun openStream(it: ResponseBody) = it.byteStream()

    private fun extractPointOrDefault(it: BaseResponse<*>): Point = it.result as Point? ?: Point(0.0, 0.0)

    private fun extractNavigationPath(it: BaseResponse<*>) = it.result as NavigationPath

    private fun extractToken(it: BaseResponse<*>) = it.result as Token

    /**
     * A null result means the upload failed. The error map's "image" entry is read, and its first
     * item becomes the exception message; for example, an entry with one message produces an
     * Exception with that text.
     */
    private fun extractUploadResult(it: BaseResponse<*>): Single<List<String>> {
        val result = it.result as List<String>?
        if (result != null) return Single.just(result)
        val error = it.error as Map<String, Any>
        val images = error["image"] as List<*>
        return Single.error(Exception(images.firstOrNull() as? String))
    }
}
