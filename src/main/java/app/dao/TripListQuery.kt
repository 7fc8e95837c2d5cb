/*
 * Loads one page of Trip objects for a paged source built on a8.c_2. The rows come from whatever
 * SQL and bindings the supplied m0_2 query carries. The overridden i runs inside a lambda given to
 * d8.b_2.e with dao.database and the flags true, false. In that lambda it prepares the SQL with
 * C1, applies the query's binding function, and looks up every column position by name once. It
 * then turns each row into a Trip by passing arguments positionally. JSON-backed columns are
 * decoded through converter fields read from the TripDaoImpl passed in, so this class relies on
 * dao exposing those converters. The cursor is closed in finally.
 */
package app.dao

import d8.l_2

import i8.b_2
import i8.d_2

import ru.belrolia.iwayapp.domain.model.trip.Trip

import v7.d0_2
import v7.m0_2

// Paged source over the trip table; each page's rows are read back into Trip objects.
class TripListQuery(
    query: m0_2,
    private val dao: TripDaoImpl,
    scope: d0_2,
    vararg observedTables: String,
) : a8.c_2<Trip>(query, scope, *observedTables) {
    /**
     * Returns an empty list when x1 returns false on its first call, because _result is created
     * before the loop and returned unchanged.
     */
    override protected suspend fun i(query: m0_2, itemCount: Int): List<Trip> {
        return d8.b_2.e(dao.database, true, false) { _connection : b_2 ->
            val _cursor: d_2 = _connection.C1(query.sql)
            // The function from query.getBindingFunction() is applied to the statement before any column index is
            // taken or any row is read, so whatever it sets up is in place for the first row.
            query.getBindingFunction().invoke(_cursor)
            try {
                // Positions are resolved once per page and reused for every row, so the per-row
                // code below does no name lookups.
                val _cursorIndexOfId: Int = l_2.c(_cursor, "id")
                val _cursorIndexOfStatus: Int = l_2.c(_cursor, "status")
                val _cursorIndexOfComment: Int = l_2.c(_cursor, "comment")
                val _cursorIndexOfHistories: Int = l_2.c(_cursor, "histories")
                val _cursorIndexOfClients: Int = l_2.c(_cursor, "clients")
                val _cursorIndexOfRoutes: Int = l_2.c(_cursor, "routes")
                val _cursorIndexOfCity: Int = l_2.c(_cursor, "city")
                val _cursorIndexOfNumber: Int = l_2.c(_cursor, "number")
                val _cursorIndexOfDispatcherPhone: Int = l_2.c(_cursor, "dispatcherPhone")
                val _cursorIndexOfDispatcherPhoneStr: Int = l_2.c(_cursor, "dispatcherPhoneStr")
                val _cursorIndexOfTripTime: Int = l_2.c(_cursor, "tripTime")
                val _cursorIndexOfType: Int = l_2.c(_cursor, "type")
                val _cursorIndexOfUpdatedAt: Int = l_2.c(_cursor, "updatedAt")
                val _cursorIndexOfDriverActiveChat: Int = l_2.c(_cursor, "driverActiveChat")
                val _cursorIndexOfIsPseudoStatus: Int = l_2.c(_cursor, "isPseudoStatus")
                val _cursorIndexOfTripTimeFloat: Int = l_2.c(_cursor, "tripTimeFloat")
                val _cursorIndexOfCarClassId: Int = l_2.c(_cursor, "carClassId")
                val _cursorIndexOfCarId: Int = l_2.c(_cursor, "carId")
                val _cursorIndexOfDriverId: Int = l_2.c(_cursor, "driverId")
                val _cursorIndexOfDispatcherId: Int = l_2.c(_cursor, "dispatcherId")
                val _cursorIndexOfStartPoint: Int = l_2.c(_cursor, "startPoint")
                val _cursorIndexOfFinishPoint: Int = l_2.c(_cursor, "finishPoint")
                val _cursorIndexOfTextTablet: Int = l_2.c(_cursor, "textTablet")
                val _cursorIndexOfMeetingPoint: Int = l_2.c(_cursor, "meetingPoint")
                val _cursorIndexOfAmountPassengers: Int = l_2.c(_cursor, "amountPassengers")
                val _cursorIndexOfStartTime: Int = l_2.c(_cursor, "startTime")
                val _cursorIndexOfUtcTime: Int = l_2.c(_cursor, "utcTime")
                val _cursorIndexOfCarClass: Int = l_2.c(_cursor, "carClass")
                val _cursorIndexOfCustomDriver: Int = l_2.c(_cursor, "customDriver")
                val _cursorIndexOfArrivalTo: Int = l_2.c(_cursor, "arrivalTo")
                val _cursorIndexOfDepartureFrom: Int = l_2.c(_cursor, "departureFrom")
                val _cursorIndexOfTransOrderId: Int = l_2.c(_cursor, "transOrderId")
                val _cursorIndexOfTransOrderType: Int = l_2.c(_cursor, "transOrderType")
                val _cursorIndexOfAdditionalServices: Int = l_2.c(_cursor, "additionalServices")
                val _cursorIndexOfAdultsAmount: Int = l_2.c(_cursor, "adultsAmount")
                val _cursorIndexOfChildrenAmount: Int = l_2.c(_cursor, "childrenAmount")
                val _cursorIndexOfBookerNumber: Int = l_2.c(_cursor, "bookerNumber")
                val _cursorIndexOfTollRoad: Int = l_2.c(_cursor, "tollRoad")
                val _cursorIndexOfIsCurrentTrip: Int = l_2.c(_cursor, "isCurrentTrip")
                val _cursorIndexOfAssessment: Int = l_2.c(_cursor, "assessment")
                val _cursorIndexOfCanReview: Int = l_2.c(_cursor, "canReview")
                // This local reads the column is_fast_ride. This column, trip_duration_sec and
                // can_edit_assessment use snake_case names, while the other columns match their
                // camelCase local names.
                val _cursorIndexOfIsRalneNix: Int = l_2.c(_cursor, "is_fast_ride")
                val _cursorIndexOfTripDurationSec: Int = l_2.c(_cursor, "trip_duration_sec")
                val _cursorIndexOfCanEditAssessment: Int = l_2.c(_cursor, "can_edit_assessment")
                val _result: MutableList<Trip> = ArrayList<Trip>()
                // Each pass where x1 returns true builds and appends exactly one Trip, so the list
                // length equals the number of passes.
                while (_cursor.x1()) {
                    val _item: Trip
                    // Optional text columns are read into locals first: null when isNull reports
                    // the column as NULL, otherwise the value from Z0. The same pattern repeats
                    // for every nullable text field down to bookerNumber.
                    val _tmpComment: String?
                    if (_cursor.isNull(_cursorIndexOfComment)) {
                        _tmpComment = null
                    } else {
                        _tmpComment = _cursor.Z0(_cursorIndexOfComment)
                    }
                    val _tmpDispatcherPhoneStr: String?
                    if (_cursor.isNull(_cursorIndexOfDispatcherPhoneStr)) {
                        _tmpDispatcherPhoneStr = null
                    } else {
                        _tmpDispatcherPhoneStr = _cursor.Z0(_cursorIndexOfDispatcherPhoneStr)
                    }
                    val _tmpTripTimeFloat: Float?
                    if (_cursor.isNull(_cursorIndexOfTripTimeFloat)) {
                        _tmpTripTimeFloat = null
                    } else {
                        // The value is read as a Double and narrowed with toFloat, so extra
                        // precision is lost; for example 1.123456789 becomes about 1.1234568.
                        _tmpTripTimeFloat = _cursor.getDouble(_cursorIndexOfTripTimeFloat).toFloat()
                    }
                    val _tmpTextTablet: String?
                    if (_cursor.isNull(_cursorIndexOfTextTablet)) {
                        _tmpTextTablet = null
                    } else {
                        _tmpTextTablet = _cursor.Z0(_cursorIndexOfTextTablet)
                    }
                    val _tmpMeetingPoint: String?
                    if (_cursor.isNull(_cursorIndexOfMeetingPoint)) {
                        _tmpMeetingPoint = null
                    } else {
                        _tmpMeetingPoint = _cursor.Z0(_cursorIndexOfMeetingPoint)
                    }
                    val _tmpStartTime: String?
                    if (_cursor.isNull(_cursorIndexOfStartTime)) {
                        _tmpStartTime = null
                    } else {
                        _tmpStartTime = _cursor.Z0(_cursorIndexOfStartTime)
                    }
                    val _tmpUtcTime: String?
                    if (_cursor.isNull(_cursorIndexOfUtcTime)) {
                        _tmpUtcTime = null
                    } else {
                        _tmpUtcTime = _cursor.Z0(_cursorIndexOfUtcTime)
                    }
                    val _tmpArrivalTo: String?
                    if (_cursor.isNull(_cursorIndexOfArrivalTo)) {
                        _tmpArrivalTo = null
                    } else {
                        _tmpArrivalTo = _cursor.Z0(_cursorIndexOfArrivalTo)
                    }
                    val _tmpDepartureFrom: String?
                    if (_cursor.isNull(_cursorIndexOfDepartureFrom)) {
                        _tmpDepartureFrom = null
                    } else {
                        _tmpDepartureFrom = _cursor.Z0(_cursorIndexOfDepartureFrom)
                    }
                    val _tmpBookerNumber: String?
                    if (_cursor.isNull(_cursorIndexOfBookerNumber)) {
                        _tmpBookerNumber = null
                    } else {
                        _tmpBookerNumber = _cursor.Z0(_cursorIndexOfBookerNumber)
                    }
                    // Arguments are positional and must match Trip's constructor order; swapping
                    // two same-typed columns would assign values to the wrong properties without
                    // any compile error. JSON columns pass null to fromJson when the column is
                    // NULL, so each converter decides what an empty column becomes. Integer flags
                    // become Boolean by != 0, so 0 gives false and 1 or 2 give true. Long values
                    // cut with toInt() keep only the low 32 bits; for example 4294967297 becomes
                    // 1.
                    _item =
                        Trip(_cursor.getLong(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfStatus).toInt(), _tmpComment,
                            dao.historiesConverter.fromJson(if (_cursor.isNull(_cursorIndexOfHistories)) null else _cursor.Z0(_cursorIndexOfHistories)),
                            dao.personsConverter.fromJson(if (_cursor.isNull(_cursorIndexOfClients)) null else _cursor.Z0(_cursorIndexOfClients)),
                            dao.routesConverter.fromJson(if (_cursor.isNull(_cursorIndexOfRoutes)) null else _cursor.Z0(_cursorIndexOfRoutes)),
                            dao.cityConverter.fromJson(if (_cursor.isNull(_cursorIndexOfCity)) null else _cursor.Z0(_cursorIndexOfCity)),
                            _cursor.getLong(_cursorIndexOfNumber), _cursor.getLong(_cursorIndexOfDispatcherPhone), _tmpDispatcherPhoneStr,
                            _cursor.getLong(_cursorIndexOfTripTime), _cursor.getLong(_cursorIndexOfType).toInt(), _cursor.Z0(_cursorIndexOfUpdatedAt),
                            _cursor.getLong(_cursorIndexOfDriverActiveChat).toInt() != 0,
                            _cursor.getLong(_cursorIndexOfIsPseudoStatus).toInt() != 0, _tmpTripTimeFloat,
                            _cursor.getLong(_cursorIndexOfCarClassId), _cursor.getLong(_cursorIndexOfCarId),
                            _cursor.getLong(_cursorIndexOfDriverId), _cursor.getLong(_cursorIndexOfDispatcherId),
                            dao.pointConverter.fromJson(if (_cursor.isNull(_cursorIndexOfStartPoint)) null else _cursor.Z0(_cursorIndexOfStartPoint)),
                            dao.pointConverter.fromJson(if (_cursor.isNull(_cursorIndexOfFinishPoint)) null else _cursor.Z0(_cursorIndexOfFinishPoint)),
                            _tmpTextTablet, _tmpMeetingPoint, _cursor.getLong(_cursorIndexOfAmountPassengers).toInt(), _tmpStartTime,
                            _tmpUtcTime,
                            dao.carClassConverter.fromJson(if (_cursor.isNull(_cursorIndexOfCarClass)) null else _cursor.Z0(_cursorIndexOfCarClass)),
                            dao.customDriverConverter.fromJson(if (_cursor.isNull(_cursorIndexOfCustomDriver)) null else _cursor.Z0(_cursorIndexOfCustomDriver)),
                            _tmpArrivalTo, _tmpDepartureFrom, _cursor.getLong(_cursorIndexOfTransOrderId).toInt(),
                            _cursor.getLong(_cursorIndexOfTransOrderType).toInt(),
                            dao.additionalServicesConverter.fromJson(if (_cursor.isNull(_cursorIndexOfAdditionalServices)) null else _cursor.Z0(_cursorIndexOfAdditionalServices)),
                            _cursor.getLong(_cursorIndexOfAdultsAmount).toInt(), _cursor.getLong(_cursorIndexOfChildrenAmount).toInt(),
                            _tmpBookerNumber, _cursor.getLong(_cursorIndexOfTollRoad).toInt() != 0,
                            _cursor.getLong(_cursorIndexOfIsCurrentTrip).toInt() != 0, _cursor.getLong(_cursorIndexOfAssessment).toInt(),
                            _cursor.getLong(_cursorIndexOfCanReview).toInt() != 0, _cursor.getLong(_cursorIndexOfIsRalneNix).toInt() != 0,
                            _cursor.getLong(_cursorIndexOfTripDurationSec),
                            _cursor.getLong(_cursorIndexOfCanEditAssessment).toInt() != 0)
                    // Rows are appended in cursor order, so the page keeps whatever ordering
                    // query.sql defines.
                    _result.add(_item)
                }
                // The list is the lambda's last expression and is produced before finally closes
                // the cursor.
                _result
            } finally {
                // Runs after the loop completes or after any exception from the column lookups,
                // the row reads or the converters.
                _cursor.close()
            }
        }
    }
}
