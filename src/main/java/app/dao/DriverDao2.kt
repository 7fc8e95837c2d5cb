/*
 * Stores Driver objects in a SQLite table named Driver and reads them back by id, mapping fifteen
 * columns to and from the Driver fields. Writes go through one insert adapter that holds both the
 * SQL and the order in which values are passed. Five readers run a select by id and turn at most
 * one row back into a Driver with identical column-by-column code; they differ in the wrapper they
 * return and, for findDriver, an extra filter. The point and date converter fields are shared by
 * the insert path and every reader, so their stored formats must stay readable in both directions.
 * clear() marks rows through isUpdateCash, and only findDriver filters on that mark.
 */
package app.dao

import androidx.room.g_2

import i8.d_2

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

import java.util.Date

import ru.belrolia.iwayapp.core.local.converters.DateConverter
import ru.belrolia.iwayapp.core.local.converters.PointConverter
import ru.belrolia.iwayapp.domain.model.driver.Driver
import ru.belrolia.iwayapp.domain.model.trip.Point

import v7.d0_2
import v7.k_2

/**
 * Each instance builds its converters and insert adapter once, at construction, and every method
 * works against the database handle passed in here.
 */
class DriverDao2 (private val database: d0_2) : DriverDao {
    /**
     * Turns Point values into the text kept in lastLocation and back again. The same instance
     * serves insertDriver and all five readers, so whatever toJson writes must be something
     * fromJson can read.
     */
    private val __pointConverter = PointConverter()
    /**
     * Converts lastActivity between Date and the Long kept in the column. A driver reads back with
     * the same lastActivity only if millisToDate undoes what dateToMillis produced.
     */
    private val __dateConverter = DateConverter()
    /**
     * Built once per DAO: b() supplies the SQL text, and a() passes a driver's fields to the
     * statement in column order.
     */
    private val __insertAdapter: k_2<Driver> = object : k_2<Driver>() {
        // Fifteen column names and fifteen placeholders. The Nth name pairs with the Nth ? and
        // with index N in a() below, so adding a column means changing all three together. With OR
        // REPLACE, a row that clashes with an existing one on a unique or primary key replaces
        // that row instead of failing.
        override fun b(): String = "INSERT OR REPLACE INTO `Driver` (`id`,`firstName`,`lastName`,`phone`,`status`,`email`,`deleted`,`problemStatus`,`carId`,`dispatcherId`,`lastLocation`,`lastActivity`,`isOnline`,`rating`,`isUpdateCash`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Indices are 1-based and follow the column list above; for example, index 11 is
        // lastLocation and index 15 is isUpdateCash.
        override fun a(statement: d_2, entity: Driver) {
            // id, carId and dispatcherId are passed without a null check, unlike the String?
            // fields.
            statement.m(1, entity.id)
            val _tmpFirstName: String? = entity.firstName
            // Each nullable text column follows one pattern: a null value goes through the call
            // that takes only the index, and any other value through the call that also takes the
            // string.
            if (_tmpFirstName == null) {
                statement.n(2)
            } else {
                statement.J(2, _tmpFirstName)
            }
            val _tmpLastName: String? = entity.lastName
            if (_tmpLastName == null) {
                statement.n(3)
            } else {
                statement.J(3, _tmpLastName)
            }
            val _tmpPhone: String? = entity.phone
            if (_tmpPhone == null) {
                statement.n(4)
            } else {
                statement.J(4, _tmpPhone)
            }
            // status is an Int widened to Long. Readers narrow it back with toInt(), so every
            // value written here round-trips exactly.
            statement.m(5, entity.status.toLong())
            val _tmpEmail: String? = entity.email
            if (_tmpEmail == null) {
                statement.n(6)
            } else {
                statement.J(6, _tmpEmail)
            }
            // Booleans are stored as 1 or 0. Readers treat any nonzero value as true, so a stored
            // 2 would still read as deleted = true.
            val _tmp: Int = if (entity.deleted) 1 else 0
            statement.m(7, _tmp.toLong())
            statement.m(8, entity.problemStatus.toLong())
            statement.m(9, entity.carId)
            statement.m(10, entity.dispatcherId)
            // lastLocation is stored as the string the point converter returns. If the converter
            // gives null, the column takes the index-only path like the other nullable fields.
            val _tmpLastLocation: String? = __pointConverter.toJson(entity.lastLocation)
            if (_tmpLastLocation == null) {
                statement.n(11)
            } else {
                statement.J(11, _tmpLastLocation)
            }
            // lastActivity takes the same route through the date converter, and a null Long leads
            // to the index-only call.
            val _tmpLastActivity: Long? = __dateConverter.dateToMillis(entity.lastActivity)
            if (_tmpLastActivity == null) {
                statement.n(12)
            } else {
                statement.m(12, _tmpLastActivity)
            }
            val _tmp_1: Int = if (entity.isOnline) 1 else 0
            statement.m(13, _tmp_1.toLong())
            // rating is widened from Float to Double, which is exact: 4.5f is written as 4.5, and
            // the readers' toFloat() turns it back into 4.5f.
            val _tmpRating: Float? = entity.rating
            if (_tmpRating == null) {
                statement.n(14)
            } else {
                statement.j(14, _tmpRating.toDouble())
            }
            // isUpdateCash is taken from the entity. Inserting a Driver whose isUpdateCash is
            // false therefore lifts the mark left by clear() and makes that row visible to
            // findDriver again.
            val _tmp_2: Int = if (entity.isUpdateCash) 1 else 0
            statement.m(15, _tmp_2.toLong())
        }
    }

