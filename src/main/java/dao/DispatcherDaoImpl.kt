/*
 * Reads and writes Dispatcher rows through RoomDatabase with hand-written SQL, running each query
 * inside performBlocking. insertDispatcher overwrites any row with the same id and clear flags
 * every row without deleting it. Both reads share queryDispatcher and differ only in whether
 * flagged rows count.
 */
package dao

import app.dao.DispatcherDao
import d8.getColumnIndexOrThrow
import d8.performBlocking
import i8.SQLiteConnection
import kotlin.reflect.KClass
import ru.belrolia.iwayapp.domain.model.Dispatcher
import v7.RoomDatabase

/**
 * Reads and writes Dispatcher rows. clear() only sets isUpdateCash, as for Car and Driver, so
 * findDispatcher skips flagged rows and getDispatcher does not.
 */
class DispatcherDaoImpl(private val database: RoomDatabase) : DispatcherDao {

    /**
     * Returns the row even after clear has flagged it.
     */
    override fun getDispatcher(id: Long): Dispatcher? = performBlocking(database, true, false) { connection ->
        connection.queryDispatcher("SELECT * FROM Dispatcher WHERE Dispatcher.id = ?", id)
    }

    /**
     * After clear, findDispatcher(1) returns null while getDispatcher(1) still returns row 1,
     * until that row is inserted again with isUpdateCash false.
     */
    override fun findDispatcher(id: Long): Dispatcher? = performBlocking(database, true, false) { connection ->
        connection.queryDispatcher("SELECT * FROM Dispatcher WHERE Dispatcher.id = ? AND isUpdateCash = 0", id)
    }

    /**
     * INSERT OR REPLACE swaps in the whole row, so the passed isUpdateCash also replaces any flag
     * set by clear.
     */
    override fun insertDispatcher(dispatcher: Dispatcher): Unit = performBlocking(database, false, true) { connection ->
        val _stmt = connection.prepare("INSERT OR REPLACE INTO `Dispatcher` (`id`,`phone`,`deleted`,`name`,`isUpdateCash`) VALUES (?,?,?,?,?)")
        // The finally block closes the statement even when a bind or step throws.
        try {
            _stmt.bindLong(1, dispatcher.id)
            val _tmpPhone: String? = dispatcher.phone
            // phone is the only nullable column and is bound as SQL NULL; name is always bound as
            // text.
            if (_tmpPhone == null) {
                _stmt.bindNull(2)
            } else {
                _stmt.bindText(2, _tmpPhone)
            }
            // Booleans are stored as 1 or 0, matching the != 0 test when reading.
            _stmt.bindLong(3, if (dispatcher.deleted) 1L else 0L)
            _stmt.bindText(4, dispatcher.name)
            _stmt.bindLong(5, if (dispatcher.isUpdateCash) 1L else 0L)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    override fun clear(): Unit = performBlocking(database, false, true) { connection ->
        val _stmt = connection.prepare("UPDATE Dispatcher SET isUpdateCash = 1")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    companion object {
        /**
         * Dispatcher needs no type converters, so the list is empty.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        private fun SQLiteConnection.queryDispatcher(sql: String, id: Long): Dispatcher? {
            val _stmt = prepare(sql)
            try {
                _stmt.bindLong(1, id)
                // Column positions are found by name before stepping, and a missing column throws
                // instead of reading the wrong field.
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
                val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "deleted")
                val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _cursorIndexOfIsUpdateCash: Int = getColumnIndexOrThrow(_stmt, "isUpdateCash")
                // No matching row gives null; otherwise only the first row is read.
                if (!_stmt.step()) {
                    return null
                }
                return Dispatcher(
                    _stmt.getLong(_cursorIndexOfId),
                    if (_stmt.isNull(_cursorIndexOfPhone)) null else _stmt.getText(_cursorIndexOfPhone),
                    _stmt.getLong(_cursorIndexOfDeleted).toInt() != 0,
                    _stmt.getText(_cursorIndexOfName),
                    _stmt.getLong(_cursorIndexOfIsUpdateCash).toInt() != 0
                )
            } finally {
                _stmt.close()
            }
        }
    }
}
