/*
 * Reads one window of trip rows from the database and maps each row to a Trip. execute hands
 * DatabaseExecutor a lambda that receives a connection and calls readTrips, and the list readTrips
 * builds becomes execute's result. readTrips prepares windowUtils.sql and runs windowUtils.block
 * on the statement before stepping. It then resolves all 44 column positions once and walks every
 * row, reading plain columns directly and passing JSON text columns through the converters held by
 * dao. The statement lives inside use, so it is closed when reading finishes or throws.
 */
package app.dao

import paging.QueryLoader
import dbutil.DatabaseExecutor
import dbutil.ShowInternalNumberUseCase
import sqlite.SqlConnection
import sqlite.SqlStatement
import ru.belrolia.iwayapp.domain.model.trip.AdditionalService
import ru.belrolia.iwayapp.domain.model.trip.CarClass
import ru.belrolia.iwayapp.domain.model.trip.City
import ru.belrolia.iwayapp.domain.model.trip.CustomDriver
import ru.belrolia.iwayapp.domain.model.trip.Point
import ru.belrolia.iwayapp.domain.model.trip.Trip
import database.SqlQuery
import database.WindowUtils
import database.block

/**
 * Paging loader whose pages are lists of Trip. windowUtils, query and tables go straight to
 * QueryLoader. Only dao is kept, because execute needs dao.database for the connection and
 * readTrips needs its converters.
 */
