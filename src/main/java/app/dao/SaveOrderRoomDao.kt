/*
 * Persists SaveOrderEntity rows, looked up and deleted by userId, and reads them back either once
 * or as an RxJava Observable. Four converter fields turn the address, passengers, additionally and
 * payment models into text for their columns and back again. The insertion adapter, getSaveOrder
 * and observeSaveOrder all share these converter instances. Writes go through performBlocking,
 * using an INSERT OR REPLACE adapter, a DELETE adapter keyed by userId, or a raw DELETE statement.
 * The two readers map a single row with identical code.
 */
package app.dao

import androidx.room.RxRoom
import d8.getColumnIndex
import d8.performBlocking
import i8.SQLiteConnection
import i8.SQLiteStatement
import io.reactivex.Observable
import kotlin.reflect.KClass
import ru.belrolia.iwayapp.core.local.converters.AdditionallyConverter
import ru.belrolia.iwayapp.core.local.converters.FindAddressConverter
import ru.belrolia.iwayapp.core.local.converters.PaymentConverter
import ru.belrolia.iwayapp.core.local.converters.SelectPassengersConverter
import ru.belrolia.iwayapp.domain.model.book.book.AdditionallyModel
import ru.belrolia.iwayapp.domain.model.book.book.FindAddressModel
import ru.belrolia.iwayapp.domain.model.book.book.PaymentModel
import ru.belrolia.iwayapp.domain.model.book.book.SelectPassengersModel
import ru.belrolia.iwayapp.domain.model.book.book.save.SaveOrderEntity
import v7.EntityDeletionOrUpdateAdapter
import v7.EntityInsertionAdapter
import v7.RoomDatabase

class SaveOrderRoomDao(private val db: RoomDatabase) : SaveOrderDao {
    /**
     * Shared by the insertion adapter and both readers, so the text written for findAddressModel
     * is read back by the same converter.
     */
    private val findAddressConverter: FindAddressConverter = FindAddressConverter()

    private val passengersConverter: SelectPassengersConverter = SelectPassengersConverter()

    private val additionallyConverter: AdditionallyConverter = AdditionallyConverter()

    /**
     * Each converter is created once per DAO instance, so any state it holds lives as long as the
     * DAO.
     */
    private val paymentConverter: PaymentConverter = PaymentConverter()

    /**
     * INSERT OR REPLACE means a row that clashes with an existing one on a uniqueness constraint
     * is deleted first and this entity is stored in its place, so saving again for the same key
     * overwrites rather than failing.
     */
    private val __insertionAdapterOfSaveOrderEntity: EntityInsertionAdapter<SaveOrderEntity> =
            object : EntityInsertionAdapter<SaveOrderEntity>() {
        protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `SaveOrderEntity` (`userId`,`findAddressModel`,`passengersModel`,`additionallyModel`,`paymentModel`,`timestamp`) VALUES (?,?,?,?,?,?)"

