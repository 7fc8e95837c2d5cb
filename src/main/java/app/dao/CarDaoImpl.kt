/*
 * Reads and writes Car rows for CarDao, each public method working on a connection either
 * synchronously or as an RxJava Maybe or Single built by RxRoom. Every read goes through a
 * companion helper that prepares the statement, binds the id to its only placeholder, maps the
 * first row to a Car and closes the statement. The five helpers share the same code and differ
 * only in the SQL their callers pass. Writes go through a CarInsertionAdapter, and clear() flags
 * rows rather than deleting them. Only findCar skips flagged rows, so a car hidden by clear()
 * shows there again once insertCar stores it with the flag off.
 */
package app.dao

import d8.getColumnIndexOrThrow
import d8.performBlocking
import androidx.room.RxRoom
import i8.SQLiteConnection
import i8.SQLiteStatement
import io.reactivex.Maybe
import io.reactivex.Single
import ru.belrolia.iwayapp.domain.model.car.Car
import v7.RoomDatabase

/**
 * The only state is the database handle and the insert adapter, both fixed at construction, and
 * every call does its work through the handle.
 */
class CarDaoImpl(private val database: RoomDatabase) : CarDao {

    /**
     * Built once and reused by insertCar through storeCar. It carries the INSERT OR REPLACE text
     * and the column binding, so a row whose key clashes with an existing one is overwritten
     * rather than failing.
     */
    private val insertionAdapter = CarInsertionAdapter()

    /**
     * Emits the car with this id, or completes without a value when no row matches, because the
     * helper returns null then. The lower-case table name still reaches the Car table because
     * SQLite matches table names without regard to case.
     */
    override fun findCarById(id: Long): Maybe<Car> {
        return RxRoom.createMaybe(database, true, false) { connection ->
            connection.queryCarMaybeLower("select * from car where car.id = ?", id)
        }
    }

    /**
     * Returns only after the query has run. It gives null both when no car has this id and when
     * the car exists but has isUpdateCash set, for example after clear() and before insertCar
     * writes it back with the flag off.
     */
    override fun findCar(id: Long): Car? {
        return performBlocking(database, true, false) { connection ->
            connection.queryUnupdatedCar(
                "SELECT * FROM Car WHERE Car.id = ? AND isUpdateCash = 0",
                id
            )
        }
    }

    /**
     * Same result as findCarById apart from the table-name case in the SQL. A missing row
     * completes the Maybe without a value.
     */
    override fun findCarOptional(id: Long): Maybe<Car> {
        return RxRoom.createMaybe(database, true, false) { connection ->
            connection.queryCarMaybe("SELECT * FROM Car WHERE Car.id = ?", id)
        }
    }

    /**
     * Synchronous counterpart of findCarOptional: returns null when no row has this id, whatever
     * isUpdateCash holds.
     */
    override fun getCar(id: Long): Car? {
        return performBlocking(database, true, false) { connection ->
            connection.queryCar("SELECT * FROM Car WHERE Car.id = ?", id)
        }
    }

    /**
     * The helper returns null for a missing row, but a Single cannot carry null. A missing car
     * therefore ends the Single with an error instead of a success.
     */
    override fun loadCar(id: Long): Single<Car> {
        return RxRoom.createSingle(database, true, false) { connection ->
            connection.queryCarSingle("SELECT * FROM Car WHERE Car.id = ?", id)
        }
    }

    /**
     * Passes the opposite pair of flags to the reads. Storing a car whose isUpdateCash is false
     * makes it visible to findCar again.
     */
    override fun insertCar(car: Car): Unit =
        performBlocking(database, false, true) { connection ->
            connection.storeCar(this@CarDaoImpl, car)
        }

    // Marks every stored car as needing a refresh.
    override fun clear(): Unit = performBlocking(database, false, true) { connection ->
        connection.executeUpdate("UPDATE Car SET isUpdateCash = 1")
    }

