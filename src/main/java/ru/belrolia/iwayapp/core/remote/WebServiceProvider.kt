/*
 * Declares the app's HTTP API as a Retrofit interface: each method maps to a request under a "v2/"
 * path relative to the base URL of the Retrofit instance that implements it. Arguments become
 * query, form, multipart, path, header or body values according to their annotations. Most methods
 * return RxJava Single, Observable, Maybe or Completable types that wrap a BaseResponse envelope,
 * and the request runs when the result is subscribed to. The two suspend methods are instead
 * called from coroutines and return the parsed body directly. A few endpoints return a raw
 * ResponseBody that the caller reads itself.
 */
package ru.belrolia.iwayapp.core.remote

import report.defaultReportTitle

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import ru.belrolia.iwayapp.domain.model.AppVersion
import ru.belrolia.iwayapp.domain.model.Color
import ru.belrolia.iwayapp.domain.model.Device
import ru.belrolia.iwayapp.domain.model.Dispatcher
import ru.belrolia.iwayapp.domain.model.Person
import ru.belrolia.iwayapp.domain.model.TripStatistic
import ru.belrolia.iwayapp.domain.model.base.BaseResponse
import ru.belrolia.iwayapp.domain.model.base.PaginationResponse
import ru.belrolia.iwayapp.domain.model.book.login.Token
import ru.belrolia.iwayapp.domain.model.book.login.TokenResult
import ru.belrolia.iwayapp.domain.model.car.Car
import ru.belrolia.iwayapp.domain.model.chat.MessageChat
import ru.belrolia.iwayapp.domain.model.chat.PaginationMessageChat
import ru.belrolia.iwayapp.domain.model.countries.CountryCodePhone
import ru.belrolia.iwayapp.domain.model.driver.Driver
import ru.belrolia.iwayapp.domain.model.loyalties.requests.SelderexValidateCardRequest
import ru.belrolia.iwayapp.domain.model.loyalties.requests.CreateCardLoyaltiesRequest
import ru.belrolia.iwayapp.domain.model.loyalties.responce.CityStatistic
import ru.belrolia.iwayapp.domain.model.loyalties.responce.CountSelderexMiles
import ru.belrolia.iwayapp.domain.model.loyalties.responce.HistorySelderexMiles
import ru.belrolia.iwayapp.domain.model.media.banner.BannerMedia
import ru.belrolia.iwayapp.domain.model.media.stories.Stories
import ru.belrolia.iwayapp.domain.model.notification.offers.OffersNotificationPagination
import ru.belrolia.iwayapp.domain.model.notification.rides.RidesNotificationPagination
import ru.belrolia.iwayapp.domain.model.push.PushRecordRequest
import ru.belrolia.iwayapp.domain.model.push.Statuses
import ru.belrolia.iwayapp.domain.model.recaptcha.InterPrise
import ru.belrolia.iwayapp.domain.model.recaptcha.InterPriseRequest
import ru.belrolia.iwayapp.domain.model.recaptcha.UserDetect
import ru.belrolia.iwayapp.domain.model.request.FeedBack
import ru.belrolia.iwayapp.domain.model.review.Assessment
import ru.belrolia.iwayapp.domain.model.review.Question
import ru.belrolia.iwayapp.domain.model.trip.NavigationPath
import ru.belrolia.iwayapp.domain.model.trip.Point
import ru.belrolia.iwayapp.domain.model.trip.Trip
import ru.belrolia.iwayapp.domain.model.trip.TripResponse

import annotations.TripListRequest

/**
 * The implementation is generated by Retrofit at runtime, so every method here needs an HTTP
 * method annotation, and every parameter needs a parameter annotation.
 */
interface WebServiceProvider {

  /**
   * The limit caps how many colors are asked for; for example, limit = 50 sends GET
   * v2/colors?limit=50.
   */
  @GET("v2/colors")
  fun getColors(
      @Query("limit") limit: Int
  ): Single<BaseResponse<Color>>

  /**
   * FormUrlEncoded sends phone, code and hardware_id as an application/x-www-form-urlencoded body,
   * and the returned Token is read from the envelope.
   */
  @FormUrlEncoded
  @POST("v2/auth/auth")
  fun auth(
      @Field("phone") phone: String,
      @Field("code") code: String,
      @Field("hardware_id") hardwareId: String
  ): Single<BaseResponse<Token>>

