/*
 * Room-backed storage for TripStatistic rows: getAll reads every row, insert adds one through an
 * INSERT OR REPLACE adapter, and deleteAll empties the table. Each public method wraps its work in
 * its own performBlocking call, so the inherited replace runs deleteAll and insert as two separate
 * calls on the database. All five columns are nullable, and both the adapter and the reader keep
 * SQL NULL distinct from zero or empty text.
 */
package app.dao

import d8.getColumnIndex
import d8.performBlocking
import i8.SQLiteConnection
import i8.SQLiteStatement
import kotlin.reflect.KClass
import ru.belrolia.iwayapp.domain.model.TripStatistic
import v7.EntityInsertionAdapter
import v7.RoomDatabase

class TripStatisticRoomDao(private val db: RoomDatabase) : TripStatisticDao {
    private val insertionAdapter = TripStatisticInsertionAdapter()

    /**
     * No WHERE clause: every TripStatistic row is removed, and on an empty table the step changes
     * nothing.
     */
    public override fun deleteAll(): Unit = performBlocking(db, false, true) { _connection ->
        val _sql: String = "delete from TripStatistic"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public override fun insert(tripStatistic: TripStatistic): Unit = performBlocking(db, false, true) { _connection ->
        insertInTransaction(tripStatistic, _connection)
    }

    /**
     * Rows come back in whatever order SQLite yields them, since the query has no ORDER BY; an
     * empty table gives an empty list.
     */
    public override fun getAll(): List<TripStatistic> {
        val _sql: String = "select * from TripStatistic"
        return performBlocking(db, true, false) { _connection ->
            getAllInTransaction(_sql, _connection)
        }
    }

    private fun getAllInTransaction(_sql: String, _connection: SQLiteConnection):
            List<TripStatistic> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _cursorIndexOfClientId: Int = getColumnIndex(_stmt, "clientId")
            val _cursorIndexOfDate: Int = getColumnIndex(_stmt, "date")
            val _cursorIndexOfTrips: Int = getColumnIndex(_stmt, "trips")
            val _cursorIndexOfCities: Int = getColumnIndex(_stmt, "cities")
            val _cursorIndexOfCountries: Int = getColumnIndex(_stmt, "countries")
            val _result: MutableList<TripStatistic> = mutableListOf()
            // step returns true once per row and false after the last, so each row becomes one
            // list item.
            while (_stmt.step()) {
                val _item: TripStatistic
                val _tmpClientId: Long?
                if (_stmt.isNull(_cursorIndexOfClientId)) {
                    _tmpClientId = null
                } else {
                    _tmpClientId = _stmt.getLong(_cursorIndexOfClientId)
                }
                val _tmpDate: String?
                if (_stmt.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null
                } else {
                    _tmpDate = _stmt.getText(_cursorIndexOfDate)
                }
                val _tmpTrips: Long?
                if (_stmt.isNull(_cursorIndexOfTrips)) {
                    _tmpTrips = null
                } else {
                    _tmpTrips = _stmt.getLong(_cursorIndexOfTrips)
                }
                val _tmpCities: Long?
                if (_stmt.isNull(_cursorIndexOfCities)) {
                    _tmpCities = null
                } else {
                    _tmpCities = _stmt.getLong(_cursorIndexOfCities)
                }
                val _tmpCountries: Long?
                if (_stmt.isNull(_cursorIndexOfCountries)) {
                    _tmpCountries = null
                } else {
                    _tmpCountries = _stmt.getLong(_cursorIndexOfCountries)
                }
                // Arguments are passed by position, so this order must match TripStatistic's
                // constructor; swapping trips and cities there would silently swap the counts
                // here.
                _item =
                        TripStatistic(_tmpClientId,_tmpDate,_tmpTrips,_tmpCities,_tmpCountries)
                _result.add(_item)
            }
            return _result
        } finally {
            // The finally block closes the statement even if reading a column throws.
            _stmt.close()
        }
    }

    private fun insertInTransaction(tripStatistic: TripStatistic, _connection: SQLiteConnection):
            Unit = insertionAdapter.insert(_connection, tripStatistic)

    private class TripStatisticInsertionAdapter : EntityInsertionAdapter<TripStatistic>() {
        // INSERT OR REPLACE replaces a stored row that clashes on a uniqueness constraint instead
        // of failing; with no clashing key, each call adds a row.
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `TripStatistic` (`clientId`,`date`,`trips`,`cities`,`countries`) VALUES (?,?,?,?,?)"

        // Each nullable field is bound as NULL when absent, so getAll reads it back as null rather
        // than 0 or empty text.
        protected override fun bind(statement: SQLiteStatement, entity: TripStatistic) {
            val _tmpClientId: Long? = entity.clientId
            if (_tmpClientId == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, _tmpClientId)
            }
            val _tmpDate: String? = entity.date
            if (_tmpDate == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmpDate)
            }
            val _tmpTrips: Long? = entity.trips
            if (_tmpTrips == null) {
                statement.bindNull(3)
            } else {
                statement.bindLong(3, _tmpTrips)
            }
            val _tmpCities: Long? = entity.cities
            if (_tmpCities == null) {
                statement.bindNull(4)
            } else {
                statement.bindLong(4, _tmpCities)
            }
            val _tmpCountries: Long? = entity.countries
            if (_tmpCountries == null) {
                statement.bindNull(5)
            } else {
                statement.bindLong(5, _tmpCountries)
            }
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
