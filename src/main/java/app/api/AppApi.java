package app.api;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import ru.belrolia.iwayapp.domain.model.Device;
import ru.belrolia.iwayapp.domain.model.push.PushRecord;
import ru.belrolia.iwayapp.domain.model.request.FeedBack;
import ru.belrolia.iwayapp.domain.model.review.AssessmentEntity;
import ru.belrolia.iwayapp.domain.model.trip.Point;
import ru.belrolia.iwayapp.domain.model.trip.Trip;

/**
 * Methods return raw RxJava types, so callers cast what is emitted; the element type each call
 * emits is fixed by the implementation, not by this interface.
 */
public interface AppApi {

    Single fetchProfile();

    Observable checkEmail(String email);

    Single fetchBooking(long reservationId);

    /**
     * A Maybe can complete with no value, so callers of the Maybe-returning methods here need a
     * branch for the empty case as well as for errors.
     */
    Maybe fetchTripById(long bookingId);

    Maybe fetchReceipt(long bookingId);

    Single fetchVideo();

    Observable updateLastLocation(long bookingId);

    /**
     * Paged calls take page and pageSize as given; this interface sets no base or range for
     * either.
     */
    Single fetchHistory(int page, int pageSize);

    Single fetchTrips(int page, int pageSize);

    Single submitFeedback(FeedBack feedBack);

    Maybe fetchCode(String phone);

    Single fetchBalance();

    Single fetchMessages();

    Maybe fetchAssessments();

    Single submitAssessment(AssessmentEntity assessment);

    Observable<Boolean> fetchOffers(String time, String auth);

    Single fetchSettings();

    Maybe fetchRoute(long bookingId);

    Single previsionRoute(long paymentId);

    Observable fetchFavorites();

    Single sendPushRecord(PushRecord pushRecord);

    Single getPushCode(Device device);

    Single registerDevice(Device deviceEntity, String routeId);

    Maybe createTrip(Trip trip);

    Single shareTripViaEmail(String mail, String routeId);

    Single buildRoute(Point from, Point to, String[] passage, boolean proportionals);

    Maybe fetchDriver(long driverId);

    Single sendPoints(List points);

    Single changePersonName(String userId, String name);

    Single fetchStatus(int type);

    Observable<ru.belrolia.iwayapp.domain.model.loyalties.responce.CountSelderexMiles> getCountSelderexMiles();

    Observable<ru.belrolia.iwayapp.domain.model.base.PaginationResponse<ru.belrolia.iwayapp.domain.model.loyalties.responce.HistorySelderexMiles>> getHistoryMiles(int page, int pageSize);

    Observable findAct(int phone);

    Single<ru.belrolia.iwayapp.domain.model.trip.Trip> findTripForReview();

    Observable<Boolean> fetchMiles(String authorization, String userKey);

    Observable<Boolean> searchAddress(String card);

    Single<ru.belrolia.iwayapp.domain.model.Person> fetchCities();
}