  @GET("v2/clients/current")
  fun getCurrentClient(): Single<BaseResponse<Person>>

  @FormUrlEncoded
  @POST("v2/clients/current-update")
  fun changePersonName(
      @Field("name") name: String, @Field("email") email: String
  ): Single<BaseResponse<Person>>

  @GET("v2/cars/{id}")
  fun getCar(
      @Path("id") carId: Long
  ): Single<BaseResponse<Car>>

  @GET("v2/drivers/{id}")
  fun getDriverById(
      @Path("id") driverId: Long
  ): Single<BaseResponse<Driver>>

  @GET("v2/clients/statistic")
  fun getStatistic(): Single<BaseResponse<TripStatistic>>

  /**
   * The os and app_version defaults are sent unless the caller passes other values. Completable
   * ignores the response body and only reports success or error.
   */
  @FormUrlEncoded
  @POST("v2/clients/current-update-device")
  fun updateCurrentUserInfo(
      @Field("os") os: String = "android",
      @Field("app_version") version: String = "2.2.5",
      @Field("hardware_id") hardwareId: String,
      @Field("push_token") fcmToken: String,
      @Field("lang") lang: String,
  ): Completable

  /**
   * The two defaulted relation names are always sent as indexed query keys, giving
   * relations[0]=car_class&relations[1]=custom_driver.
   */
  @GET("v2/trips/{id}")
  fun getTrip(@Path("id") tripId: Long,
    @Query("relations[0]") relations0: String = "car_class",
    @Query("relations[1]") relations1: String = "custom_driver"):
        Single<BaseResponse<Trip>>

  /**
   * Array parameters repeat their key once per element, so relations = [car_class, custom_driver]
   * sends relations[]=car_class&relations[]=custom_driver. A null limit, page, statuses or
   * updatedAt leaves that key out of the URL.
   */
  @GET("v2/trips")
  fun getTrips(@Query("limit") limit: Int?,
               @Query("page") page: Int?,
               @Query("relations[]") relations: Array<String>,
               @Query("status[]") statuses: Array<Int>?=null,
               @Query("sort") sort: String,
               @Query("updated_at") updatedAt: String?=null,
  ): Single<BaseResponse<TripResponse>>

  /**
   * The status filter is fixed in the path string, and the annotated query parameters are appended
   * after it. Passing null for either relation drops that key. By default this asks for page 0
   * with 10 items in ascending order.
   */
  @TripListRequest
  @GET("v2/trips?status[0]=1&status[1]=2&status[2]=3&status[3]=4&status[4]=5&status[5]=9")
  fun getUpComingTrips(@Query("limit") limit: Int = 10,
               @Query("relations[0]") relations0: String? = "car_class",
               @Query("relations[1]") relations1: String? = "custom_driver",
               @Query("page") page: Int = 0,
               @Query("sort") sort: String = "asc"): Single<BaseResponse<TripResponse>>

  /**
   * This uses the same trips endpoint with a different fixed status set. It sorts descending by
   * default, and the caller must give limit and page.
   */
  @TripListRequest
  @GET("v2/trips?status[0]=6&status[1]=8&status[2]=10&status[3]=7")
  fun getSollaTo(@Query("limit") limit: Int,
                      @Query("page") page: Int,
                      @Query("relations[0]") relations: String = "car_class",
                      @Query("relations[1]") relations1: String = "custom_driver",
                      @Query("sort") sort: String = "desc"): Single<BaseResponse<TripResponse>>

  /**
   * This sends the same two relation keys as getTrip. The trailing comma after the last parameter
   * is allowed in Kotlin.
   */
  @GET("v2/trips/current")
  fun getCurrentTrip(
      @Query("relations[0]") relations0: String = "car_class",
      @Query("relations[1]") relations1: String = "custom_driver",
  ): Single<BaseResponse<Trip>>

  /**
   * This is a POST with no body, and its envelope carries a TokenResult.
   */
  @POST("v2/agora/rtm")
  fun getRtm(): Observable<BaseResponse<TokenResult>>

  /**
   * This issues a GET for the given trip and emits the driver's last known location as a Point.
   */
  @GET("v2/trips/{id}/driver/last-location")
  fun updateLastLocation(@Path("id") tripId: Long): Observable<BaseResponse<Point>>

