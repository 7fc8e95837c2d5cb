/*
 * Storage contract for SaveOrderEntity per client id: blocking read, an Observable stream, insert,
 * update and delete.
 */
package app.dao;

import io.reactivex.Observable;

import ru.belrolia.iwayapp.domain.model.book.book.save.SaveOrderEntity;

public interface SaveOrderDao {

    SaveOrderEntity getSaveOrder(String clientId);

    Observable<SaveOrderEntity> observeSaveOrder(String clientId);

    void insertSaveOrder(SaveOrderEntity data);

    void updateSaveOrder(SaveOrderEntity data);

    void deleteSaveOrder(String clientId);


}
