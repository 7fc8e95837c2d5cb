/*
 * Declares the trip repository: paged queries, observation, replacement, fetches and clearing. The
 * static $default helpers fill in the page size when a caller leaves it out. Bit 2 of mask means
 * it was omitted, and it then becomes 10. A non-null marker means a super call and is rejected.
 * The page argument is always passed through unchanged. The Holder class gives one shared, empty
 * instance reachable as TripRepository.holder.
 */
package app.driver;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import ru.belrolia.iwayapp.domain.model.trip.Trip;
import ru.belrolia.iwayapp.domain.model.trip.TripResponse;

public interface TripRepository {
    /**
     * Interface fields are implicitly static final, so every reference sees the one instance built
     * by Holder's private constructor.
     */
    Holder holder = Holder.instance;

    final class Holder {
        static final Holder instance = new Holder();

        private Holder() {

        }
    }

    Single<TripResponse> findSollaTo(int page, int pageSize);

    Single<TripResponse> findUpcomingTrips(int page, int pageSize);

    Flowable observeTrip(long orderId);

    boolean replaceTrips(List trips);

    Trip getTrip();

    Single<TripResponse> findHistoryTrips(int page, int pageSize);

    void clear();

    Single fetchActiveTrips();

    Single fetchCurrentTrip();

    Single fetchLastTrip();

    Single<TripResponse> findCancelledTrips(int page, int pageSize);

    /**
     * For example, (repo, 2, 0, 2, null) calls findCancelledTrips(2, 10), while a mask of 0 keeps
     * pageSize as given.
     */
    static Single findCancelledTrips$default(TripRepository repository, int page, int pageSize, int mask, Object marker) {
        // Any non-null marker ends the call with UnsupportedOperationException, before the
        // repository is touched.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: findCancelledTrips");
        } else {
            // Only bit 2 is tested; other mask bits are ignored.
            if ((mask & 2) != 0) {
                pageSize = 10;
            }

            return repository.findCancelledTrips(page, pageSize);
        }
    }

    /**
     * Same default rule as above: bit 2 of mask sets pageSize to 10 before calling findSollaTo.
     */
    static Single findSollaTo$default(TripRepository repository, int page, int pageSize, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: findSollaTo");
        } else {
            if ((mask & 2) != 0) {
                pageSize = 10;
            }

            return repository.findSollaTo(page, pageSize);
        }
    }

    /**
     * Bit 2 of mask sets pageSize to 10 for findUpcomingTrips; a non-null marker throws.
     */
    static Single findUpcomingTrips$default(TripRepository repository, int page, int pageSize, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: findUpcomingTrips");
        } else {
            if ((mask & 2) != 0) {
                pageSize = 10;
            }

            return repository.findUpcomingTrips(page, pageSize);
        }
    }

    /**
     * Bit 2 of mask sets pageSize to 10 for findHistoryTrips; a non-null marker throws.
     */
    static Single findHistoryTrips$default(TripRepository repository, int page, int pageSize, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: findHistoryTrips");
        } else {
            if ((mask & 2) != 0) {
                pageSize = 10;
            }

            return repository.findHistoryTrips(page, pageSize);
        }
    }
}
