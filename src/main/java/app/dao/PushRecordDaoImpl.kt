/*
 * Stores, looks up and deletes PushRecord rows, and each public method runs its work through
 * performBlocking on the shared database. Inserts go through an anonymous INSERT OR REPLACE
 * adapter that converts deviceDate to milliseconds with the DAO's DateConverter. The lookup
 * converts back with the same instance, so both directions must agree. Deletion goes through
 * PushRecordDeletionAdapter, which matches on id alone.
 */
package app.dao

import d8.getColumnIndexOrThrow
import d8.performBlocking
import i8.SQLiteConnection
import i8.SQLiteStatement
import java.util.Date
import ru.belrolia.iwayapp.core.local.converters.DateConverter
import ru.belrolia.iwayapp.domain.model.push.PushRecord
import v7.EntityDeleteOrUpdateAdapter
import v7.EntityInsertAdapter
import v7.RoomDatabase

class PushRecordDaoImpl(private val database: RoomDatabase) : PushRecordDao {
    /**
     * One converter instance serves both binding and reading. The companion helper reaches it
     * through its dao parameter.
     */
    private val converters: DateConverter = DateConverter()

    private val insertionAdapter: EntityInsertAdapter<PushRecord> =
            object : EntityInsertAdapter<PushRecord>() {
                override fun createQuery(): String =
                        "INSERT OR REPLACE INTO `PushRecord` (`id`,`status`,`messageId`,`tries`,`deviceDate`) VALUES (?,?,?,?,?)"

                // A null id is bound as NULL, while status and messageId are bound without a null
                // check. deviceDate becomes NULL when the converter gives null millis.
                override fun bind(statement: SQLiteStatement, entity: PushRecord) {
                    val id: Long? = entity.id
                    if (id == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindLong(1, id)
                    }
                    statement.bindText(2, entity.status)
                    statement.bindText(3, entity.messageId)
                    statement.bindLong(4, entity.tries.toLong())
                    val _tmp: Long? = converters.dateToMillis(entity.deviceDate)
                    if (_tmp == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindLong(5, _tmp)
                    }
                }
            }

    private val deletionAdapter: EntityDeleteOrUpdateAdapter<PushRecord> = PushRecordDeletionAdapter()

    /**
     * Only reads: it returns the first row matching both status and messageId. The helper never
     * returns null, so when nothing matches, this throws IllegalStateException instead of
     * returning null.
     */
    override fun createPushRecord(status: String, messageId: String): PushRecord? {
        return performBlocking(database, true, false) { connection ->
            connection.queryPushRecord(
                "SELECT * FROM PushRecord where status = ? and messageId = ?",
                status,
                messageId,
                this
            )
        }
    }

    override fun insertPushRecord(pushRecord: PushRecord): Unit =
        performBlocking(database, false, true) { connection ->
            connection.storeRecord(this@PushRecordDaoImpl, pushRecord)
        }

    /**
     * Removes the record by its id only; the other fields are not compared.
     */
    override fun deletePushRecord(pushRecord: PushRecord): Unit =
        performBlocking(database, false, true) { connection ->
            connection.removeRecord(this@PushRecordDaoImpl, pushRecord)
        }

    companion object {
        fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> = emptyList()

        /**
         * Binds status to placeholder 1 and messageId to 2, in the order the SQL names them, then
         * maps the first row. Unlike the Car helpers, the result is non-null. An empty result or a
         * missing date both end in IllegalStateException, and the finally block still closes the
         * statement.
         */
        private fun SQLiteConnection.queryPushRecord(
            query: String,
            status: String,
            messageId: String,
            dao: PushRecordDaoImpl
        ): PushRecord {
            val _stmt: SQLiteStatement = prepare(query)
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, status)
                _argIndex = 2
                _stmt.bindText(_argIndex, messageId)
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _cursorIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "messageId")
                val _cursorIndexOfTries: Int = getColumnIndexOrThrow(_stmt, "tries")
                val _cursorIndexOfDeviceDate: Int = getColumnIndexOrThrow(_stmt, "deviceDate")
                val _result: PushRecord
                if (_stmt.step()) {
                    val _tmpId: Long?
                    if (_stmt.isNull(_cursorIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_cursorIndexOfId)
                    }
                    val _tmpStatus: String
                    _tmpStatus = _stmt.getText(_cursorIndexOfStatus)
                    val _tmpMessageId: String
                    _tmpMessageId = _stmt.getText(_cursorIndexOfMessageId)
                    val _tmpTries: Int
                    _tmpTries = _stmt.getLong(_cursorIndexOfTries).toInt()
                    val _tmpDeviceDate: Date
                    val _tmp: Long?
                    if (_stmt.isNull(_cursorIndexOfDeviceDate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_cursorIndexOfDeviceDate)
                    }
                    // The stored millis, or null for a NULL column, go back through the converter.
                    // A null Date here throws rather than building a record, because the record is
                    // built with a non-null Date.
                    val _tmp_1: Date? = dao.converters.millisToDate(_tmp)
                    if (_tmp_1 == null) {
                        throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    } else {
                        _tmpDeviceDate = _tmp_1
                    }
                    _result = PushRecord(_tmpId, _tmpStatus, _tmpMessageId, _tmpTries, _tmpDeviceDate)
                } else {
                    throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <ru.belrolia.iwayapp.domain.model.push.PushRecord>.")
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Hands the record to the DAO's insert adapter, so a row clashing on a unique key is
         * replaced.
         */
        private fun SQLiteConnection.storeRecord(
            dao: PushRecordDaoImpl,
            pushRecord: PushRecord
        ) {
            dao.insertionAdapter.insert(this, pushRecord)
        }

        /**
         * Hands the record to the deletion adapter, which deletes by id.
         */
        private fun SQLiteConnection.removeRecord(
            dao: PushRecordDaoImpl,
            pushRecord: PushRecord
        ) {
            dao.deletionAdapter.handle(this, pushRecord)
        }
    }
}