        // Placeholders are filled by position: 1 is userId, 2 to 5 are the converted models in
        // column order, and 6 is the timestamp. A model whose converter returns null is stored as
        // SQL NULL, which the readers later reject with an error.
        protected override fun bind(statement: SQLiteStatement, entity: SaveOrderEntity) {
            statement.bindText(1, entity.userId)
            val _tmp: String? = findAddressConverter.toJson(entity.findAddressModel)
            if (_tmp == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmp)
            }
            val _tmp_1: String? = passengersConverter.toJson(entity.passengersModel)
            if (_tmp_1 == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmp_1)
            }
            val _tmp_2: String? = additionallyConverter.toJson(entity.additionallyModel)
            if (_tmp_2 == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmp_2)
            }
            val _tmp_3: String? = paymentConverter.toJson(entity.paymentModel)
            if (_tmp_3 == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmp_3)
            }
            // The timestamp column is always bound as a long, so this adapter never stores it as
            // NULL.
            statement.bindLong(6, entity.timestamp)
        }
    }

    /**
     * Binds only userId, so any entity with a matching userId deletes the row regardless of its
     * other fields.
     */
    private val __deletionAdapterOfSaveOrderEntity: EntityDeletionOrUpdateAdapter<SaveOrderEntity> =
            object : EntityDeletionOrUpdateAdapter<SaveOrderEntity>() {
        // createQuery supplies the SQL that the adapter prepares before calling bind for each
        // entity.
        protected override fun createQuery(): String = "DELETE FROM `SaveOrderEntity` WHERE `userId` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: SaveOrderEntity) {
            statement.bindText(1, entity.userId)
        }
    }

    /**
     * Runs the DELETE directly rather than through the deletion adapter; a userId with no row
     * simply removes nothing.
     */
    public override fun deleteSaveOrder(userId: String): Unit = performBlocking(db, false, true) { _connection ->
        val _sql: String = "DELETE FROM SaveOrderEntity WHERE userId = ?"
        // The statement is prepared per call and closed in finally, so a failed step still
        // releases it.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, userId)
            // step executes the statement; the DELETE produces no rows to read.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns null when no row matches, but throws IllegalStateException when a row exists and any
     * of its four model columns is NULL or its converter gives back null.
     */
    public override fun getSaveOrder(userId: String): SaveOrderEntity? {
        // The single placeholder is bound with userId as text at index 1.
        val _sql: String = "SELECT * FROM SaveOrderEntity where userId =?"
        return performBlocking(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, userId)
                // Positions are resolved by column name once before stepping, so the mapping below
                // does not depend on the order in which SELECT * returns columns.
                val _cursorIndexOfUserId: Int = getColumnIndex(_stmt, "userId")
                val _cursorIndexOfFindAddressModel: Int = getColumnIndex(_stmt,
                        "findAddressModel")
                val _cursorIndexOfPassengersModel: Int = getColumnIndex(_stmt,
                        "passengersModel")
                val _cursorIndexOfAdditionallyModel: Int = getColumnIndex(_stmt,
                        "additionallyModel")
                val _cursorIndexOfPaymentModel: Int = getColumnIndex(_stmt, "paymentModel")
                val _cursorIndexOfTimestamp: Int = getColumnIndex(_stmt, "timestamp")
                val _result: SaveOrderEntity?
                if (_stmt.step()) {
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_cursorIndexOfUserId)
                    val _tmpFindAddressModel: FindAddressModel
                    val _tmp: String?
                    if (_stmt.isNull(_cursorIndexOfFindAddressModel)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_cursorIndexOfFindAddressModel)
                    }
                    val _tmp_1: FindAddressModel? = findAddressConverter.fromJson(_tmp)
                    // Because the entity field is non-null, a converter that cannot rebuild the
                    // model stops the whole read instead of yielding a partial entity. For
                    // example, a row whose findAddressModel column is NULL throws before
                    // passengers are read.
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'ru.belrolia.iwayapp.domain.model.book.book.FindAddressModel', but it was NULL.")
                    } else {
                        _tmpFindAddressModel = _tmp_1
                    }
                    val _tmpPassengersModel: SelectPassengersModel
                    val _tmp_2: String?
                    if (_stmt.isNull(_cursorIndexOfPassengersModel)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_cursorIndexOfPassengersModel)
                    }
                    val _tmp_3: SelectPassengersModel? = passengersConverter.fromJson(_tmp_2)
                    if (_tmp_3 == null) {
                        error("Expected NON-NULL 'ru.belrolia.iwayapp.domain.model.book.book.SelectPassengersModel', but it was NULL.")
                    } else {
                        _tmpPassengersModel = _tmp_3
                    }
                    val _tmpAdditionallyModel: AdditionallyModel
                    val _tmp_4: String?
                    if (_stmt.isNull(_cursorIndexOfAdditionallyModel)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_cursorIndexOfAdditionallyModel)
                    }
                    val _tmp_5: AdditionallyModel? = additionallyConverter.fromJson(_tmp_4)
                    if (_tmp_5 == null) {
                        error("Expected NON-NULL 'ru.belrolia.iwayapp.domain.model.book.book.AdditionallyModel', but it was NULL.")
                    } else {
                        _tmpAdditionallyModel = _tmp_5
                    }
                    val _tmpPaymentModel: PaymentModel
                    val _tmp_6: String?
                    if (_stmt.isNull(_cursorIndexOfPaymentModel)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getText(_cursorIndexOfPaymentModel)
                    }
                    val _tmp_7: PaymentModel? = paymentConverter.fromJson(_tmp_6)
                    if (_tmp_7 == null) {
                        error("Expected NON-NULL 'ru.belrolia.iwayapp.domain.model.book.book.PaymentModel', but it was NULL.")
                    } else {
                        _tmpPaymentModel = _tmp_7
                    }
                    val _tmpTimestamp: Long
                    // timestamp is read as a plain long; SQLite reads a NULL there as 0 rather
                    // than raising an error.
                    _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
                    _result = SaveOrderEntity(
                        userId = _tmpUserId,
                        findAddressModel = _tmpFindAddressModel,
                        passengersModel = _tmpPassengersModel,
                        additionallyModel = _tmpAdditionallyModel,
                        paymentModel = _tmpPaymentModel,
                        timestamp = _tmpTimestamp,
                    )
                } else {
                    _result = null
                }
                // The labelled return hands the row, or null, out of the performBlocking block
                // while the finally clause still closes the statement.
                return@performBlocking _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Stores the entity through the INSERT OR REPLACE adapter, so an entity clashing with an
     * existing row replaces it.
     */
    public override fun insertSaveOrder(saveOrderEntity: SaveOrderEntity):
            Unit = performBlocking(db, false, true) { _connection ->
        saveOrderInTransaction(saveOrderEntity, _connection)
    }

    /**
     * The observable re-runs the query whenever Room reports a change to the SaveOrderEntity table
     * listed here. Each run maps the row exactly as getSaveOrder does, so the same NULL-column
     * errors apply.
     */
    public override fun observeSaveOrder(userId: String): Observable<SaveOrderEntity> {
        val _sql: String = "SELECT * FROM SaveOrderEntity where userId = ?"
        return RxRoom.createObservable(db, false, arrayOf("SaveOrderEntity")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, userId)
                // Column lookup repeats on every re-run of the query, since each run prepares a
                // fresh statement.
                val _cursorIndexOfUserId: Int = getColumnIndex(_stmt, "userId")
                val _cursorIndexOfFindAddressModel: Int = getColumnIndex(_stmt,
                        "findAddressModel")
                val _cursorIndexOfPassengersModel: Int = getColumnIndex(_stmt,
                        "passengersModel")
                val _cursorIndexOfAdditionallyModel: Int = getColumnIndex(_stmt,
                        "additionallyModel")
                val _cursorIndexOfPaymentModel: Int = getColumnIndex(_stmt, "paymentModel")
                val _cursorIndexOfTimestamp: Int = getColumnIndex(_stmt, "timestamp")
                val _result: SaveOrderEntity?
                if (_stmt.step()) {
                    val _tmpUserId: String
                    _tmpUserId = _stmt.getText(_cursorIndexOfUserId)
                    val _tmpFindAddressModel: FindAddressModel
                    val _tmp: String?
                    if (_stmt.isNull(_cursorIndexOfFindAddressModel)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_cursorIndexOfFindAddressModel)
                    }
                    val _tmp_1: FindAddressModel? = findAddressConverter.fromJson(_tmp)
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'ru.belrolia.iwayapp.domain.model.book.book.FindAddressModel', but it was NULL.")
                    } else {
                        _tmpFindAddressModel = _tmp_1
                    }
                    val _tmpPassengersModel: SelectPassengersModel
                    val _tmp_2: String?
                    if (_stmt.isNull(_cursorIndexOfPassengersModel)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_cursorIndexOfPassengersModel)
                    }
                    val _tmp_3: SelectPassengersModel? = passengersConverter.fromJson(_tmp_2)
                    if (_tmp_3 == null) {
                        error("Expected NON-NULL 'ru.belrolia.iwayapp.domain.model.book.book.SelectPassengersModel', but it was NULL.")
                    } else {
                        _tmpPassengersModel = _tmp_3
                    }
                    val _tmpAdditionallyModel: AdditionallyModel
                    val _tmp_4: String?
                    if (_stmt.isNull(_cursorIndexOfAdditionallyModel)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_cursorIndexOfAdditionallyModel)
                    }
                    val _tmp_5: AdditionallyModel? = additionallyConverter.fromJson(_tmp_4)
                    if (_tmp_5 == null) {
                        error("Expected NON-NULL 'ru.belrolia.iwayapp.domain.model.book.book.AdditionallyModel', but it was NULL.")
                    } else {
                        _tmpAdditionallyModel = _tmp_5
                    }
                    val _tmpPaymentModel: PaymentModel
                    val _tmp_6: String?
                    if (_stmt.isNull(_cursorIndexOfPaymentModel)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getText(_cursorIndexOfPaymentModel)
                    }
                    val _tmp_7: PaymentModel? = paymentConverter.fromJson(_tmp_6)
                    if (_tmp_7 == null) {
                        error("Expected NON-NULL 'ru.belrolia.iwayapp.domain.model.book.book.PaymentModel', but it was NULL.")
                    } else {
                        _tmpPaymentModel = _tmp_7
                    }
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
                    _result = SaveOrderEntity(
                        userId = _tmpUserId,
                        findAddressModel = _tmpFindAddressModel,
                        passengersModel = _tmpPassengersModel,
                        additionallyModel = _tmpAdditionallyModel,
                        paymentModel = _tmpPaymentModel,
                        timestamp = _tmpTimestamp,
                    )
                } else {
                    _result = null
                }
                // Returning from the block hands the mapped entity, or null when no row matched,
                // to RxRoom.
                return@createObservable _result
            } finally {
                // Closing in finally frees each run's statement even when a converter error
                // escapes to the observable.
                _stmt.close()
            }
        }
    }

    // Removes the stored row that has this entity's userId.
    public override fun updateSaveOrder(saveOrderEntity: SaveOrderEntity):
            Unit = performBlocking(db, false, true) { _connection ->
        deleteOrderInTransaction(saveOrderEntity, _connection)
    }

    /**
     * handle runs the adapter's DELETE with only the entity's userId bound, on the connection
     * given by performBlocking.
     */
    private fun deleteOrderInTransaction(saveOrderEntity: SaveOrderEntity,
            _connection: SQLiteConnection) {
            __deletionAdapterOfSaveOrderEntity.handle(_connection, saveOrderEntity)
    }

    /**
     * insert binds this single entity through the adapter's bind method and executes the INSERT OR
     * REPLACE.
     */
    private fun saveOrderInTransaction(saveOrderEntity: SaveOrderEntity,
            _connection: SQLiteConnection): Unit =
            __insertionAdapterOfSaveOrderEntity.insert(_connection, saveOrderEntity)

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