  /**
   * Each part is sent as multipart/form-data. Retrofit skips a null image part, so a text-only
   * message sends just trip_id and text.
   */
  @Multipart
  @POST("v2/agora/chat/history")
  fun setMessageChat(
      @Part("trip_id") tripId: RequestBody,
      @Part("text") text: RequestBody,
      @Part image: MultipartBody.Part?,
  ): Observable<BaseResponse<MessageChat?>>

  /**
   * This reads history from the same path that setMessageChat posts to. The page and utc_time_to
   * parameters select which slice of messages comes back.
   */
  @GET("v2/agora/chat/history")
  fun getMessageChat(
      @Query("trip_id") tripId: Int,
      @Query("utc_time_to") utcTimeTo: String,
      @Query("page") page: Int,
  ): Observable<BaseResponse<PaginationMessageChat?>>

  @POST("v2/auth/push-code")
  fun getPushCode(@Body device: Device): Single<BaseResponse<Any>>

  /**
   * The token string is placed in the Authorization header exactly as given, so the caller must
   * supply the full header value.
   */
  @POST("v2/auth/refresh")
  fun refreshToken(@Header("Authorization") token: String): Single<BaseResponse<Token>>

  @GET("v2/media/banners")
  fun getMediaBanners(@Query("lang") lang: String): Single<BaseResponse<List<BannerMedia>>>

  @GET("v2/media/stories")
  fun getStories(@Query("lang") lang: String): Single<BaseResponse<List<Stories>>>

  /**
   * A Unit payload means only success or failure matters to the caller.
   */
  @GET("v2/media/stories/stream")
  fun getStoriesStream(
      @Query("id") id: String,
      @Query("lang") lang: String,
  ): Single<BaseResponse<Unit>>

  /**
   * This method and the three after it take the Http-Web-Token header value as an argument on each
   * call instead of having it fixed here.
   */
  @POST("v2/google/re-captcha/create-assessment")
  fun checkGoogleRecaptchaInterPriseToken(
      @Header("Http-Web-Token") secretKey: String,
      @Body request: InterPriseRequest
  ): Single<BaseResponse<InterPrise>>

  @GET("v2/huawei/user-detect")
  fun checkUserDetectToken(
      @Header("Http-Web-Token") secretKey: String,
      @Query("token") token: String
  ): Single<BaseResponse<UserDetect>>

  /**
   * The result is a Maybe rather than a Single, and the phone value is sent as a query parameter.
   */
  @GET("v2/countries/alpha-two-codes")
  fun getCountriesAlfaTwoCodes(
      @Header("Http-Web-Token") secretKey: String, @Query("phone") phone: String
  ): Maybe<BaseResponse<List<CountryCodePhone>>>

  @POST("v2/auth/smscode")
  fun sendPhone(
      @Header("Http-Web-Token") secretKey: String, @Body device: Device
  ): Single<BaseResponse<Any>>

  /**
   * Each extra waypoint becomes a repeated additional_points[] key. The Boolean is sent as the
   * text true or false under toll_road.
   */
  @GET("v2/navigation-paths")
  fun getNavigationPath(
      @Query("start_point") startPoint: String,
      @Query("finish_point") finishPoint: String,
      @Query("additional_points[]") additionalPoints: Array<String>,
      @Query("toll_road") toolRoad: Boolean
  ): Single<BaseResponse<NavigationPath>>

  /**
   * This uploads one image together with its trip id, and the envelope returns a single string.
   */
  @Multipart
  @POST("v2/feedback/load-image")
  fun uploadFeedbackImage(
      @Part("trip_id") tripId: RequestBody,
      @Part image: MultipartBody.Part,
  ): Single<BaseResponse<String>>

  /**
   * Each array element becomes its own part, and the envelope returns a list of strings.
   */
  @Multipart
  @POST("v2/feedback/load-images")
  fun uploadFeedbackImages(
      @Part images: Array<MultipartBody.Part>
  ): Single<BaseResponse<List<String>>>

  @POST("v2/feedback/create")
  fun sendFeedBack(@Body feedBack: FeedBack): Single<BaseResponse<Assessment>>

  /**
   * Only one trip id is sent under trip_ids, and by default limit=1 asks for a single assessment.
   */
  @GET("v2/feedback/assessments")
  fun findAssessment(
      @Query("trip_ids") tripId: Long,
      @Query("limit") limit: Int = 1
  ): Single<BaseResponse<List<Assessment>>>

