/*
 * Stores, reads and deletes TripRemoteKey rows, and every query keys them by their
 * TripLoadStrategy. The strategy is written as its constant's name through toDbName and read back
 * through fromDbName, so those two must stay in step. The insert adapter and both statement
 * helpers all go through them. Every public method runs its statement via performBlocking on the
 * shared database.
 */
package app.dao

import d8.getColumnIndexOrThrow
import d8.performBlocking
import i8.SQLiteConnection
import i8.SQLiteStatement
import ru.belrolia.iwayapp.domain.model.trip.TripLoadStrategy
import ru.belrolia.iwayapp.domain.model.trip.TripRemoteKey
import v7.EntityInsertAdapter
import v7.RoomDatabase

class TripRemoteKeyDaoImpl(private val database: RoomDatabase) : TripRemoteKeyDao {

    private val insertionAdapter: EntityInsertAdapter<TripRemoteKey> =
            object : EntityInsertAdapter<TripRemoteKey>() {
                override fun createQuery(): String =
                        "INSERT OR REPLACE INTO `TripRemoteKey` (`loadStrategy`,`nextKey`) VALUES (?,?)"

                // loadStrategy is stored as text, for example HISTORY as the text HISTORY. A null
                // nextKey is bound as NULL and reads back as null.
                override fun bind(statement: SQLiteStatement, entity: TripRemoteKey) {
                    statement.bindText(1, toDbName(entity.loadStrategy))
                    val nextKey: Int? = entity.nextKey
                    if (nextKey == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindLong(2, nextKey.toLong())
                    }
                }
            }

    /**
     * Returns null when no row has this strategy; only the first matching row is read.
     */
    override fun findRemoteKey(loadStrategy: TripLoadStrategy): TripRemoteKey? {
        return performBlocking(database, true, false) { connection ->
            connection.queryByStrategy(
                "SELECT * FROM TripRemoteKey WHERE loadStrategy =?",
                this,
                loadStrategy
            )
        }
    }

    /**
     * Deletes every row whose loadStrategy text equals this strategy's name.
     */
    override fun clearLoadStrategy(loadStrategy: TripLoadStrategy): Unit = performBlocking(database, false, true) { connection ->
        connection.runDeleteByStrategy("DELETE FROM TripRemoteKey WHERE loadStrategy = ?", this@TripRemoteKeyDaoImpl, loadStrategy)
    }

    /**
     * Uses INSERT OR REPLACE, so a row clashing on a unique key is overwritten rather than
     * failing.
     */
    override fun insertRemoteKey(remoteKey: TripRemoteKey): Unit = performBlocking(database, false, true) { connection ->
        connection.storeRemoteKey(this@TripRemoteKeyDaoImpl, remoteKey)
    }

    /**
     * The when is exhaustive and has no else, so adding a TripLoadStrategy constant stops this
     * from compiling until the constant gets a name here.
     */
    private fun toDbName(strategy: TripLoadStrategy): String {
        return when(strategy) {
            TripLoadStrategy.UPCOMING -> "UPCOMING"
            TripLoadStrategy.HISTORY -> "HISTORY"
            TripLoadStrategy.COMPLETE -> "COMPLETE"
            TripLoadStrategy.CANCELLED -> "CANCELLED"
        }
    }

    /**
     * Inverse of toDbName. Any other text, including a name that differs only in case, throws
     * IllegalArgumentException, so a new constant needs a branch here as well.
     */
    private fun fromDbName(dbValue: String): TripLoadStrategy {
        return when(dbValue) {
            "COMPLETE" -> TripLoadStrategy.COMPLETE
            "CANCELLED" -> TripLoadStrategy.CANCELLED
            "HISTORY" -> TripLoadStrategy.HISTORY
            "UPCOMING" -> TripLoadStrategy.UPCOMING
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $dbValue")
        }
    }

    companion object {
        fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> = emptyList()

        /**
         * A single step runs the DELETE. The strategy goes through toDbName so it matches the text
         * the insert adapter wrote.
         */
        private fun SQLiteConnection.runDeleteByStrategy(
            query: String,
            dao: TripRemoteKeyDaoImpl,
            strategy: TripLoadStrategy
        ) {
            val _stmt: SQLiteStatement = prepare(query)
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, dao.toDbName(strategy))
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        /**
         * Binds the strategy's name to the only placeholder and maps the first row. The stored
         * text is converted back with fromDbName, so a row holding unknown text throws.
         */
        private fun SQLiteConnection.queryByStrategy(
            query: String,
            dao: TripRemoteKeyDaoImpl,
            loadStrategy: TripLoadStrategy
        ): TripRemoteKey? {
            val _stmt: SQLiteStatement = prepare(query)
            val _result: TripRemoteKey?
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, dao.toDbName(loadStrategy))
                val _cursorIndexOfLoadStrategy: Int = getColumnIndexOrThrow(_stmt, "loadStrategy")
                val _cursorIndexOfNextKey: Int = getColumnIndexOrThrow(_stmt, "nextKey")
                if (_stmt.step()) {
                    val _tmpLoadStrategy: TripLoadStrategy
                    val _tmp: String
                    _tmp = _stmt.getText(_cursorIndexOfLoadStrategy)
                    _tmpLoadStrategy = dao.fromDbName(_tmp)
                    val _tmpNextKey: Int?
                    if (_stmt.isNull(_cursorIndexOfNextKey)) {
                        _tmpNextKey = null
                    } else {
                        // nextKey is narrowed from Long to Int; for example, a stored 3 gives 3.
                        _tmpNextKey = _stmt.getLong(_cursorIndexOfNextKey).toInt()
                    }
                    _result = TripRemoteKey(_tmpLoadStrategy, _tmpNextKey)
                } else {
                    _result = null
                }
            } finally {
                _stmt.close()
            }
            return _result
        }

        /**
         * Passes the key to the DAO's insert adapter. The DAO is a parameter because companion
         * code has no outer instance.
         */
        private fun SQLiteConnection.storeRemoteKey(
            dao: TripRemoteKeyDaoImpl,
            key: TripRemoteKey
        ) {
            dao.insertionAdapter.insert(this, key)
        }
    }
}
