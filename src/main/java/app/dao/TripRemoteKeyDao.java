/*
 * Storage contract for TripRemoteKey entries, looked up and cleared per TripLoadStrategy.
 */
package app.dao;

import ru.belrolia.iwayapp.domain.model.trip.TripLoadStrategy;
import ru.belrolia.iwayapp.domain.model.trip.TripRemoteKey;

public interface TripRemoteKeyDao {
    TripRemoteKey findRemoteKey(TripLoadStrategy strategy);

    void clearLoadStrategy(TripLoadStrategy strategy);

    void insertRemoteKey(TripRemoteKey remoteKeys);
}
