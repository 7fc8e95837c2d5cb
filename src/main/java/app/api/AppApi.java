/*
 * Declares the app's remote calls as RxJava 2 return types, one abstract method per call, with no
 * shared state and no call order set at this level. A Single gives exactly one value or an error,
 * a Maybe may also complete with nothing, and an Observable may emit any number of items. Callers
 * therefore handle three shapes of result depending on the method. Paging calls take a page and a
 * size as plain ints, and the interface itself puts no bounds on them.
 */
package app.api;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import androidx.work.ListenableWorker;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import ru.belrolia.iwayapp.domain.model.Device;
import ru.belrolia.iwayapp.domain.model.Person;
import ru.belrolia.iwayapp.domain.model.TripStatistic;
import ru.belrolia.iwayapp.domain.model.base.BaseResponse;
import ru.belrolia.iwayapp.domain.model.book.login.Token;
import ru.belrolia.iwayapp.domain.model.car.Car;
import ru.belrolia.iwayapp.domain.model.driver.Driver;
import ru.belrolia.iwayapp.domain.model.loyalties.responce.CountSelderexMiles;
import ru.belrolia.iwayapp.domain.model.media.banner.BannerMedia;
import ru.belrolia.iwayapp.domain.model.media.stories.Stories;
import ru.belrolia.iwayapp.domain.model.push.PushRecord;
import ru.belrolia.iwayapp.domain.model.request.FeedBack;
import ru.belrolia.iwayapp.domain.model.review.Assessment;
import ru.belrolia.iwayapp.domain.model.review.AssessmentEntity;
import ru.belrolia.iwayapp.domain.model.trip.NavigationPath;
import ru.belrolia.iwayapp.domain.model.trip.Point;
import ru.belrolia.iwayapp.domain.model.trip.Trip;

/**
 * The element type each call emits is the one RemoteRepositoryImpl gives.
 */
public interface AppApi {

    Single<List<Object>> fetchProfile();

    Single<List<Assessment>> fetchBooking(long reservationId);

    /**
     * A Maybe can complete with no item, so callers must treat the empty case apart from an error.
     */
    Maybe<Assessment> fetchTripById(long bookingId);

    Maybe<Driver> fetchReceipt(long bookingId);

    Observable<Point> updateLastLocation(long bookingId);

    /**
     * page and pageSize go through unchecked here, so any base index or limit is up to the
     * implementation.
     */
    Single<List<Trip>> fetchHistory(int page, int pageSize);

    Single<Assessment> submitFeedback(FeedBack feedBack);

    Maybe<List<Object>> fetchCode(String phone);

    Single<TripStatistic> fetchBalance();

    Maybe<Trip> fetchAssessments();

    Single<AssessmentEntity> submitAssessment(AssessmentEntity assessment);

    Observable<Boolean> fetchOffers(String time, String auth);

    Single<BaseResponse<List<Stories>>> fetchSettings();

    Maybe<Assessment> fetchRoute(long bookingId);

    Observable<List<Object>> fetchFavorites();

    /**
     * The emitted value is a WorkManager ListenableWorker.Result, so a worker can return it as its
     * own outcome.
     */
    Single<ListenableWorker.Result> sendPushRecord(PushRecord pushRecord);

    Single<Boolean> getPushCode(Device device);

    Single<Boolean> registerDevice(Device deviceEntity, String routeId);

    Single<NavigationPath> buildRoute(Point from, Point to, String[] passage, boolean proportionals);

    Maybe<Car> fetchDriver(long driverId);

    Single<List<String>> sendPoints(List<File> points);

    Single<Person> changePersonName(String userId, String name);

    Single<List<Object>> fetchStatus(int type);

    Observable<CountSelderexMiles> getCountSelderexMiles();

    /**
     * Each emission is a whole PaginationResponse of HistorySelderexMiles items rather than single
     * history entries.
     */
    Observable<ru.belrolia.iwayapp.domain.model.base.PaginationResponse<ru.belrolia.iwayapp.domain.model.loyalties.responce.HistorySelderexMiles>> getHistoryMiles(int page, int pageSize);

    /**
     * Items are raw InputStream objects rather than parsed models, so the subscriber has to read
     * the bytes itself.
     */
    Observable<InputStream> findAct(int phone);

    Single<Trip> findTripForReview();

    Observable<Boolean> fetchMiles(String authorization, String userKey);

    Single<List<Trip>> fetchPage(int page, int itemsPerPage);

    Single<Trip> cancelTrip(long tripId);

    Maybe<Trip> shareTrip(Trip trip);

    /**
     * The list comes wrapped in a BaseResponse, as in fetchSettings, so callers unwrap it before
     * use.
     */
    Single<BaseResponse<List<BannerMedia>>> fetchNotifications();

    Single<Token> updateProfile(String phone, String code);

    Single<Person> fetchCities();

    Observable<Boolean> searchAddress(String card);
}
