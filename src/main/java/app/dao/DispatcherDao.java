/*
 * Storage contract for Dispatcher rows: blocking lookup by id, insert and clear.
 */
package app.dao;

import ru.belrolia.iwayapp.domain.model.Dispatcher;

public interface DispatcherDao {
    Dispatcher getDispatcher(long id);

    Dispatcher findDispatcher(long id);

    void insertDispatcher(Dispatcher dispatcher);

    void clear();
}