    /**
     * The helpers are extensions on the connection, so the lambdas above can call them directly.
     * Those that need DAO state take the DAO as a parameter, because companion code has no outer
     * instance.
     */
    companion object {
        /**
         * Reports no converter classes, since the Car columns are handled here by plain long and
         * text reads.
         */
        fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> = emptyList()

        /**
         * Runs a statement that has no parameters and returns no rows. One step is enough for an
         * UPDATE, and its boolean result is ignored. The finally block closes the statement even
         * when the step throws.
         */
        private fun SQLiteConnection.executeUpdate(sql: String) {
            val _stmt = prepare(sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        /**
         * Maps at most one row to a Car. With no row the result is null, which findCarById's Maybe
         * turns into an empty completion. This column mapping is repeated in the four helpers
         * below, so any change to Car's columns must be made in all five and in
         * CarInsertionAdapter.
         */
        private fun SQLiteConnection.queryCarMaybeLower(
            path: String,
            id: Long
        ): Car? {
            // Prepared before the try, so a failing prepare leaves nothing to close. From here on,
            // the finally block owns closing the statement.
            val _stmt: SQLiteStatement = prepare(path)
            val _result: Car?
            try {
                // Placeholders are numbered from 1, and this query has exactly one: the id.
                var _argIndex = 1
                _stmt.bindLong(_argIndex, id)
                // Column positions are looked up by name once, before stepping. This lets select *
                // work whatever order the table's columns come in, but the names must match the
                // Car table exactly.
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
                val _cursorIndexOfBrandName: Int = getColumnIndexOrThrow(_stmt, "brandName")
                val _cursorIndexOfModelName: Int = getColumnIndexOrThrow(_stmt, "modelName")
                val _cursorIndexOfClassName: Int = getColumnIndexOrThrow(_stmt, "className")
                val _cursorIndexOfColorId: Int = getColumnIndexOrThrow(_stmt, "colorId")
                val _cursorIndexOfIsUpdateCash: Int = getColumnIndexOrThrow(_stmt, "isUpdateCash")
                // step() moves to the first matching row and returns false when there is none.
                // Only that one row is read; any further rows are left unread.
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    // Each nullable text column is checked for NULL first, so a NULL number
                    // reaches Car as null instead of being read with getText.
                    val _tmpNumber: String?
                    if (_stmt.isNull(_cursorIndexOfNumber)) {
                        _tmpNumber = null
                    } else {
                        _tmpNumber = _stmt.getText(_cursorIndexOfNumber)
                    }
                    val _tmpBrandName: String?
                    if (_stmt.isNull(_cursorIndexOfBrandName)) {
                        _tmpBrandName = null
                    } else {
                        _tmpBrandName = _stmt.getText(_cursorIndexOfBrandName)
                    }
                    val _tmpModelName: String?
                    if (_stmt.isNull(_cursorIndexOfModelName)) {
                        _tmpModelName = null
                    } else {
                        _tmpModelName = _stmt.getText(_cursorIndexOfModelName)
                    }
                    val _tmpClassName: String?
                    if (_stmt.isNull(_cursorIndexOfClassName)) {
                        _tmpClassName = null
                    } else {
                        _tmpClassName = _stmt.getText(_cursorIndexOfClassName)
                    }
                    val _tmpColorId: Int?
                    if (_stmt.isNull(_cursorIndexOfColorId)) {
                        _tmpColorId = null
                    } else {
                        // Integers are read as Long and narrowed with toInt. For example, a stored
                        // 7 becomes 7, while values past the Int range keep only their low 32
                        // bits.
                        _tmpColorId = _stmt.getLong(_cursorIndexOfColorId).toInt()
                    }
                    val _tmpIsUpdateCash: Boolean
                    val _tmp: Int
                    // isUpdateCash is stored as an integer, and any non-zero value reads as true.
                    // So the 1 written by clear() gives true and 0 gives false. The column is read
                    // without a NULL check.
                    _tmp = _stmt.getLong(_cursorIndexOfIsUpdateCash).toInt()
                    _tmpIsUpdateCash = _tmp != 0
                    // The arguments are positional, so this order must match Car's constructor.
                    // Every helper here uses the same order.
                    _result = Car(
                        _tmpId,
                        _tmpNumber,
                        _tmpBrandName,
                        _tmpModelName,
                        _tmpClassName,
                        _tmpColorId,
                        _tmpIsUpdateCash
                    )
                } else {
                    // No matching row gives null, which each caller turns into its own empty
                    // result.
                    _result = null
                }
            } finally {
                // Runs on success, on an empty result and on any exception from binding, column
                // lookup or mapping.
                _stmt.close()
            }
            return _result
        }

        /**
         * Used only by findCar. The SQL passed in excludes rows with isUpdateCash set, so any row
         * that reaches this mapping reads isUpdateCash as 0 and yields false.
         */
        private fun SQLiteConnection.queryUnupdatedCar(
            path: String,
            id: Long
        ): Car? {
            val _stmt: SQLiteStatement = prepare(path)
            val _result: Car?
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, id)
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
                val _cursorIndexOfBrandName: Int = getColumnIndexOrThrow(_stmt, "brandName")
                val _cursorIndexOfModelName: Int = getColumnIndexOrThrow(_stmt, "modelName")
                val _cursorIndexOfClassName: Int = getColumnIndexOrThrow(_stmt, "className")
                val _cursorIndexOfColorId: Int = getColumnIndexOrThrow(_stmt, "colorId")
                val _cursorIndexOfIsUpdateCash: Int = getColumnIndexOrThrow(_stmt, "isUpdateCash")
                // With findCar's SQL, a car flagged by clear() produces no row here. step() then
                // returns false and the result is null, even though the id exists.
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpNumber: String?
                    if (_stmt.isNull(_cursorIndexOfNumber)) {
                        _tmpNumber = null
                    } else {
                        _tmpNumber = _stmt.getText(_cursorIndexOfNumber)
                    }
                    val _tmpBrandName: String?
                    if (_stmt.isNull(_cursorIndexOfBrandName)) {
                        _tmpBrandName = null
                    } else {
                        _tmpBrandName = _stmt.getText(_cursorIndexOfBrandName)
                    }
                    val _tmpModelName: String?
                    if (_stmt.isNull(_cursorIndexOfModelName)) {
                        _tmpModelName = null
                    } else {
                        _tmpModelName = _stmt.getText(_cursorIndexOfModelName)
                    }
                    val _tmpClassName: String?
                    if (_stmt.isNull(_cursorIndexOfClassName)) {
                        _tmpClassName = null
                    } else {
                        _tmpClassName = _stmt.getText(_cursorIndexOfClassName)
                    }
                    val _tmpColorId: Int?
                    if (_stmt.isNull(_cursorIndexOfColorId)) {
                        _tmpColorId = null
                    } else {
                        _tmpColorId = _stmt.getLong(_cursorIndexOfColorId).toInt()
                    }
                    val _tmpIsUpdateCash: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_cursorIndexOfIsUpdateCash).toInt()
                    _tmpIsUpdateCash = _tmp != 0
                    _result = Car(
                        _tmpId,
                        _tmpNumber,
                        _tmpBrandName,
                        _tmpModelName,
                        _tmpClassName,
                        _tmpColorId,
                        _tmpIsUpdateCash
                    )
                } else {
                    _result = null
                }
            } finally {
                _stmt.close()
            }
            return _result
        }

        /**
         * Serves getCar and returns null when the id has no row.
         */
        private fun SQLiteConnection.queryCar(
            query: String,
            id: Long
        ): Car? {
            val _stmt: SQLiteStatement = prepare(query)
            val _result: Car?
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, id)
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
                val _cursorIndexOfBrandName: Int = getColumnIndexOrThrow(_stmt, "brandName")
                val _cursorIndexOfModelName: Int = getColumnIndexOrThrow(_stmt, "modelName")
                val _cursorIndexOfClassName: Int = getColumnIndexOrThrow(_stmt, "className")
                val _cursorIndexOfColorId: Int = getColumnIndexOrThrow(_stmt, "colorId")
                val _cursorIndexOfIsUpdateCash: Int = getColumnIndexOrThrow(_stmt, "isUpdateCash")
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpNumber: String?
                    if (_stmt.isNull(_cursorIndexOfNumber)) {
                        _tmpNumber = null
                    } else {
                        _tmpNumber = _stmt.getText(_cursorIndexOfNumber)
                    }
                    val _tmpBrandName: String?
                    if (_stmt.isNull(_cursorIndexOfBrandName)) {
                        _tmpBrandName = null
                    } else {
                        _tmpBrandName = _stmt.getText(_cursorIndexOfBrandName)
                    }
                    val _tmpModelName: String?
                    if (_stmt.isNull(_cursorIndexOfModelName)) {
                        _tmpModelName = null
                    } else {
                        _tmpModelName = _stmt.getText(_cursorIndexOfModelName)
                    }
                    val _tmpClassName: String?
                    if (_stmt.isNull(_cursorIndexOfClassName)) {
                        _tmpClassName = null
                    } else {
                        _tmpClassName = _stmt.getText(_cursorIndexOfClassName)
                    }
                    val _tmpColorId: Int?
                    if (_stmt.isNull(_cursorIndexOfColorId)) {
                        _tmpColorId = null
                    } else {
                        _tmpColorId = _stmt.getLong(_cursorIndexOfColorId).toInt()
                    }
                    val _tmpIsUpdateCash: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_cursorIndexOfIsUpdateCash).toInt()
                    _tmpIsUpdateCash = _tmp != 0
                    _result = Car(
                        _tmpId,
                        _tmpNumber,
                        _tmpBrandName,
                        _tmpModelName,
                        _tmpClassName,
                        _tmpColorId,
                        _tmpIsUpdateCash
                    )
                } else {
                    _result = null
                }
            } finally {
                _stmt.close()
            }
            return _result
        }

        /**
         * Serves loadCar. It can still return null; it is the Single wrapper, not this helper,
         * that turns a missing row into an error.
         */
        private fun SQLiteConnection.queryCarSingle(
            path: String,
            id: Long
        ): Car? {
            val _stmt: SQLiteStatement = prepare(path)
            val _result: Car?
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, id)
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
                val _cursorIndexOfBrandName: Int = getColumnIndexOrThrow(_stmt, "brandName")
                val _cursorIndexOfModelName: Int = getColumnIndexOrThrow(_stmt, "modelName")
                val _cursorIndexOfClassName: Int = getColumnIndexOrThrow(_stmt, "className")
                val _cursorIndexOfColorId: Int = getColumnIndexOrThrow(_stmt, "colorId")
                val _cursorIndexOfIsUpdateCash: Int = getColumnIndexOrThrow(_stmt, "isUpdateCash")
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpNumber: String?
                    if (_stmt.isNull(_cursorIndexOfNumber)) {
                        _tmpNumber = null
                    } else {
                        _tmpNumber = _stmt.getText(_cursorIndexOfNumber)
                    }
                    val _tmpBrandName: String?
                    if (_stmt.isNull(_cursorIndexOfBrandName)) {
                        _tmpBrandName = null
                    } else {
                        _tmpBrandName = _stmt.getText(_cursorIndexOfBrandName)
                    }
                    val _tmpModelName: String?
                    if (_stmt.isNull(_cursorIndexOfModelName)) {
                        _tmpModelName = null
                    } else {
                        _tmpModelName = _stmt.getText(_cursorIndexOfModelName)
                    }
                    val _tmpClassName: String?
                    if (_stmt.isNull(_cursorIndexOfClassName)) {
                        _tmpClassName = null
                    } else {
                        _tmpClassName = _stmt.getText(_cursorIndexOfClassName)
                    }
                    val _tmpColorId: Int?
                    if (_stmt.isNull(_cursorIndexOfColorId)) {
                        _tmpColorId = null
                    } else {
                        _tmpColorId = _stmt.getLong(_cursorIndexOfColorId).toInt()
                    }
                    val _tmpIsUpdateCash: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_cursorIndexOfIsUpdateCash).toInt()
                    _tmpIsUpdateCash = _tmp != 0
                    _result = Car(
                        _tmpId,
                        _tmpNumber,
                        _tmpBrandName,
                        _tmpModelName,
                        _tmpClassName,
                        _tmpColorId,
                        _tmpIsUpdateCash
                    )
                } else {
                    _result = null
                }
            } finally {
                _stmt.close()
            }
            return _result
        }

        /**
         * Serves findCarOptional, with the same mapping and the same null result on no row as
         * queryCarMaybeLower.
         */
        private fun SQLiteConnection.queryCarMaybe(
            query: String,
            id: Long
        ): Car? {
            val _stmt: SQLiteStatement = prepare(query)
            val _result: Car?
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, id)
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
                val _cursorIndexOfBrandName: Int = getColumnIndexOrThrow(_stmt, "brandName")
                val _cursorIndexOfModelName: Int = getColumnIndexOrThrow(_stmt, "modelName")
                val _cursorIndexOfClassName: Int = getColumnIndexOrThrow(_stmt, "className")
                val _cursorIndexOfColorId: Int = getColumnIndexOrThrow(_stmt, "colorId")
                val _cursorIndexOfIsUpdateCash: Int = getColumnIndexOrThrow(_stmt, "isUpdateCash")
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpNumber: String?
                    if (_stmt.isNull(_cursorIndexOfNumber)) {
                        _tmpNumber = null
                    } else {
                        _tmpNumber = _stmt.getText(_cursorIndexOfNumber)
                    }
                    val _tmpBrandName: String?
                    if (_stmt.isNull(_cursorIndexOfBrandName)) {
                        _tmpBrandName = null
                    } else {
                        _tmpBrandName = _stmt.getText(_cursorIndexOfBrandName)
                    }
                    val _tmpModelName: String?
                    if (_stmt.isNull(_cursorIndexOfModelName)) {
                        _tmpModelName = null
                    } else {
                        _tmpModelName = _stmt.getText(_cursorIndexOfModelName)
                    }
                    val _tmpClassName: String?
                    if (_stmt.isNull(_cursorIndexOfClassName)) {
                        _tmpClassName = null
                    } else {
                        _tmpClassName = _stmt.getText(_cursorIndexOfClassName)
                    }
                    val _tmpColorId: Int?
                    if (_stmt.isNull(_cursorIndexOfColorId)) {
                        _tmpColorId = null
                    } else {
                        _tmpColorId = _stmt.getLong(_cursorIndexOfColorId).toInt()
                    }
                    val _tmpIsUpdateCash: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_cursorIndexOfIsUpdateCash).toInt()
                    _tmpIsUpdateCash = _tmp != 0
                    _result = Car(
                        _tmpId,
                        _tmpNumber,
                        _tmpBrandName,
                        _tmpModelName,
                        _tmpClassName,
                        _tmpColorId,
                        _tmpIsUpdateCash
                    )
                } else {
                    _result = null
                }
            } finally {
                _stmt.close()
            }
            return _result
        }

        /**
         * Delegates to the DAO's insert adapter on this connection. It receives the DAO because
         * companion code cannot reach the instance field on its own.
         */
        private fun SQLiteConnection.storeCar(
            dao: CarDaoImpl,
            car: Car
        ) {
            dao.insertionAdapter.insert(this, car)
        }
    }
}
