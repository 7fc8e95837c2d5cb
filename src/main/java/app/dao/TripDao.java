package app.dao;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

import androidx.paging.PagingSource;

import ru.belrolia.iwayapp.domain.model.trip.Trip;

/**
 * Trip access. The observe methods return a PagingSource rather than an RxJava type, and loadTrips
 * pages by offset and limit.
 */
public interface TripDao {
    Trip getCurrentTrip();

    PagingSource<Integer, Trip> observeCurrentTrip();

    PagingSource<Integer, Trip> observeActiveTrip();

    PagingSource<Integer, Trip> observeTrips();

    Maybe<Trip> findTrip(long tripId);

    Maybe<List<Trip>> findLastTrip();

    Trip getLastTrip();

    PagingSource<Integer, Trip> observeAllTrips();

    Single<List<Trip>> loadActiveTrip();

    List<Trip> getAllTrips();

    void saveTrip(Trip trip);

    void saveTrips(List<Trip> trips);

    Single<List<Trip>> loadTrips(int offset, int limit);

    int countTripsById(long id);

}