    /**
     * Hands the driver to the insert adapter inside the database helper call. The flag pair false,
     * true here matches clear(), while every reader passes true, false.
     */
    override fun insertDriver(driver: Driver): Unit =
        d8.b_2.d(database, false, true) { _connection -> __insertAdapter.d(_connection, driver) }

    // Flags every stored driver as stale instead of deleting rows
    override fun clear(): Unit = d8.b_2.d(database, false, true) { _connection ->
        val _sql: String = "UPDATE Driver SET isUpdateCash = 1"
        // There is no WHERE clause, so every row in Driver gets isUpdateCash = 1. getDriver,
        // observeDriver, fetchDriver and findDriverOptional still return those rows; only
        // findDriver excludes them.
        val _stmt: d_2 = _connection.C1(_sql)
        try {
            _stmt.x1()
        } finally {
            // close() sits in finally, so the statement is released even when executing it throws.
            _stmt.close()
        }
    }

    /**
     * Looks up one driver by id and wraps the result as Flowable<Driver?>. The helper receives the
     * table name Driver in an array along with the block that does the lookup.
     */
    override fun observeDriver(id: Long): Flowable<Driver?> {
        val sql: String = "SELECT * FROM Driver WHERE id = ?"
        // The block returns null when no row matches, which the nullable element type of the
        // Flowable allows.
        return g_2.a.a(database, false, arrayOf("Driver")) { _connection ->
            val _stmt: d_2 = _connection.C1(sql)
            try {
                // The filter has a single placeholder, so index 1 is the only one this query uses.
                var _argIndex: Int = 1
                _stmt.m(_argIndex, id)
                // Column indices come from the column names as strings. Renaming a column in the
                // table means changing the matching string here and in the other four readers.
                val _columnIndexOfRowId: Int = d8.l_2.c(_stmt, "id")
                val _columnIndexOfFirstName: Int = d8.l_2.c(_stmt, "firstName")
                val _columnIndexOfLastName: Int = d8.l_2.c(_stmt, "lastName")
                val _columnIndexOfPhone: Int = d8.l_2.c(_stmt, "phone")
                val _columnIndexOfStatus: Int = d8.l_2.c(_stmt, "status")
                val _columnIndexOfEmail: Int = d8.l_2.c(_stmt, "email")
                val _columnIndexOfDeleted: Int = d8.l_2.c(_stmt, "deleted")
                val _columnIndexOfProblemStatus: Int = d8.l_2.c(_stmt, "problemStatus")
                val _columnIndexOfCarId: Int = d8.l_2.c(_stmt, "carId")
                val _columnIndexOfDispatcherId: Int = d8.l_2.c(_stmt, "dispatcherId")
                val _columnIndexOfLastLocation: Int = d8.l_2.c(_stmt, "lastLocation")
                val _columnIndexOfLastActivity: Int = d8.l_2.c(_stmt, "lastActivity")
                val _columnIndexOfIsOnline: Int = d8.l_2.c(_stmt, "isOnline")
                val _columnIndexOfRating: Int = d8.l_2.c(_stmt, "rating")
                val _columnIndexOfIsUpdateCash: Int = d8.l_2.c(_stmt, "isUpdateCash")
                val _result: Driver?
                if (_stmt.x1()) {
                    val _tmpId: Long
                    // id, status, deleted, problemStatus, carId, dispatcherId, isOnline and
                    // isUpdateCash are read with no null check, unlike the nullable columns.
                    _tmpId = _stmt.getLong(_columnIndexOfRowId)
                    val _tmpFirstName: String?
                    if (_stmt.isNull(_columnIndexOfFirstName)) {
                        _tmpFirstName = null
                    } else {
                        _tmpFirstName = _stmt.Z0(_columnIndexOfFirstName)
                    }
                    val _tmpLastName: String?
                    if (_stmt.isNull(_columnIndexOfLastName)) {
                        _tmpLastName = null
                    } else {
                        _tmpLastName = _stmt.Z0(_columnIndexOfLastName)
                    }
                    val _tmpPhone: String?
                    if (_stmt.isNull(_columnIndexOfPhone)) {
                        _tmpPhone = null
                    } else {
                        _tmpPhone = _stmt.Z0(_columnIndexOfPhone)
                    }
                    val _tmpStatus: Int
                    // toInt() keeps the low 32 bits. Values written from an Int come back
                    // unchanged, but a larger stored number would not: 4294967297 reads as 1.
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpEmail: String?
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _stmt.Z0(_columnIndexOfEmail)
                    }
                    val _tmpDeleted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
                    // The column holds an integer, and any nonzero value becomes true.
                    _tmpDeleted = _tmp != 0
                    val _tmpProblemStatus: Int
                    _tmpProblemStatus = _stmt.getLong(_columnIndexOfProblemStatus).toInt()
                    val _tmpCarId: Long
                    _tmpCarId = _stmt.getLong(_columnIndexOfCarId)
                    val _tmpDispatcherId: Long
                    _tmpDispatcherId = _stmt.getLong(_columnIndexOfDispatcherId)
                    val _tmpLastLocation: Point?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfLastLocation)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.Z0(_columnIndexOfLastLocation)
                    }
                    _tmpLastLocation = __pointConverter.fromJson(_tmp_1)
                    val _tmpLastActivity: Date?
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfLastActivity)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfLastActivity)
                    }
                    _tmpLastActivity = __dateConverter.millisToDate(_tmp_2)
                    val _tmpIsOnline: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsOnline).toInt()
                    _tmpIsOnline = _tmp_3 != 0
                    val _tmpRating: Float?
                    if (_stmt.isNull(_columnIndexOfRating)) {
                        _tmpRating = null
                    } else {
                        // The reverse of the insert's widening: the stored Double is narrowed back
                        // to Float.
                        _tmpRating = _stmt.getDouble(_columnIndexOfRating).toFloat()
                    }
                    val _tmpIsUpdateCash: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfIsUpdateCash).toInt()
                    _tmpIsUpdateCash = _tmp_4 != 0
                    // Arguments are positional, and several neighbours share a type: three String?
                    // values follow id, and carId sits beside dispatcherId. If Driver's parameters
                    // were reordered, this call would still compile yet swap values, so keep this
                    // order in step with the constructor.
                    _result = Driver(_tmpId,_tmpFirstName,_tmpLastName,_tmpPhone,_tmpStatus,_tmpEmail,_tmpDeleted,_tmpProblemStatus,_tmpCarId,_tmpDispatcherId,_tmpLastLocation,_tmpLastActivity,_tmpIsOnline,_tmpRating,_tmpIsUpdateCash)
                } else {
                    _result = null
                }
                // This returns from the lambda only; the finally block below still runs first.
                return@a _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same id lookup and mapping as observeDriver, wrapped as Single<Driver?>. The SQL uses
     * lowercase keywords, which SQLite treats the same as uppercase.
     */
    override fun fetchDriver(id: Long): Single<Driver?> {
        val sql: String = "select * from Driver where id = ?"
        // The helper receives the flags true, false, the same pair getDriver and findDriver pass
        // to their call.
        return g_2.a.d(database, true, false) { _connection ->
            val _stmt: d_2 = _connection.C1(sql)
            try {
                var _argIndex: Int = 1
                // The id is passed at index 1, the query's only placeholder.
                _stmt.m(_argIndex, id)
                val _columnIndexOfRowId: Int = d8.l_2.c(_stmt, "id")
                val _columnIndexOfFirstName: Int = d8.l_2.c(_stmt, "firstName")
                val _columnIndexOfLastName: Int = d8.l_2.c(_stmt, "lastName")
                val _columnIndexOfPhone: Int = d8.l_2.c(_stmt, "phone")
                val _columnIndexOfStatus: Int = d8.l_2.c(_stmt, "status")
                val _columnIndexOfEmail: Int = d8.l_2.c(_stmt, "email")
                val _columnIndexOfDeleted: Int = d8.l_2.c(_stmt, "deleted")
                val _columnIndexOfProblemStatus: Int = d8.l_2.c(_stmt, "problemStatus")
                val _columnIndexOfCarId: Int = d8.l_2.c(_stmt, "carId")
                val _columnIndexOfDispatcherId: Int = d8.l_2.c(_stmt, "dispatcherId")
                val _columnIndexOfLastLocation: Int = d8.l_2.c(_stmt, "lastLocation")
                val _columnIndexOfLastActivity: Int = d8.l_2.c(_stmt, "lastActivity")
                val _columnIndexOfIsOnline: Int = d8.l_2.c(_stmt, "isOnline")
                val _columnIndexOfRating: Int = d8.l_2.c(_stmt, "rating")
                val _columnIndexOfIsUpdateCash: Int = d8.l_2.c(_stmt, "isUpdateCash")
                val _result: Driver?
                if (_stmt.x1()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfRowId)
                    val _tmpFirstName: String?
                    if (_stmt.isNull(_columnIndexOfFirstName)) {
                        _tmpFirstName = null
                    } else {
                        _tmpFirstName = _stmt.Z0(_columnIndexOfFirstName)
                    }
                    val _tmpLastName: String?
                    if (_stmt.isNull(_columnIndexOfLastName)) {
                        _tmpLastName = null
                    } else {
                        _tmpLastName = _stmt.Z0(_columnIndexOfLastName)
                    }
                    val _tmpPhone: String?
                    if (_stmt.isNull(_columnIndexOfPhone)) {
                        _tmpPhone = null
                    } else {
                        _tmpPhone = _stmt.Z0(_columnIndexOfPhone)
                    }
                    val _tmpStatus: Int
                    // status is narrowed to Int exactly as in observeDriver.
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpEmail: String?
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _stmt.Z0(_columnIndexOfEmail)
                    }
                    val _tmpDeleted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
                    // Any nonzero stored value means deleted.
                    _tmpDeleted = _tmp != 0
                    val _tmpProblemStatus: Int
                    _tmpProblemStatus = _stmt.getLong(_columnIndexOfProblemStatus).toInt()
                    val _tmpCarId: Long
                    _tmpCarId = _stmt.getLong(_columnIndexOfCarId)
                    val _tmpDispatcherId: Long
                    _tmpDispatcherId = _stmt.getLong(_columnIndexOfDispatcherId)
                    val _tmpLastLocation: Point?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfLastLocation)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.Z0(_columnIndexOfLastLocation)
                    }
                    // A null column string still reaches fromJson, as in observeDriver.
                    _tmpLastLocation = __pointConverter.fromJson(_tmp_1)
                    val _tmpLastActivity: Date?
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfLastActivity)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfLastActivity)
                    }
                    _tmpLastActivity = __dateConverter.millisToDate(_tmp_2)
                    val _tmpIsOnline: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsOnline).toInt()
                    _tmpIsOnline = _tmp_3 != 0
                    val _tmpRating: Float?
                    if (_stmt.isNull(_columnIndexOfRating)) {
                        _tmpRating = null
                    } else {
                        // The stored Double is narrowed to Float here as well.
                        _tmpRating = _stmt.getDouble(_columnIndexOfRating).toFloat()
                    }
                    val _tmpIsUpdateCash: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfIsUpdateCash).toInt()
                    _tmpIsUpdateCash = _tmp_4 != 0
                    // The positional order must match Driver's constructor, as in observeDriver.
                    _result = Driver(_tmpId,_tmpFirstName,_tmpLastName,_tmpPhone,_tmpStatus,_tmpEmail,_tmpDeleted,_tmpProblemStatus,_tmpCarId,_tmpDispatcherId,_tmpLastLocation,_tmpLastActivity,_tmpIsOnline,_tmpRating,_tmpIsUpdateCash)
                } else {
                    _result = null
                }
                return@d _result
            } finally {
                // Released in finally whether mapping succeeds or throws.
                _stmt.close()
            }
        }
    }

    /**
     * Returns Maybe<Driver> with a non-null type parameter, while the block below can still yield
     * null when nothing matches. How that null surfaces to callers depends on the helper this
     * block is passed to.
     */
    override fun findDriverOptional(id: Long): Maybe<Driver> {
        val sql: String = "SELECT * FROM Driver WHERE id = ?"
        return g_2.a.b(database, true, false) { _connection ->
            val _stmt: d_2 = _connection.C1(sql)
            try {
                var _argIndex: Int = 1
                // The single id parameter is passed at index 1.
                _stmt.m(_argIndex, id)
                val _columnIndexOfRowId: Int = d8.l_2.c(_stmt, "id")
                val _columnIndexOfFirstName: Int = d8.l_2.c(_stmt, "firstName")
                val _columnIndexOfLastName: Int = d8.l_2.c(_stmt, "lastName")
                val _columnIndexOfPhone: Int = d8.l_2.c(_stmt, "phone")
                val _columnIndexOfStatus: Int = d8.l_2.c(_stmt, "status")
                val _columnIndexOfEmail: Int = d8.l_2.c(_stmt, "email")
                val _columnIndexOfDeleted: Int = d8.l_2.c(_stmt, "deleted")
                val _columnIndexOfProblemStatus: Int = d8.l_2.c(_stmt, "problemStatus")
                val _columnIndexOfCarId: Int = d8.l_2.c(_stmt, "carId")
                val _columnIndexOfDispatcherId: Int = d8.l_2.c(_stmt, "dispatcherId")
                val _columnIndexOfLastLocation: Int = d8.l_2.c(_stmt, "lastLocation")
                val _columnIndexOfLastActivity: Int = d8.l_2.c(_stmt, "lastActivity")
                val _columnIndexOfIsOnline: Int = d8.l_2.c(_stmt, "isOnline")
                val _columnIndexOfRating: Int = d8.l_2.c(_stmt, "rating")
                val _columnIndexOfIsUpdateCash: Int = d8.l_2.c(_stmt, "isUpdateCash")
                val _result: Driver?
                if (_stmt.x1()) {
                    val _tmpId: Long
                    // id is read without a null check.
                    _tmpId = _stmt.getLong(_columnIndexOfRowId)
                    val _tmpFirstName: String?
                    if (_stmt.isNull(_columnIndexOfFirstName)) {
                        _tmpFirstName = null
                    } else {
                        _tmpFirstName = _stmt.Z0(_columnIndexOfFirstName)
                    }
                    val _tmpLastName: String?
                    if (_stmt.isNull(_columnIndexOfLastName)) {
                        _tmpLastName = null
                    } else {
                        _tmpLastName = _stmt.Z0(_columnIndexOfLastName)
                    }
                    val _tmpPhone: String?
                    if (_stmt.isNull(_columnIndexOfPhone)) {
                        _tmpPhone = null
                    } else {
                        _tmpPhone = _stmt.Z0(_columnIndexOfPhone)
                    }
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpEmail: String?
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _stmt.Z0(_columnIndexOfEmail)
                    }
                    val _tmpDeleted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
                    _tmpDeleted = _tmp != 0
                    val _tmpProblemStatus: Int
                    // problemStatus is narrowed to Int like status, with the same 32-bit rule.
                    _tmpProblemStatus = _stmt.getLong(_columnIndexOfProblemStatus).toInt()
                    val _tmpCarId: Long
                    _tmpCarId = _stmt.getLong(_columnIndexOfCarId)
                    val _tmpDispatcherId: Long
                    _tmpDispatcherId = _stmt.getLong(_columnIndexOfDispatcherId)
                    val _tmpLastLocation: Point?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfLastLocation)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.Z0(_columnIndexOfLastLocation)
                    }
                    _tmpLastLocation = __pointConverter.fromJson(_tmp_1)
                    val _tmpLastActivity: Date?
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfLastActivity)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfLastActivity)
                    }
                    // The date converter receives null for a NULL column.
                    _tmpLastActivity = __dateConverter.millisToDate(_tmp_2)
                    val _tmpIsOnline: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsOnline).toInt()
                    _tmpIsOnline = _tmp_3 != 0
                    val _tmpRating: Float?
                    if (_stmt.isNull(_columnIndexOfRating)) {
                        _tmpRating = null
                    } else {
                        _tmpRating = _stmt.getDouble(_columnIndexOfRating).toFloat()
                    }
                    val _tmpIsUpdateCash: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfIsUpdateCash).toInt()
                    _tmpIsUpdateCash = _tmp_4 != 0
                    // Same constructor order as every other reader.
                    _result = Driver(_tmpId,_tmpFirstName,_tmpLastName,_tmpPhone,_tmpStatus,_tmpEmail,_tmpDeleted,_tmpProblemStatus,_tmpCarId,_tmpDispatcherId,_tmpLastLocation,_tmpLastActivity,_tmpIsOnline,_tmpRating,_tmpIsUpdateCash)
                } else {
                    // This null is the no-match case noted for the Maybe above.
                    _result = null
                }
                return@b _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * A synchronous lookup that differs from getDriver only by the isUpdateCash = 0 condition.
     * After clear(), it returns null for every id until insertDriver stores that driver again with
     * isUpdateCash false.
     */
    override fun findDriver(id: Long): Driver? {
        // Example: with driver 7 stored, clear() sets its isUpdateCash to 1. findDriver(7) then
        // gives null, while getDriver(7) still returns it with isUpdateCash = true.
        val sql: String = "SELECT * FROM Driver WHERE id = ? AND isUpdateCash = 0"
        return d8.b_2.d(database, true, false) { _connection ->
            val _stmt: d_2 = _connection.C1(sql)
            try {
                var _argIndex: Int = 1
                // The id is passed at index 1, the first of the query's conditions.
                _stmt.m(_argIndex, id)
                val _columnIndexOfRowId: Int = d8.l_2.c(_stmt, "id")
                val _columnIndexOfFirstName: Int = d8.l_2.c(_stmt, "firstName")
                val _columnIndexOfLastName: Int = d8.l_2.c(_stmt, "lastName")
                val _columnIndexOfPhone: Int = d8.l_2.c(_stmt, "phone")
                val _columnIndexOfStatus: Int = d8.l_2.c(_stmt, "status")
                val _columnIndexOfEmail: Int = d8.l_2.c(_stmt, "email")
                val _columnIndexOfDeleted: Int = d8.l_2.c(_stmt, "deleted")
                val _columnIndexOfProblemStatus: Int = d8.l_2.c(_stmt, "problemStatus")
                val _columnIndexOfCarId: Int = d8.l_2.c(_stmt, "carId")
                val _columnIndexOfDispatcherId: Int = d8.l_2.c(_stmt, "dispatcherId")
                val _columnIndexOfLastLocation: Int = d8.l_2.c(_stmt, "lastLocation")
                val _columnIndexOfLastActivity: Int = d8.l_2.c(_stmt, "lastActivity")
                val _columnIndexOfIsOnline: Int = d8.l_2.c(_stmt, "isOnline")
                val _columnIndexOfRating: Int = d8.l_2.c(_stmt, "rating")
                val _columnIndexOfIsUpdateCash: Int = d8.l_2.c(_stmt, "isUpdateCash")
                val _result: Driver?
                if (_stmt.x1()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfRowId)
                    val _tmpFirstName: String?
                    if (_stmt.isNull(_columnIndexOfFirstName)) {
                        _tmpFirstName = null
                    } else {
                        _tmpFirstName = _stmt.Z0(_columnIndexOfFirstName)
                    }
                    val _tmpLastName: String?
                    if (_stmt.isNull(_columnIndexOfLastName)) {
                        _tmpLastName = null
                    } else {
                        _tmpLastName = _stmt.Z0(_columnIndexOfLastName)
                    }
                    val _tmpPhone: String?
                    if (_stmt.isNull(_columnIndexOfPhone)) {
                        _tmpPhone = null
                    } else {
                        _tmpPhone = _stmt.Z0(_columnIndexOfPhone)
                    }
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpEmail: String?
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _stmt.Z0(_columnIndexOfEmail)
                    }
                    val _tmpDeleted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
                    _tmpDeleted = _tmp != 0
                    val _tmpProblemStatus: Int
                    _tmpProblemStatus = _stmt.getLong(_columnIndexOfProblemStatus).toInt()
                    val _tmpCarId: Long
                    _tmpCarId = _stmt.getLong(_columnIndexOfCarId)
                    val _tmpDispatcherId: Long
                    _tmpDispatcherId = _stmt.getLong(_columnIndexOfDispatcherId)
                    val _tmpLastLocation: Point?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfLastLocation)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.Z0(_columnIndexOfLastLocation)
                    }
                    // lastLocation is rebuilt through the shared point converter.
                    _tmpLastLocation = __pointConverter.fromJson(_tmp_1)
                    val _tmpLastActivity: Date?
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfLastActivity)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfLastActivity)
                    }
                    // lastActivity is rebuilt through the shared date converter.
                    _tmpLastActivity = __dateConverter.millisToDate(_tmp_2)
                    val _tmpIsOnline: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsOnline).toInt()
                    _tmpIsOnline = _tmp_3 != 0
                    val _tmpRating: Float?
                    if (_stmt.isNull(_columnIndexOfRating)) {
                        _tmpRating = null
                    } else {
                        _tmpRating = _stmt.getDouble(_columnIndexOfRating).toFloat()
                    }
                    val _tmpIsUpdateCash: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfIsUpdateCash).toInt()
                    // Rows matched by this query hold 0 in isUpdateCash, so this comes out false
                    // here.
                    _tmpIsUpdateCash = _tmp_4 != 0
                    _result = Driver(_tmpId,_tmpFirstName,_tmpLastName,_tmpPhone,_tmpStatus,_tmpEmail,_tmpDeleted,_tmpProblemStatus,_tmpCarId,_tmpDispatcherId,_tmpLastLocation,_tmpLastActivity,_tmpIsOnline,_tmpRating,_tmpIsUpdateCash)
                } else {
                    // Null covers both an unknown id and a driver marked by clear().
                    _result = null
                }
                return@d _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The same synchronous lookup without the isUpdateCash filter. It also returns drivers marked
     * by clear(), with isUpdateCash read as true.
     */
    override fun getDriver(id: Long): Driver? {
        val sql: String = "SELECT * FROM Driver WHERE id = ?"
        return d8.b_2.d(database, true, false) { _connection ->
            val _stmt: d_2 = _connection.C1(sql)
            try {
                var _argIndex: Int = 1
                // The id is passed at index 1.
                _stmt.m(_argIndex, id)
                val _columnIndexOfRowId: Int = d8.l_2.c(_stmt, "id")
                val _columnIndexOfFirstName: Int = d8.l_2.c(_stmt, "firstName")
                val _columnIndexOfLastName: Int = d8.l_2.c(_stmt, "lastName")
                val _columnIndexOfPhone: Int = d8.l_2.c(_stmt, "phone")
                val _columnIndexOfStatus: Int = d8.l_2.c(_stmt, "status")
                val _columnIndexOfEmail: Int = d8.l_2.c(_stmt, "email")
                val _columnIndexOfDeleted: Int = d8.l_2.c(_stmt, "deleted")
                val _columnIndexOfProblemStatus: Int = d8.l_2.c(_stmt, "problemStatus")
                val _columnIndexOfCarId: Int = d8.l_2.c(_stmt, "carId")
                val _columnIndexOfDispatcherId: Int = d8.l_2.c(_stmt, "dispatcherId")
                val _columnIndexOfLastLocation: Int = d8.l_2.c(_stmt, "lastLocation")
                val _columnIndexOfLastActivity: Int = d8.l_2.c(_stmt, "lastActivity")
                val _columnIndexOfIsOnline: Int = d8.l_2.c(_stmt, "isOnline")
                val _columnIndexOfRating: Int = d8.l_2.c(_stmt, "rating")
                val _columnIndexOfIsUpdateCash: Int = d8.l_2.c(_stmt, "isUpdateCash")
                val _result: Driver?
                if (_stmt.x1()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfRowId)
                    val _tmpFirstName: String?
                    if (_stmt.isNull(_columnIndexOfFirstName)) {
                        _tmpFirstName = null
                    } else {
                        _tmpFirstName = _stmt.Z0(_columnIndexOfFirstName)
                    }
                    val _tmpLastName: String?
                    if (_stmt.isNull(_columnIndexOfLastName)) {
                        _tmpLastName = null
                    } else {
                        _tmpLastName = _stmt.Z0(_columnIndexOfLastName)
                    }
                    val _tmpPhone: String?
                    if (_stmt.isNull(_columnIndexOfPhone)) {
                        _tmpPhone = null
                    } else {
                        _tmpPhone = _stmt.Z0(_columnIndexOfPhone)
                    }
                    val _tmpStatus: Int
                    // status is narrowed to Int, with the same 32-bit rule as the other readers.
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpEmail: String?
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _stmt.Z0(_columnIndexOfEmail)
                    }
                    val _tmpDeleted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfDeleted).toInt()
                    _tmpDeleted = _tmp != 0
                    val _tmpProblemStatus: Int
                    _tmpProblemStatus = _stmt.getLong(_columnIndexOfProblemStatus).toInt()
                    val _tmpCarId: Long
                    _tmpCarId = _stmt.getLong(_columnIndexOfCarId)
                    val _tmpDispatcherId: Long
                    _tmpDispatcherId = _stmt.getLong(_columnIndexOfDispatcherId)
                    val _tmpLastLocation: Point?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfLastLocation)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.Z0(_columnIndexOfLastLocation)
                    }
                    _tmpLastLocation = __pointConverter.fromJson(_tmp_1)
                    val _tmpLastActivity: Date?
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfLastActivity)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfLastActivity)
                    }
                    // lastActivity is rebuilt through the shared date converter.
                    _tmpLastActivity = __dateConverter.millisToDate(_tmp_2)
                    val _tmpIsOnline: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfIsOnline).toInt()
                    _tmpIsOnline = _tmp_3 != 0
                    val _tmpRating: Float?
                    if (_stmt.isNull(_columnIndexOfRating)) {
                        _tmpRating = null
                    } else {
                        // rating is narrowed from Double back to Float.
                        _tmpRating = _stmt.getDouble(_columnIndexOfRating).toFloat()
                    }
                    val _tmpIsUpdateCash: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfIsUpdateCash).toInt()
                    _tmpIsUpdateCash = _tmp_4 != 0
                    // Keep this argument order in step with Driver's constructor, as in the other
                    // readers.
                    _result = Driver(_tmpId,_tmpFirstName,_tmpLastName,_tmpPhone,_tmpStatus,_tmpEmail,_tmpDeleted,_tmpProblemStatus,_tmpCarId,_tmpDispatcherId,_tmpLastLocation,_tmpLastActivity,_tmpIsOnline,_tmpRating,_tmpIsUpdateCash)
                } else {
                    // Null here means no row has this id, whatever its isUpdateCash value.
                    _result = null
                }
                return@d _result
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        /**
         * Returns an empty list. The two converters this class uses are constructed by the class
         * itself in its fields.
         */
        fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> = kotlin.collections.emptyList()
    }
}
