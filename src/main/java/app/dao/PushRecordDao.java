/*
 * Storage contract for PushRecord: insert, delete, and creating a record from a key and a value.
 */
package app.dao;

import ru.belrolia.iwayapp.domain.model.push.PushRecord;

public interface PushRecordDao {
    void insertPushRecord(PushRecord pushRecord);

    void deletePushRecord(PushRecord pushRecord);

    PushRecord createPushRecord(String key, String value);
}
