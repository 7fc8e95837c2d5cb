/*
 * Storage contract for NavigationPathEntity: RxJava Maybe lookup by id, and insert.
 */
package app.dao;

import io.reactivex.Maybe;

import ru.belrolia.iwayapp.domain.model.trip.NavigationPathEntity;

public interface NavigationPathDao {
    Maybe<NavigationPathEntity> findNavigationPath(long id);

    void insertNavigationPath(NavigationPathEntity path);
}
