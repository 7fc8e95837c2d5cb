/*
 * Stores and reads OrderRequestResponseEntity rows keyed by orderId. The three converter fields
 * turn createDate into a Long and turn the request and response objects into JSON strings, then
 * reverse this on read. Each public method passes __db and a lambda to d8.b_2.d: the three writers
 * pass the flags false, true and getOrderRequest passes true, false. saveOrderResponse writes
 * through the insert adapter. updateOrderResult rewrites only orderResponse. getOrderRequest
 * throws when any of its three converters yields null.
 */
package app.dao

import d8.l_2

import i8.b_2
import i8.d_2

import java.util.Date

import ru.belrolia.iwayapp.core.local.converters.DateConverter
import ru.belrolia.iwayapp.core.local.converters.OrderRequestConverter
import ru.belrolia.iwayapp.core.local.converters.ResultConverter
import ru.belrolia.iwayapp.domain.model.book.book.book.OrderRequest
import ru.belrolia.iwayapp.domain.model.book.book.book.OrderRequestResponseEntity
import ru.belrolia.iwayapp.domain.model.book.book.book.Result

import v7.d0_2
import v7.k_2

@Suppress("UNCHECKED_CAST")
class OrderRequestResponseDaoImpl(
        private val __db: d0_2,
    
) : OrderRequestDao {
    /**
     * One instance of each converter is created per DAO and shared by the insert adapter and the
     * query methods, so writes and reads go through the same converter objects.
     */
    private val __dateConverterConverter = DateConverter()

    private val __orderRequestConverterConverter = OrderRequestConverter()

    private val __resultConverterConverter = ResultConverter()

    /**
     * b() supplies the SQL and a() fills its four placeholders from one entity. OR REPLACE means
     * saving an orderId that already has a row overwrites that row instead of failing.
     */
    private val __insertAdapterOfOrderRequestResponseEntity: k_2<OrderRequestResponseEntity> =
            object : k_2<OrderRequestResponseEntity>() {
                override protected fun b(): String =
                    "INSERT OR REPLACE INTO `OrderRequestResponseEntity` (`orderId`,`createDate`,`orderRequest`,`orderResponse`) VALUES (?,?,?,?)"

                // Positions 1 to 4 follow the column list in b(). A null converter result goes to
                // n with only the position, a Long goes to m, and a String goes to J.
                override fun a(statement: d_2, entity: OrderRequestResponseEntity) {
                    statement.m(1, entity.orderId)
                    // dateToMillis returns a nullable Long, so position 2 needs a null branch;
                    // orderId is a plain Long and has none.
                    val _tmpCreateDate: Long? = __dateConverterConverter.dateToMillis(entity.createDate)
                    if (_tmpCreateDate == null) {
                        statement.n(2)
                    } else {
                        statement.m(2, _tmpCreateDate)
                    }
                    val _tmpOrderRequest: String? =
                            __orderRequestConverterConverter.toJson(entity.orderRequest)
                    if (_tmpOrderRequest == null) {
                        statement.n(3)
                    } else {
                        statement.J(3, _tmpOrderRequest)
                    }
                    // This is the same ResultConverter call that updateOrderResult uses, so both
                    // writers store orderResponse in the same form.
                    val _tmpOrderResponse: String? = __resultConverterConverter.toJson(entity.orderResponse)
                    if (_tmpOrderResponse == null) {
                        statement.n(4)
                    } else {
                        statement.J(4, _tmpOrderResponse)
                    }
                }
            }

    /**
     * A DELETE whose orderId matches no row removes nothing and raises no error here.
     */
    override fun deleteOrderRequest(orderId: Long) {
        d8.b_2.d(__db, false, true) { _connection : b_2 ->
            val _sql: String = "DELETE FROM OrderRequestResponseEntity where orderId = ?"
            val _stmt: d_2 = _connection.C1(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.m(_argIndex, orderId)
                _stmt.x1()
            } finally {
                // Closing in finally releases the statement even when binding or execution throws.
                _stmt.close()
            }
        }
    }

    override fun saveOrderResponse(entity: OrderRequestResponseEntity) {
        d8.b_2.d(__db, false, true) { _connection : b_2 ->
            __insertAdapterOfOrderRequestResponseEntity.d(_connection, entity)
        }
    }

    /**
     * Only orderResponse changes; createDate and orderRequest keep their stored values. An orderId
     * with no row makes the UPDATE match nothing.
     */
    override fun updateOrderResult(orderId: Long, response: Result) {
        d8.b_2.d(__db, false, true) { _connection : b_2 ->
            val _sql: String =
                    "UPDATE OrderRequestResponseEntity SET orderResponse = ? WHERE orderId = ?"
            val _stmt: d_2 = _connection.C1(_sql)
            try {
                var _argIndex: Int = 1
                val _tmpResult: String? = __resultConverterConverter.toJson(response)
                if (_tmpResult == null) {
                    _stmt.n(_argIndex)
                } else {
                    _stmt.J(_argIndex, _tmpResult)
                }
                // Position 2 is the WHERE placeholder, after the SET value at position 1.
                _argIndex = 2
                _stmt.m(_argIndex, orderId)
                _stmt.x1()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns null when x1 returns false on its single call; otherwise one entity is built from
     * that row.
     */
    override fun getOrderRequest(orderId: Long): OrderRequestResponseEntity? = d8.b_2.d(__db, true, false) { _connection : b_2 ->
        val _sql: String = "SELECT * FROM OrderRequestResponseEntity where orderId = ?"
        val _stmt: d_2 = _connection.C1(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.m(_argIndex, orderId)
            val _cursorIndexOfOrderId: Int = l_2.c(_stmt, "orderId")
            val _cursorIndexOfCreateDate: Int = l_2.c(_stmt, "createDate")
            val _cursorIndexOfOrderRequest: Int = l_2.c(_stmt, "orderRequest")
            val _cursorIndexOfOrderResponse: Int = l_2.c(_stmt, "orderResponse")
            val _result: OrderRequestResponseEntity?
            if (_stmt.x1()) {
                val _tmpOrderId: Long
                _tmpOrderId = _stmt.getLong(_cursorIndexOfOrderId)
                val _tmpCreateDate: Date
                val _tmp: Long?
                if (_stmt.isNull(_cursorIndexOfCreateDate)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(_cursorIndexOfCreateDate)
                }
                // A NULL createDate reaches millisToDate as null. If that yields null, error()
                // throws IllegalStateException, because the entity needs a non-null Date.
                val _tmp_3: Date? = __dateConverterConverter.millisToDate(_tmp)
                if (_tmp_3 == null) {
                    error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                } else {
                    _tmpCreateDate = _tmp_3
                }
                val _tmpOrderRequest: OrderRequest
                val _tmp_1: String?
                if (_stmt.isNull(_cursorIndexOfOrderRequest)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.Z0(_cursorIndexOfOrderRequest)
                }
                val _tmp_4: OrderRequest? = __orderRequestConverterConverter.fromJson(_tmp_1)
                if (_tmp_4 == null) {
                    error("Expected NON-NULL 'ru.belrolia.iwayapp.domain.model.book.book.book.OrderRequest', but it was NULL.")
                } else {
                    _tmpOrderRequest = _tmp_4
                }
                val _tmpOrderResponse: Result
                val _tmp_2: String?
                if (_stmt.isNull(_cursorIndexOfOrderResponse)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.Z0(_cursorIndexOfOrderResponse)
                }
                // If either writer stored NULL in orderResponse and fromJson maps null to null,
                // this read throws instead of returning the row.
                val _tmp_5: Result? = __resultConverterConverter.fromJson(_tmp_2)
                if (_tmp_5 == null) {
                    error("Expected NON-NULL 'ru.belrolia.iwayapp.domain.model.book.book.book.Result', but it was NULL.")
                } else {
                    _tmpOrderResponse = _tmp_5
                }
                _result = OrderRequestResponseEntity(_tmpOrderId, _tmpCreateDate, _tmpOrderRequest,
                        _tmpOrderResponse)
            } else {
                _result = null
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    companion object {
        // This DAO needs no extra type converters.
        fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> = emptyList()
    }
}
