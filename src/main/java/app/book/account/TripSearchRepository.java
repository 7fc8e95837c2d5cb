/*
 * Trip lookup contract. Pages are fetched with a Pager, single trips are found by apiId, and it
 * also offers all trips, a set of ids, a trip chosen for review and a cache clear. The static
 * helpers supply false for an omitted remote flag.
 */
package app.book.account;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.Set;

import ru.belrolia.iwayapp.domain.model.common.Pager;
import ru.belrolia.iwayapp.domain.model.trip.Trip;

public interface TripSearchRepository {

    Single findPage(Pager page);

    Maybe<Trip> findOne(long apiId, boolean bind, boolean remote);

    Maybe findApiLocalOne(long apiId, boolean remote);

    /**
     * Bit 4 of mask marks the third argument, remote, as omitted and sets it to false. apiId and
     * bind have no fallback, so mask 4 with bind true calls findOne(apiId, true, false). A
     * non-null handler throws before delegation.
     */
    static Maybe findOne$default(TripSearchRepository tripSearchRepository, long apiId, boolean bind, boolean remote, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: findOne");
        }
        if ((mask & 4) != 0) {
            remote = false;
        }
        return tripSearchRepository.findOne(apiId, bind, remote);
    }

    /**
     * Here remote is the second argument, so bit 2 selects it: mask 2 gives findApiLocalOne(apiId,
     * false).
     */
    static Maybe findApiLocalOne$default(TripSearchRepository tripSearchRepository, long apiId, boolean remote, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: findApiLocalOne");
        }
        if ((mask & 2) != 0) {
            remote = false;
        }
        return tripSearchRepository.findApiLocalOne(apiId, remote);
    }

    Single getAll();

    Single findApiPage(Pager page);

    Single findLocalPage(Pager page);

    Set getIds();

    Single findTripForReview();

    void clearCache();
}