internal class TripListLoaderOne(
    windowUtils: WindowUtils,
    private val dao: TripDaoImpl,
    query: SqlQuery,
    tables: Array<String>
) : QueryLoader(windowUtils, query, tables) {
    /**
     * Returns whatever the lambda returns, so the page is exactly the list readTrips built. The
     * windowUtils passed in here, not the constructor argument, supplies the SQL and the block
     * that readTrips applies.
     */
    override suspend fun execute(windowUtils: WindowUtils, itemCount: Int): List<Trip> = DatabaseExecutor.execute(
        dao.database, true, false,
        { connection ->
            readTrips(
                windowUtils,
                dao,
                connection
            )
        }
    )

    /**
     * readTrips sits in the companion and uses no instance state. The dao and windowUtils it needs
     * arrive as parameters, which is why execute passes dao explicitly.
     */
    companion object {
        private fun readTrips(
            windowUtils: WindowUtils,
            dao: TripDaoImpl,
            connection: SqlConnection
        ): List<Trip> {
            // The SQL text comes from windowUtils at call time, so each execute call prepares a
            // fresh statement on the connection that DatabaseExecutor supplied.
            val _stmt: SqlStatement = connection.prepare(windowUtils.sql)
            // Runs the window's block against the prepared statement before the first step, so
            // whatever it applies to the statement takes effect before any row is read. It must
            // stay between prepare and the first step.
            windowUtils.block.invoke(_stmt)
            // use closes the statement after the block returns, including when a read or converter
            // throws. It yields the block's last expression, the result list. The inner _stmt
            // names the same statement as the outer one.
            return _stmt.use { _stmt ->
                val _cursorIndexOfId: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "id")
                // Column positions are resolved by name once per query, before any row is read,
                // and reused for every row. A page of 10 rows costs 44 lookups instead of 440.
                // Each name here must match a column the SQL selects.
                val _cursorIndexOfStatus: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "status")
                val _cursorIndexOfComment: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "comment")
                val _cursorIndexOfHistories: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "histories")
                val _cursorIndexOfClients: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "clients")
                val _cursorIndexOfRoutes: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "routes")
                val _cursorIndexOfCity: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "city")
                val _cursorIndexOfNumber: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "number")
                val _cursorIndexOfDispatcherPhone: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "dispatcherPhone")
                val _cursorIndexOfDispatcherPhoneStr: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "dispatcherPhoneStr")
                val _cursorIndexOfTripTime: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "tripTime")
                val _cursorIndexOfType: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "type")
                val _cursorIndexOfUpdatedAt: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "updatedAt")
                val _cursorIndexOfDriverActiveChat: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "driverActiveChat")
                val _cursorIndexOfIsPseudoStatus: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "isPseudoStatus")
                val _cursorIndexOfTripTimeFloat: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "tripTimeFloat")
                val _cursorIndexOfCarClassId: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "carClassId")
                val _cursorIndexOfCarId: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "carId")
                val _cursorIndexOfDriverId: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "driverId")
                val _cursorIndexOfDispatcherId: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "dispatcherId")
                val _cursorIndexOfStartPoint: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "startPoint")
                val _cursorIndexOfFinishPoint: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "finishPoint")
                val _cursorIndexOfTextTablet: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "textTablet")
                val _cursorIndexOfMeetingPoint: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "meetingPoint")
                val _cursorIndexOfAmountPassengers: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "amountPassengers")
                val _cursorIndexOfStartTime: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "startTime")
                val _cursorIndexOfUtcTime: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "utcTime")
                val _cursorIndexOfCarClass: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "carClass")
                val _cursorIndexOfCustomDriver: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "customDriver")
                val _cursorIndexOfArrivalTo: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "arrivalTo")
                val _cursorIndexOfDepartureFrom: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "departureFrom")
                val _cursorIndexOfTransOrderId: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "transOrderId")
                val _cursorIndexOfTransOrderType: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "transOrderType")
                val _cursorIndexOfAdditionalServices: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt,
                    "additionalServices")
                val _cursorIndexOfAdultsAmount: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "adultsAmount")
                val _cursorIndexOfChildrenAmount: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "childrenAmount")
                val _cursorIndexOfBookerNumber: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "bookerNumber")
                val _cursorIndexOfTollRoad: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "tollRoad")
                val _cursorIndexOfIsCurrentTrip: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "isCurrentTrip")
                val _cursorIndexOfAssessment: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "assessment")
                val _cursorIndexOfCanReview: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "canReview")
                // The last three lookups use snake_case names: is_fast_ride feeds isRalneNix and
                // trip_duration_sec feeds tripDurationSec. Renaming such a column means changing
                // the string here, not the Trip field.
                val _cursorIndexOfIsRalneNix: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "is_fast_ride")
                val _cursorIndexOfTripDurationSec: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "trip_duration_sec")
                val _cursorIndexOfCanEditAssessment: Int = ShowInternalNumberUseCase.getColumnIndexOrThrow(_stmt, "can_edit_assessment")
                // Collects one Trip per row in step order. If the query yields no rows, the loop
                // body never runs and an empty list is returned.
                val _result: MutableList<Trip> = mutableListOf()
                // step moves to the next row and returns false once the rows are exhausted, which
                // ends the loop. Every read below refers to the current row.
                while (_stmt.step()) {
                    val _item: Trip
                    val _tmpId: Long
                    // id is a Long read as-is, with no null branch, like the other Long columns in
                    // this loop.
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpStatus: Int
                    // Int fields are read as Long and narrowed with toInt, which keeps the low 32
                    // bits. A stored 7 gives 7, and 4294967303 would also give 7.
                    _tmpStatus = _stmt.getLong(_cursorIndexOfStatus).toInt()
                    // Nullable text columns check isNull first, so a SQL NULL becomes Kotlin null
                    // and only non-NULL cells reach getText. The same pattern repeats for every
                    // String? column below.
                    val _tmpComment: String?
                    if (_stmt.isNull(_cursorIndexOfComment)) {
                        _tmpComment = null
                    } else {
                        _tmpComment = _stmt.getText(_cursorIndexOfComment)
                    }
                    val _tmpHistories: String?
                    if (_stmt.isNull(_cursorIndexOfHistories)) {
                        _tmpHistories = null
                    } else {
                        _tmpHistories = _stmt.getText(_cursorIndexOfHistories)
                    }
                    // The histories text, possibly null, goes to dao.historiesConverter. What a
                    // NULL column turns into is decided by that converter, and the local's type is
                    // whatever fromJson returns.
                    val _tmpHistories_1 = dao.historiesConverter.fromJson(_tmpHistories)
                    val _tmpClients: String?
                    if (_stmt.isNull(_cursorIndexOfClients)) {
                        _tmpClients = null
                    } else {
                        _tmpClients = _stmt.getText(_cursorIndexOfClients)
                    }
                    // clients is decoded by personsConverter, so the column's JSON must match that
                    // converter's format.
                    val _tmpClients_1 = dao.personsConverter.fromJson(_tmpClients)
                    val _tmpRoutes: String?
                    if (_stmt.isNull(_cursorIndexOfRoutes)) {
                        _tmpRoutes = null
                    } else {
                        _tmpRoutes = _stmt.getText(_cursorIndexOfRoutes)
                    }
                    val _tmpRoutes_1 = dao.routesConverter.fromJson(_tmpRoutes)
                    val _tmpCity: String?
                    if (_stmt.isNull(_cursorIndexOfCity)) {
                        _tmpCity = null
                    } else {
                        _tmpCity = _stmt.getText(_cursorIndexOfCity)
                    }
                    // City is declared non-null, so cityConverter.fromJson has to produce a City
                    // even when the column was NULL and _tmpCity is null.
                    val _tmpCity_1: City = dao.cityConverter.fromJson(_tmpCity)
                    val _tmpNumber: Long
                    _tmpNumber = _stmt.getLong(_cursorIndexOfNumber)
                    val _tmpDispatcherPhone: Long
                    _tmpDispatcherPhone = _stmt.getLong(_cursorIndexOfDispatcherPhone)
                    // The dispatcher phone comes from two columns: dispatcherPhone as a Long on
                    // the line above, and dispatcherPhoneStr as nullable text. Neither is derived
                    // from the other here.
                    val _tmpDispatcherPhoneStr: String?
                    if (_stmt.isNull(_cursorIndexOfDispatcherPhoneStr)) {
                        _tmpDispatcherPhoneStr = null
                    } else {
                        _tmpDispatcherPhoneStr = _stmt.getText(_cursorIndexOfDispatcherPhoneStr)
                    }
                    val _tmpTripTime: Long
                    _tmpTripTime = _stmt.getLong(_cursorIndexOfTripTime)
                    val _tmpType: Int
                    _tmpType = _stmt.getLong(_cursorIndexOfType).toInt()
                    val _tmpUpdatedAt: String
                    // updatedAt is read straight into a non-null String with no isNull branch,
                    // unlike the other text columns.
                    _tmpUpdatedAt = _stmt.getText(_cursorIndexOfUpdatedAt)
                    val _tmpDriverActiveChat: Boolean
                    // Booleans are stored as integers. After toInt, 0 gives false and any other
                    // value gives true, so 1 and 2 both read as true.
                    _tmpDriverActiveChat = _stmt.getLong(_cursorIndexOfDriverActiveChat).toInt() != 0
                    val _tmpIsPseudoStatus: Boolean
                    _tmpIsPseudoStatus = _stmt.getLong(_cursorIndexOfIsPseudoStatus).toInt() != 0
                    val _tmpTripTimeFloat: Float?
                    if (_stmt.isNull(_cursorIndexOfTripTimeFloat)) {
                        _tmpTripTimeFloat = null
                    } else {
                        // The column is read as a Double and narrowed to Float, which keeps about
                        // seven significant digits: 123456789.0 becomes 1.23456792E8. NULL stays
                        // null rather than becoming 0.
                        _tmpTripTimeFloat = _stmt.getDouble(_cursorIndexOfTripTimeFloat).toFloat()
                    }
                    val _tmpCarClassId: Long
                    // carClassId is a plain Long read separately from the carClass JSON column,
                    // and the two are not compared while reading.
                    _tmpCarClassId = _stmt.getLong(_cursorIndexOfCarClassId)
                    val _tmpCarId: Long
                    _tmpCarId = _stmt.getLong(_cursorIndexOfCarId)
                    val _tmpDriverId: Long
                    _tmpDriverId = _stmt.getLong(_cursorIndexOfDriverId)
                    val _tmpDispatcherId: Long
                    _tmpDispatcherId = _stmt.getLong(_cursorIndexOfDispatcherId)
                    val _tmpStartPoint: String?
                    if (_stmt.isNull(_cursorIndexOfStartPoint)) {
                        _tmpStartPoint = null
                    } else {
                        _tmpStartPoint = _stmt.getText(_cursorIndexOfStartPoint)
                    }
                    // startPoint and finishPoint both go through the same pointConverter, and both
                    // must yield a non-null Point.
                    val _tmpStartPoint_1: Point = dao.pointConverter.fromJson(_tmpStartPoint)
                    val _tmpFinishPoint: String?
                    if (_stmt.isNull(_cursorIndexOfFinishPoint)) {
                        _tmpFinishPoint = null
                    } else {
                        _tmpFinishPoint = _stmt.getText(_cursorIndexOfFinishPoint)
                    }
                    val _tmpFinishPoint_1: Point = dao.pointConverter.fromJson(_tmpFinishPoint)
                    val _tmpTextTablet: String?
                    if (_stmt.isNull(_cursorIndexOfTextTablet)) {
                        _tmpTextTablet = null
                    } else {
                        _tmpTextTablet = _stmt.getText(_cursorIndexOfTextTablet)
                    }
                    val _tmpMeetingPoint: String?
                    if (_stmt.isNull(_cursorIndexOfMeetingPoint)) {
                        _tmpMeetingPoint = null
                    } else {
                        _tmpMeetingPoint = _stmt.getText(_cursorIndexOfMeetingPoint)
                    }
                    val _tmpAmountPassengers: Int
                    // amountPassengers, adultsAmount and childrenAmount are three independent
                    // columns. No sum or cross-check happens while reading them.
                    _tmpAmountPassengers = _stmt.getLong(_cursorIndexOfAmountPassengers).toInt()
                    val _tmpStartTime: String?
                    if (_stmt.isNull(_cursorIndexOfStartTime)) {
                        _tmpStartTime = null
                    } else {
                        _tmpStartTime = _stmt.getText(_cursorIndexOfStartTime)
                    }
                    val _tmpUtcTime: String?
                    if (_stmt.isNull(_cursorIndexOfUtcTime)) {
                        _tmpUtcTime = null
                    } else {
                        _tmpUtcTime = _stmt.getText(_cursorIndexOfUtcTime)
                    }
                    val _tmpCarClass: String?
                    if (_stmt.isNull(_cursorIndexOfCarClass)) {
                        _tmpCarClass = null
                    } else {
                        _tmpCarClass = _stmt.getText(_cursorIndexOfCarClass)
                    }
                    // The carClass JSON becomes a non-null CarClass, so carClassConverter must
                    // return a CarClass even for a NULL column.
                    val _tmpCarClass_1: CarClass = dao.carClassConverter.fromJson(_tmpCarClass)
                    val _tmpCustomDriver: String?
                    if (_stmt.isNull(_cursorIndexOfCustomDriver)) {
                        _tmpCustomDriver = null
                    } else {
                        _tmpCustomDriver = _stmt.getText(_cursorIndexOfCustomDriver)
                    }
                    // Here the result type is CustomDriver?, so a row may carry no custom driver.
                    val _tmpCustomDriver_1: CustomDriver? = dao.customDriverConverter.fromJson(_tmpCustomDriver)
                    val _tmpArrivalTo: String?
                    if (_stmt.isNull(_cursorIndexOfArrivalTo)) {
                        _tmpArrivalTo = null
                    } else {
                        _tmpArrivalTo = _stmt.getText(_cursorIndexOfArrivalTo)
                    }
                    val _tmpDepartureFrom: String?
                    if (_stmt.isNull(_cursorIndexOfDepartureFrom)) {
                        _tmpDepartureFrom = null
                    } else {
                        _tmpDepartureFrom = _stmt.getText(_cursorIndexOfDepartureFrom)
                    }
                    val _tmpTransOrderId: Int
                    // transOrderId and transOrderType are narrowed from Long to Int the same way
                    // as status.
                    _tmpTransOrderId = _stmt.getLong(_cursorIndexOfTransOrderId).toInt()
                    val _tmpTransOrderType: Int
                    _tmpTransOrderType = _stmt.getLong(_cursorIndexOfTransOrderType).toInt()
                    val _tmpAdditionalServices: String?
                    if (_stmt.isNull(_cursorIndexOfAdditionalServices)) {
                        _tmpAdditionalServices = null
                    } else {
                        _tmpAdditionalServices = _stmt.getText(_cursorIndexOfAdditionalServices)
                    }
                    // Unlike the other converted fields, this one is List<AdditionalService>? and may stay
                    // null.
                    val _tmpAdditionalServices_1: List<AdditionalService>? =
                        dao.additionalServicesConverter.fromJson(_tmpAdditionalServices)
                    val _tmpAdultsAmount: Int
                    _tmpAdultsAmount = _stmt.getLong(_cursorIndexOfAdultsAmount).toInt()
                    val _tmpChildrenAmount: Int
                    _tmpChildrenAmount = _stmt.getLong(_cursorIndexOfChildrenAmount).toInt()
                    val _tmpBookerNumber: String?
                    if (_stmt.isNull(_cursorIndexOfBookerNumber)) {
                        _tmpBookerNumber = null
                    } else {
                        _tmpBookerNumber = _stmt.getText(_cursorIndexOfBookerNumber)
                    }
                    val _tmpTollRoad: Boolean
                    _tmpTollRoad = _stmt.getLong(_cursorIndexOfTollRoad).toInt() != 0
                    val _tmpIsCurrentTrip: Boolean
                    _tmpIsCurrentTrip = _stmt.getLong(_cursorIndexOfIsCurrentTrip).toInt() != 0
                    val _tmpAssessment: Int
                    // assessment is an Int. canReview and can_edit_assessment are separate Boolean
                    // columns read next to it, not derived from its value.
                    _tmpAssessment = _stmt.getLong(_cursorIndexOfAssessment).toInt()
                    val _tmpCanReview: Boolean
                    _tmpCanReview = _stmt.getLong(_cursorIndexOfCanReview).toInt() != 0
                    val _tmpIsRalneNix: Boolean
                    _tmpIsRalneNix = _stmt.getLong(_cursorIndexOfIsRalneNix).toInt() != 0
                    val _tmpTripDurationSec: Long
                    // trip_duration_sec stays a Long with no narrowing, unlike the Int columns.
                    _tmpTripDurationSec = _stmt.getLong(_cursorIndexOfTripDurationSec)
                    val _tmpCanEditAssessment: Boolean
                    _tmpCanEditAssessment = _stmt.getLong(_cursorIndexOfCanEditAssessment).toInt() != 0
                    // Trip is built with named arguments, so the order of the reads above need not
                    // match the constructor's parameter order. Each of the 44 columns feeds
                    // exactly one field.
                    _item = Trip(
                        id = _tmpId,
                        status = _tmpStatus,
                        comment = _tmpComment,
                        histories = _tmpHistories_1,
                        clients = _tmpClients_1,
                        routes = _tmpRoutes_1,
                        city = _tmpCity_1,
                        number = _tmpNumber,
                        dispatcherPhone = _tmpDispatcherPhone,
                        dispatcherPhoneStr = _tmpDispatcherPhoneStr,
                        tripTime = _tmpTripTime,
                        type = _tmpType,
                        updatedAt = _tmpUpdatedAt,
                        driverActiveChat = _tmpDriverActiveChat,
                        isPseudoStatus = _tmpIsPseudoStatus,
                        tripTimeFloat = _tmpTripTimeFloat,
                        carClassId = _tmpCarClassId,
                        carId = _tmpCarId,
                        driverId = _tmpDriverId,
                        dispatcherId = _tmpDispatcherId,
                        startPoint = _tmpStartPoint_1,
                        finishPoint = _tmpFinishPoint_1,
                        textTablet = _tmpTextTablet,
                        meetingPoint = _tmpMeetingPoint,
                        amountPassengers = _tmpAmountPassengers,
                        startTime = _tmpStartTime,
                        utcTime = _tmpUtcTime,
                        carClass = _tmpCarClass_1,
                        customDriver = _tmpCustomDriver_1,
                        arrivalTo = _tmpArrivalTo,
                        departureFrom = _tmpDepartureFrom,
                        transOrderId = _tmpTransOrderId,
                        transOrderType = _tmpTransOrderType,
                        additionalServices = _tmpAdditionalServices_1,
                        adultsAmount = _tmpAdultsAmount,
                        childrenAmount = _tmpChildrenAmount,
                        bookerNumber = _tmpBookerNumber,
                        tollRoad = _tmpTollRoad,
                        isCurrentTrip = _tmpIsCurrentTrip,
                        assessment = _tmpAssessment,
                        canReview = _tmpCanReview,
                        isRalneNix = _tmpIsRalneNix,
                        tripDurationSec = _tmpTripDurationSec,
                        canEditAssessment = _tmpCanEditAssessment,
                    )
                    // Rows are appended in the order step returns them, with no sorting or
                    // deduplication. The page keeps whatever order the SQL produced.
                    _result.add(_item)
                }
                // This list is the value of use, then of readTrips, and finally what
                // DatabaseExecutor returns to execute.
                _result
            }
        }
    }
}
