/*
 * Storage contract for CountSelderexMilesEntity per client id: blocking read, save, and an
 * Observable stream.
 */
package app.dao;

import io.reactivex.Observable;

import ru.belrolia.iwayapp.domain.model.loyalties.entityes.CountSelderexMilesEntity;

public interface SelderexMilesDao {

    CountSelderexMilesEntity getSelderexMiles(String clientId);

    void saveSelderexMiles(CountSelderexMilesEntity data);

    Observable<CountSelderexMilesEntity> observeSelderexMiles(String clientId);
}
