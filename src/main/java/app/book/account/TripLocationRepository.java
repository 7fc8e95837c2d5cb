/*
 * Per-trip location access keyed by a long trip id. Three lookups return RxJava Maybe, saving
 * returns a Completable and updateLastLocation returns an Observable.
 */
package app.book.account;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

public interface TripLocationRepository {

    Maybe findCachedLocation(long tripId);

    Maybe findLocation(long tripId);

    Maybe findLastLocation(long tripId);

    Completable saveLocation(long tripId) ;

    Observable updateLastLocation(long tripId) ;
}
