/*
 * Contract for saving a SaveOrderEntity and for finding or deleting one by a string.
 */
package di.providers;

import ru.belrolia.iwayapp.domain.model.book.book.save.SaveOrderEntity;

public interface SaveOrderStore {
    void delete(String str);

    SaveOrderEntity find(String str);

    void save(SaveOrderEntity saveOrderEntity);
}
