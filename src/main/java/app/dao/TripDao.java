package app.dao;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

import o7.u0_2;

import ru.belrolia.iwayapp.domain.model.trip.Trip;

/**
 * Trip access. The observe methods return the u0_2 type rather than an RxJava type, and loadTrips
 * pages by offset and limit.
 */
public interface TripDao {
    Trip getCurrentTrip();

    u0_2 observeCurrentTrip();

    u0_2 observeActiveTrip();

    u0_2 observeTrips();

    Maybe<Trip> findTrip(long tripId);

    Maybe<Trip> findLastTrip();

    Trip getLastTrip();

    u0_2 observeAllTrips();

    Single<Trip> loadActiveTrip();

    List<Trip> getAllTrips();

    void saveTrip(Trip trip);

    void saveTrips(List<Trip> trips);

    Single<List<Trip>> loadTrips(int offset, int limit);

    int countTripsById(long id);

}