  @GET("v2/feedback/get-trip")
  fun findTripForReview(): Single<BaseResponse<Trip>>

  /**
   * Unlike the single-trip lookup above, this requests the car_class relation and returns a list
   * of trips.
   */
  @GET("v2/feedback/get-trips")
  fun checkFeedbackNew(
      @Query("relations[0]") relations0: String = "car_class"
      ): Single<BaseResponse<List<Trip>>>

  @GET("v2/dispatchers/{id}")
  fun findDispatcher(@Path("id") dispatcherId: Long): Single<BaseResponse<Dispatcher>>

  @GET("v2/feedback/questions")
  fun getReviewQuestions(@Query("assessment") assessment: Int): Single<BaseResponse<List<Question>>>

  /**
   * The body is returned raw without the BaseResponse envelope, so the caller must read and close
   * the stream itself.
   */
  @GET("v2/document-loyalties/download-act")
  fun findAct(@Query("trans_order_id") transOrderId: Int,
  ): Observable<ResponseBody>

  /**
   * POST creates a card and PUT on the same path updates it. Both send a
   * CreateCardLoyaltiesRequest as the body.
   */
  @POST("v2/card-loyalties")
  fun createCardLoyalties(@Body request: CreateCardLoyaltiesRequest):
      Observable<BaseResponse<Boolean>>

  @POST("v2/card-loyalties/check")
  fun checkCardLoyalties(@Body request: SelderexValidateCardRequest):
      Observable<BaseResponse<Boolean>>

  @PUT("v2/card-loyalties")
  fun updateCardLoyalties(@Body request: CreateCardLoyaltiesRequest):
      Observable<BaseResponse<Boolean>>

  @GET("v2/card-loyalties/total-points")
  fun getCountSelderexMiles(): Observable<BaseResponse<CountSelderexMiles>>

  /**
   * The page and limit parameters select one page of points history, wrapped in a
   * PaginationResponse inside the envelope.
   */
  @GET("v2/card-loyalties/history-points")
  fun getHistoryMiles(
      @Query("page") page: Int,
      @Query("limit") limit: Int
  ): Observable<BaseResponse<PaginationResponse<HistorySelderexMiles>>>

  /**
   * This defaults to the android platform, matching the os default in updateCurrentUserInfo.
   */
  @GET("v2/clients/get-actual-app-version")
  fun getActualAppVersion(@Query("os") os: String = "android"):
      Single<BaseResponse<AppVersion>>

  @GET("v2/clients/city-statistic")
  fun getCityStatistic(
      @Query("lang") lang: String
  ): Observable<BaseResponse<List<CityStatistic>>>

  @POST("v2/push-messages/update-status")
  fun postPushRecord(
      @Body pushRecordRequest: PushRecordRequest):
      Single<BaseResponse<Any>>

  /**
   * The response is kept as a nullable raw ResponseBody rather than parsed into an envelope.
   */
  @POST("v2/push-messages/batch-update-status")
  fun batchUpdateStatusRidesNotification(
      @Body statuses: Statuses
  ): Single<ResponseBody?>

  @GET("v2/push-messages/has-unread-messages")
  fun hasUnreadMessagesRidesNotification(): Single<BaseResponse<Boolean>>

  /**
   * As a suspend function, this returns the parsed envelope directly; a failed request throws
   * instead of emitting an error. A null limit or page is omitted from the query.
   */
  @GET("v2/push-messages")
  suspend fun pushMessages(
    @Query("limit") limit: Int?,
    @Query("page") page: Int?,
  ): BaseResponse<RidesNotificationPagination>

  @GET("v2/edna/messages/history")
  suspend fun getEdnaMessageHistory(
    @Query("limit") limit: Int?,
    @Query(("page")) page: Int?,
  ): BaseResponse<OffersNotificationPagination>

  /**
   * The title default is computed by defaultReportTitle on each call that does not pass one. If
   * attachments is null, no attachment parts are sent.
   */
  @Multipart
  @POST("v2/notify/email")
  fun sendReportBugMessage(
    @Part("title") title: String = defaultReportTitle(),
    @Part("category") category: String,
    @Part("body") body: String,
    @Part attachments: List<MultipartBody.Part?>?): Single<BaseResponse<Boolean>>
}
