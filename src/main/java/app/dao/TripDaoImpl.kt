/*
 * Stores Trip objects as rows of the Trip table and reads them back, using Room's connection-based
 * API, with one 44-column row per trip. Writes go through a single insert adapter. Its bind step
 * stores scalars directly, booleans as 1 or 0, and nested objects and lists as text produced by
 * the converter fields. Every read finds column positions by name, steps through the result rows
 * and rebuilds each Trip with those same converters. Results come back as RxJava Maybe or Single
 * sources, as calls that block the caller, or as PagingSource objects that other classes build
 * from a raw query, this DAO and the database. The converters and the database are the only state,
 * and every method shares them; each query picks trips by ranges or sets of status codes.
 */
package app.dao

import androidx.paging.PagingSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import io.reactivex.Maybe
import io.reactivex.Single

import ru.belrolia.iwayapp.core.local.converters.AdditionalServiceListConverter
import ru.belrolia.iwayapp.core.local.converters.CarClassConverter
import ru.belrolia.iwayapp.core.local.converters.CityConverter
import ru.belrolia.iwayapp.core.local.converters.CustomDriverConverter
import ru.belrolia.iwayapp.core.local.converters.HistoryListConverter
import ru.belrolia.iwayapp.core.local.converters.PersonListConverter
import ru.belrolia.iwayapp.core.local.converters.PointConverter
import ru.belrolia.iwayapp.core.local.converters.RouteListConverter
import ru.belrolia.iwayapp.domain.model.Person
import ru.belrolia.iwayapp.domain.model.trip.AdditionalService
import ru.belrolia.iwayapp.domain.model.trip.CarClass
import ru.belrolia.iwayapp.domain.model.trip.City
import ru.belrolia.iwayapp.domain.model.trip.CustomDriver
import ru.belrolia.iwayapp.domain.model.trip.History
import ru.belrolia.iwayapp.domain.model.trip.Point
import ru.belrolia.iwayapp.domain.model.trip.Route
import ru.belrolia.iwayapp.domain.model.trip.Trip

/**
 * Implements TripDao over the RoomDatabase given to the constructor. Every RxRoom and
 * performBlocking call below receives this database, and each statement is prepared on the
 * connection those calls pass into their block.
 */
class TripDaoImpl(
	internal val database: RoomDatabase
): TripDao {
	companion object {
		/**
		 * Returns an empty list, so no converter has to be supplied from outside. Every converter
		 * the mapping uses is constructed by this class in its own fields below.
		 */
		fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> {
			return kotlin.collections.emptyList()
		}
	}

	/**
	 * One converter instance per nested type is created with the DAO and reused by the insert
	 * adapter and by every read method. The same object turns a value into text on write and back
	 * on read, so both directions must agree on one text format; changing either side alone would
	 * leave existing rows unreadable by the other.
	 */
	internal val historiesConverter = HistoryListConverter()
	/**
	 * Used on write only when the clients list is non-null. On read it receives null for a NULL
	 * column, and its result becomes the nullable clients value of the Trip.
	 */
	internal val personsConverter = PersonListConverter()
	/**
	 * Handles the routes column the same way as clients: the list is converted only when it is
	 * non-null, and a NULL column is passed to fromJson as null on read.
	 */
	internal val routesConverter = RouteListConverter()
	/**
	 * The read side declares the city as a non-null City, so fromJson must produce a City even
	 * when the column is NULL and it receives null.
	 */
	internal val cityConverter = CityConverter()
	/**
	 * startPoint and finishPoint share this one instance; each column is converted separately, in
	 * both directions.
	 */
	internal val pointConverter = PointConverter()
	/**
	 * Its text fills column 28 on write, and on read the result is typed as a nullable CarClass.
	 */
	internal val carClassConverter = CarClassConverter()
	/**
	 * Fills column 29; the read side types the result as a nullable CustomDriver, so whatever the
	 * converter returns for null input is kept as is.
	 */
	internal val customDriverConverter = CustomDriverConverter()
	/**
	 * Fills column 34; on read the result is typed as a nullable List<AdditionalService> and is
	 * passed to Trip without further checks.
	 */
	internal val additionalServicesConverter = AdditionalServiceListConverter()

	/**
	 * Writes a whole Trip as one row. createQuery supplies the SQL and bind fills its
	 * placeholders; saveTrip and saveTrips both use this one adapter, for a single trip and for a
	 * list.
	 */
	private val tripInsertionAdapter = object : EntityInsertAdapter<Trip>() {
		// The SQL string is the whole contract for the row layout: column names, their order and
		// the number of placeholders all come from here.
		override fun createQuery(): String {
			// With INSERT OR REPLACE, when the new row collides with an existing one on a
			// primary-key or unique constraint, SQLite deletes the old row and inserts the new
			// one. Saving a trip again therefore overwrites every column instead of merging
			// fields. The 44 column names and the 44 question marks must stay in the same order as
			// the bind indices below.
			return "INSERT OR REPLACE INTO `Trip` (`id`,`status`,`comment`,`histories`,`clients`,`routes`,`city`,`number`,`dispatcherPhone`,`dispatcherPhoneStr`,`tripTime`,`type`,`updatedAt`,`driverActiveChat`,`isPseudoStatus`,`tripTimeFloat`,`carClassId`,`carId`,`driverId`,`dispatcherId`,`startPoint`,`finishPoint`,`textTablet`,`meetingPoint`,`amountPassengers`,`startTime`,`utcTime`,`carClass`,`customDriver`,`arrivalTo`,`departureFrom`,`transOrderId`,`transOrderType`,`additionalServices`,`adultsAmount`,`childrenAmount`,`bookerNumber`,`tollRoad`,`isCurrentTrip`,`assessment`,`canReview`,`is_fast_ride`,`trip_duration_sec`,`can_edit_assessment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
		}

		// Binds the trip's fields to placeholders 1 through 44 in column-list order. If a column
		// moves in the SQL, its bind call must move with it, or values land in the wrong column
		// without any error.
		override fun bind(statement: SQLiteStatement, entity: Trip) {
			// Placeholder numbering starts at 1, as in SQLite, so index 1 is the first column in
			// the list, id.
			statement.bindLong(1, entity.id)
			// Int fields such as status are widened to Long for bindLong. The widening loses
			// nothing; reads narrow them back with toInt().
			statement.bindLong(2, entity.status.toLong())
			val _tmpComment = entity.comment
			// A null comment binds SQL NULL rather than an empty string, so reads can tell a
			// missing comment from an empty one with isNull.
			if (_tmpComment == null) {
				statement.bindNull(3)
			} else {
				statement.bindText(3, _tmpComment)
			}
			val _tmpHistories = entity.histories
			// histories goes to its converter without a null check. The converter's text fills
			// column 4, or NULL when the converter returns null.
			val _tmp = historiesConverter.toJson(_tmpHistories)
			if (_tmp == null) {
				statement.bindNull(4)
			} else {
				statement.bindText(4, _tmp)
			}
			val _tmpClients = entity.clients
			// clients is checked for null first, so the converter only ever sees a non-null list;
			// a null list is stored as SQL NULL without reaching the converter.
			val _tmp_1 = if (_tmpClients == null) null else personsConverter.toJson(_tmpClients)
			if (_tmp_1 == null) {
				statement.bindNull(5)
			} else {
				statement.bindText(5, _tmp_1)
			}
			val _tmpRoutes = entity.routes
			// This is the same guard as for clients with the test reversed: a null routes list
			// skips the converter and stores NULL in column 6.
			val _tmp_2 = if (_tmpRoutes != null) routesConverter.toJson(_tmpRoutes) else null
			if (_tmp_2 == null) {
				statement.bindNull(6)
			} else {
				statement.bindText(6, _tmp_2)
			}
			val _tmpCity = entity.city
			// city is converted unconditionally, and column 7 is NULL only when the converter
			// itself returns null.
			val _tmp_3 = cityConverter.toJson(_tmpCity)
			if (_tmp_3 == null) {
				statement.bindNull(7)
			} else {
				statement.bindText(7, _tmp_3)
			}
			// number and dispatcherPhone are plain Long columns with no null branch.
			// dispatcherPhoneStr follows as a separate nullable text column, so the same
			// information can be held both as a number and as text.
			statement.bindLong(8, entity.number)
			statement.bindLong(9, entity.dispatcherPhone)
			val _tmpDispatcherPhoneStr = entity.dispatcherPhoneStr
			if (_tmpDispatcherPhoneStr == null) {
				statement.bindNull(10)
			} else {
				statement.bindText(10, _tmpDispatcherPhoneStr)
			}
			statement.bindLong(11, entity.tripTime)
			statement.bindLong(12, entity.type.toLong())
			// updatedAt is bound as text with no null branch, because the Trip field is non-null.
			// The reads fetch it with getText and no isNull check, which relies on the same rule.
			statement.bindText(13, entity.updatedAt)
			// Booleans are stored as 1 or 0. The reads treat any non-zero value as true, so a row
			// holding 2 in such a column also reads back as true.
			val _tmp_4 = if (entity.driverActiveChat) 1L else 0L
			statement.bindLong(14, _tmp_4)
			val _tmp_5 = if (entity.isPseudoStatus) 1L else 0L
			statement.bindLong(15, _tmp_5)
			val _tmpTripTimeFloat = entity.tripTimeFloat
			if (_tmpTripTimeFloat == null) {
				statement.bindNull(16)
			} else {
				// tripTimeFloat is nullable and is bound with bindFloat. The reads fetch it with
				// getDouble and narrow it back to Float, and a NULL stays null instead of becoming
				// 0.
				statement.bindFloat(16, _tmpTripTimeFloat.toFloat())
			}
			// The four id columns (car class, car, driver, dispatcher) are bound as Long with no
			// null handling, so every Trip must carry a value for each.
			statement.bindLong(17, entity.carClassId)
			statement.bindLong(18, entity.carId)
			statement.bindLong(19, entity.driverId)
			statement.bindLong(20, entity.dispatcherId)
			val _tmpStartPoint = entity.startPoint
			// startPoint and finishPoint go through the same pointConverter, and each result is
			// bound to its own column, 21 and 22.
			val _tmp_6 = pointConverter.toJson(_tmpStartPoint)
			if (_tmp_6 == null) {
				statement.bindNull(21)
			} else {
				statement.bindText(21, _tmp_6)
			}
			val _tmpFinishPoint = entity.finishPoint
			val _tmp_7 = pointConverter.toJson(_tmpFinishPoint)
			if (_tmp_7 == null) {
				statement.bindNull(22)
			} else {
				statement.bindText(22, _tmp_7)
			}
			val _tmpTextTablet = entity.textTablet
			if (_tmpTextTablet == null) {
				statement.bindNull(23)
			} else {
				statement.bindText(23, _tmpTextTablet)
			}
			val _tmpMeetingPoint = entity.meetingPoint
			if (_tmpMeetingPoint == null) {
				statement.bindNull(24)
			} else {
				statement.bindText(24, _tmpMeetingPoint)
			}
			// amountPassengers is an Int stored as Long, like adultsAmount and childrenAmount
			// below. The reads narrow each back with toInt().
			statement.bindLong(25, entity.amountPassengers.toLong())
			val _tmpStartTime = entity.startTime
			if (_tmpStartTime == null) {
				statement.bindNull(26)
			} else {
				statement.bindText(26, _tmpStartTime)
			}
			val _tmpUtcTime = entity.utcTime
			if (_tmpUtcTime == null) {
				statement.bindNull(27)
			} else {
				statement.bindText(27, _tmpUtcTime)
			}
			val _tmpCarClass = entity.carClass
			// carClass is converted unconditionally; a null result from the converter leaves
			// column 28 NULL.
			val _tmp_8 = carClassConverter.toJson(_tmpCarClass)
			if (_tmp_8 == null) {
				statement.bindNull(28)
			} else {
				statement.bindText(28, _tmp_8)
			}
			val _tmpCustomDriver = entity.customDriver
			// customDriver follows the same pattern into column 29; the nullable result on read
			// lets a NULL column stay absent.
			val _tmp_9 = customDriverConverter.toJson(_tmpCustomDriver)
			if (_tmp_9 == null) {
				statement.bindNull(29)
			} else {
				statement.bindText(29, _tmp_9)
			}
			val _tmpArrivalTo = entity.arrivalTo
			if (_tmpArrivalTo == null) {
				statement.bindNull(30)
			} else {
				statement.bindText(30, _tmpArrivalTo)
			}
			val _tmpDepartureFrom = entity.departureFrom
			if (_tmpDepartureFrom == null) {
				statement.bindNull(31)
			} else {
				statement.bindText(31, _tmpDepartureFrom)
			}
			// transOrderId and transOrderType are Ints stored as Long. On read, toInt() keeps only
			// the low 32 bits, so a stored value outside the Int range, such as 2147483648, would
			// read back as -2147483648.
			statement.bindLong(32, entity.transOrderId.toLong())
			statement.bindLong(33, entity.transOrderType.toLong())
			val _tmpAdditionalServices = entity.additionalServices
			// The converter output for the additional services list goes to column 34; there is no
			// null check before the call.
			val _tmp_10 = additionalServicesConverter.toJson(_tmpAdditionalServices)
			if (_tmp_10 == null) {
				statement.bindNull(34)
			} else {
				statement.bindText(34, _tmp_10)
			}
			statement.bindLong(35, entity.adultsAmount.toLong())
			statement.bindLong(36, entity.childrenAmount.toLong())
			val _tmpBookerNumber = entity.bookerNumber
			if (_tmpBookerNumber == null) {
				statement.bindNull(37)
			} else {
				statement.bindText(37, _tmpBookerNumber)
			}
			// tollRoad is stored as 1 or 0, and the next flag, isCurrentTrip, is stored the same
			// way.
			val _tmp_11 = if (entity.tollRoad) 1L else 0L
			statement.bindLong(38, _tmp_11)
			// isCurrentTrip, stored here as 1 or 0, is the flag that getCurrentTrip matches
			// against 1 and that observeTrips compares with '0'.
			val _tmp_12 = if (entity.isCurrentTrip) 1L else 0L
			statement.bindLong(39, _tmp_12)
			statement.bindLong(40, entity.assessment.toLong())
			val _tmp_13 = if (entity.canReview) 1L else 0L
			statement.bindLong(41, _tmp_13)
			// isRalneNix fills column 42, whose SQL name is is_fast_ride, so the reads must look
			// it up by that column name and not by the property name.
			val _tmp_14 = if (entity.isRalneNix) 1L else 0L
			statement.bindLong(42, _tmp_14)
			// tripDurationSec is a Long bound directly to trip_duration_sec, with no conversion in
			// either direction.
			statement.bindLong(43, entity.tripDurationSec)
			val _tmp_15 = if (entity.canEditAssessment) 1L else 0L
			// This is the last placeholder. Adding a column means extending the column list, the
			// placeholder list, this bind sequence and every Trip construction below, all in step.
			statement.bindLong(44, _tmp_15)
		}
	}

	/**
	 * Looks up one trip by id and delivers it through a Maybe. A matching row becomes a Trip; with
	 * no match the block returns null and the Maybe completes without a value.
	 */
	override fun findTrip(id: Long): Maybe<Trip> {
		// The id is a bound parameter, not text joined into the SQL, so the comparison is made
		// against the Long value passed in.
		val _sql: String = "select * from trip where trip.id = ?"
		// The two flags ask for a read-only connection and no transaction. The lambda's return
		// value decides what the Maybe emits.
		return RxRoom.createMaybe(database, true, false) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			// try/finally releases the prepared statement on every path, including when a
			// converter throws halfway through building the Trip.
			try {
				var _argIndex: Int = 1
				// The id is bound before any step(), and placeholder 1 is the only parameter in
				// this query.
				_stmt.bindLong(_argIndex, id)
				// Column positions are looked up by name once, before any row is read, so the
				// mapping does not depend on the order in which SELECT * returns columns. A column
				// missing from the result makes this lookup throw instead of yielding misplaced
				// data.
				val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
				val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
				val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
				val _columnIndexOfHistories: Int = getColumnIndexOrThrow(_stmt, "histories")
				val _columnIndexOfClients: Int = getColumnIndexOrThrow(_stmt, "clients")
				val _columnIndexOfRoutes: Int = getColumnIndexOrThrow(_stmt, "routes")
				val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
				val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
				val _columnIndexOfDispatcherPhone: Int = getColumnIndexOrThrow(_stmt, "dispatcherPhone")
				val _columnIndexOfDispatcherPhoneStr: Int = getColumnIndexOrThrow(_stmt,
						"dispatcherPhoneStr")
				val _columnIndexOfTripTime: Int = getColumnIndexOrThrow(_stmt, "tripTime")
				val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
				val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
				val _columnIndexOfDriverActiveChat: Int = getColumnIndexOrThrow(_stmt, "driverActiveChat")
				val _columnIndexOfIsPseudoStatus: Int = getColumnIndexOrThrow(_stmt, "isPseudoStatus")
				val _columnIndexOfTripTimeFloat: Int = getColumnIndexOrThrow(_stmt, "tripTimeFloat")
				val _columnIndexOfCarClassId: Int = getColumnIndexOrThrow(_stmt, "carClassId")
				val _columnIndexOfCarId: Int = getColumnIndexOrThrow(_stmt, "carId")
				val _columnIndexOfDriverId: Int = getColumnIndexOrThrow(_stmt, "driverId")
				val _columnIndexOfDispatcherId: Int = getColumnIndexOrThrow(_stmt, "dispatcherId")
				val _columnIndexOfStartPoint: Int = getColumnIndexOrThrow(_stmt, "startPoint")
				val _columnIndexOfFinishPoint: Int = getColumnIndexOrThrow(_stmt, "finishPoint")
				val _columnIndexOfTextTablet: Int = getColumnIndexOrThrow(_stmt, "textTablet")
				val _columnIndexOfMeetingPoint: Int = getColumnIndexOrThrow(_stmt, "meetingPoint")
				val _columnIndexOfAmountPassengers: Int = getColumnIndexOrThrow(_stmt, "amountPassengers")
				val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
				val _columnIndexOfUtcTime: Int = getColumnIndexOrThrow(_stmt, "utcTime")
				val _columnIndexOfCarClass: Int = getColumnIndexOrThrow(_stmt, "carClass")
				val _columnIndexOfCustomDriver: Int = getColumnIndexOrThrow(_stmt, "customDriver")
				val _columnIndexOfArrivalTo: Int = getColumnIndexOrThrow(_stmt, "arrivalTo")
				val _columnIndexOfDepartureFrom: Int = getColumnIndexOrThrow(_stmt, "departureFrom")
				val _columnIndexOfTransOrderId: Int = getColumnIndexOrThrow(_stmt, "transOrderId")
				val _columnIndexOfTransOrderType: Int = getColumnIndexOrThrow(_stmt, "transOrderType")
				val _columnIndexOfAdditionalServices: Int = getColumnIndexOrThrow(_stmt,
						"additionalServices")
				val _columnIndexOfAdultsAmount: Int = getColumnIndexOrThrow(_stmt, "adultsAmount")
				val _columnIndexOfChildrenAmount: Int = getColumnIndexOrThrow(_stmt, "childrenAmount")
				val _columnIndexOfBookerNumber: Int = getColumnIndexOrThrow(_stmt, "bookerNumber")
				val _columnIndexOfTollRoad: Int = getColumnIndexOrThrow(_stmt, "tollRoad")
				val _columnIndexOfIsCurrentTrip: Int = getColumnIndexOrThrow(_stmt, "isCurrentTrip")
				val _columnIndexOfAssessment: Int = getColumnIndexOrThrow(_stmt, "assessment")
				val _columnIndexOfCanReview: Int = getColumnIndexOrThrow(_stmt, "canReview")
				// These three columns use snake_case names, unlike the rest. The lookup string
				// must match the column name, not the Kotlin property such as isRalneNix.
				val _columnIndexOfIsRalneNix: Int = getColumnIndexOrThrow(_stmt, "is_fast_ride")
				// Looked up by its snake_case column name, like the flag above and the one below;
				// the Kotlin name in the variable does not matter to the lookup.
				val _columnIndexOfTripDurationSec: Int = getColumnIndexOrThrow(_stmt, "trip_duration_sec")
				val _columnIndexOfCanEditAssessment: Int = getColumnIndexOrThrow(_stmt, "can_edit_assessment")
				// Left unassigned until the result of step() decides between a mapped Trip and
				// null; Kotlin's definite-assignment rule makes both branches set it.
				val _result: Trip?
				if (_stmt.step()) {
					// step() returned true, so the first matching row is mapped; the statement is
					// never stepped again, and any further rows are not read.
					val _tmpId: Long
					_tmpId = _stmt.getLong(_columnIndexOfId)
					val _tmpStatus: Int
					// status is read as Long and narrowed to Int, the reverse of the widening in
					// bind.
					_tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
					val _tmpComment: String?
					if (_stmt.isNull(_columnIndexOfComment)) {
						_tmpComment = null
					} else {
						_tmpComment = _stmt.getText(_columnIndexOfComment)
					}
					// For each text-encoded column the text is read only when the column is not
					// NULL. A NULL column passes null to fromJson, so the converter alone decides
					// what a missing value becomes.
					val _tmpHistories: List<History>
					val _tmp: String?
					if (_stmt.isNull(_columnIndexOfHistories)) {
						_tmp = null
					} else {
						_tmp = _stmt.getText(_columnIndexOfHistories)
					}
					// histories is declared non-null, so historiesConverter.fromJson has to return
					// a list even when its input is null.
					_tmpHistories = historiesConverter.fromJson(_tmp)
					val _tmpClients: List<Person>?
					val _tmp_1: String?
					if (_stmt.isNull(_columnIndexOfClients)) {
						_tmp_1 = null
					} else {
						_tmp_1 = _stmt.getText(_columnIndexOfClients)
					}
					// clients stays nullable on read, so a NULL column can come back as null,
					// unlike the non-null histories list above.
					_tmpClients = personsConverter.fromJson(_tmp_1)
					val _tmpRoutes: List<Route>?
					val _tmp_2: String?
					if (_stmt.isNull(_columnIndexOfRoutes)) {
						_tmp_2 = null
					} else {
						_tmp_2 = _stmt.getText(_columnIndexOfRoutes)
					}
					// routes is nullable like clients; a NULL column reaches fromJson as null, and
					// the result is kept as is.
					_tmpRoutes = routesConverter.fromJson(_tmp_2)
					val _tmpCity: City
					val _tmp_3: String?
					if (_stmt.isNull(_columnIndexOfCity)) {
						_tmp_3 = null
					} else {
						_tmp_3 = _stmt.getText(_columnIndexOfCity)
					}
					// city is declared non-null here, so whatever the converter makes of null
					// input becomes the trip's city.
					_tmpCity = cityConverter.fromJson(_tmp_3)
					val _tmpNumber: Long
					_tmpNumber = _stmt.getLong(_columnIndexOfNumber)
					val _tmpDispatcherPhone: Long
					_tmpDispatcherPhone = _stmt.getLong(_columnIndexOfDispatcherPhone)
					val _tmpDispatcherPhoneStr: String?
					if (_stmt.isNull(_columnIndexOfDispatcherPhoneStr)) {
						_tmpDispatcherPhoneStr = null
					} else {
						_tmpDispatcherPhoneStr = _stmt.getText(_columnIndexOfDispatcherPhoneStr)
					}
					val _tmpTripTime: Long
					_tmpTripTime = _stmt.getLong(_columnIndexOfTripTime)
					val _tmpType: Int
					_tmpType = _stmt.getLong(_columnIndexOfType).toInt()
					val _tmpUpdatedAt: String
					// updatedAt is read without an isNull check because the Trip field is
					// non-null; this matches the unconditional bindText on write.
					_tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
					val _tmpDriverActiveChat: Boolean
					val _tmp_4: Int
					_tmp_4 = _stmt.getLong(_columnIndexOfDriverActiveChat).toInt()
					// Any non-zero integer reads as true and only 0 reads as false. Reading
					// through Int first means a value outside the Int range is truncated before
					// the comparison.
					_tmpDriverActiveChat = _tmp_4 != 0
					val _tmpIsPseudoStatus: Boolean
					val _tmp_5: Int
					_tmp_5 = _stmt.getLong(_columnIndexOfIsPseudoStatus).toInt()
					_tmpIsPseudoStatus = _tmp_5 != 0
					val _tmpTripTimeFloat: Float?
					if (_stmt.isNull(_columnIndexOfTripTimeFloat)) {
						_tmpTripTimeFloat = null
					} else {
						// The float column is read with getDouble and narrowed to Float; the
						// isNull check above keeps NULL as null rather than 0.
						_tmpTripTimeFloat = _stmt.getDouble(_columnIndexOfTripTimeFloat).toFloat()
					}
					val _tmpCarClassId: Long
					_tmpCarClassId = _stmt.getLong(_columnIndexOfCarClassId)
					val _tmpCarId: Long
					_tmpCarId = _stmt.getLong(_columnIndexOfCarId)
					val _tmpDriverId: Long
					_tmpDriverId = _stmt.getLong(_columnIndexOfDriverId)
					val _tmpDispatcherId: Long
					_tmpDispatcherId = _stmt.getLong(_columnIndexOfDispatcherId)
					val _tmpStartPoint: Point?
					val _tmp_6: String?
					if (_stmt.isNull(_columnIndexOfStartPoint)) {
						_tmp_6 = null
					} else {
						_tmp_6 = _stmt.getText(_columnIndexOfStartPoint)
					}
					// startPoint and finishPoint both come from pointConverter, each from its own
					// column, and both are nullable.
					_tmpStartPoint = pointConverter.fromJson(_tmp_6)
					val _tmpFinishPoint: Point?
					val _tmp_7: String?
					if (_stmt.isNull(_columnIndexOfFinishPoint)) {
						_tmp_7 = null
					} else {
						_tmp_7 = _stmt.getText(_columnIndexOfFinishPoint)
					}
					_tmpFinishPoint = pointConverter.fromJson(_tmp_7)
					val _tmpTextTablet: String?
					if (_stmt.isNull(_columnIndexOfTextTablet)) {
						_tmpTextTablet = null
					} else {
						_tmpTextTablet = _stmt.getText(_columnIndexOfTextTablet)
					}
					val _tmpMeetingPoint: String?
					if (_stmt.isNull(_columnIndexOfMeetingPoint)) {
						_tmpMeetingPoint = null
					} else {
						_tmpMeetingPoint = _stmt.getText(_columnIndexOfMeetingPoint)
					}
					val _tmpAmountPassengers: Int
					// Counts are narrowed from Long to Int here, as are type, transOrderId,
					// transOrderType and assessment elsewhere in this mapping.
					_tmpAmountPassengers = _stmt.getLong(_columnIndexOfAmountPassengers).toInt()
					val _tmpStartTime: String?
					if (_stmt.isNull(_columnIndexOfStartTime)) {
						_tmpStartTime = null
					} else {
						_tmpStartTime = _stmt.getText(_columnIndexOfStartTime)
					}
					val _tmpUtcTime: String?
					if (_stmt.isNull(_columnIndexOfUtcTime)) {
						_tmpUtcTime = null
					} else {
						_tmpUtcTime = _stmt.getText(_columnIndexOfUtcTime)
					}
					val _tmpCarClass: CarClass?
					val _tmp_8: String?
					if (_stmt.isNull(_columnIndexOfCarClass)) {
						_tmp_8 = null
					} else {
						_tmp_8 = _stmt.getText(_columnIndexOfCarClass)
					}
					// carClass is nullable on read; a NULL column goes to the converter as null
					// and its result is kept.
					_tmpCarClass = carClassConverter.fromJson(_tmp_8)
					val _tmpCustomDriver: CustomDriver?
					val _tmp_9: String?
					if (_stmt.isNull(_columnIndexOfCustomDriver)) {
						_tmp_9 = null
					} else {
						_tmp_9 = _stmt.getText(_columnIndexOfCustomDriver)
					}
					// customDriver is built the same way, from column 29 text or from null.
					_tmpCustomDriver = customDriverConverter.fromJson(_tmp_9)
					val _tmpArrivalTo: String?
					if (_stmt.isNull(_columnIndexOfArrivalTo)) {
						_tmpArrivalTo = null
					} else {
						_tmpArrivalTo = _stmt.getText(_columnIndexOfArrivalTo)
					}
					val _tmpDepartureFrom: String?
					if (_stmt.isNull(_columnIndexOfDepartureFrom)) {
						_tmpDepartureFrom = null
					} else {
						_tmpDepartureFrom = _stmt.getText(_columnIndexOfDepartureFrom)
					}
					val _tmpTransOrderId: Int
					// Narrowed with toInt(), so the round trip through the Long column returns the
					// original Int for every value written by bind.
					_tmpTransOrderId = _stmt.getLong(_columnIndexOfTransOrderId).toInt()
					val _tmpTransOrderType: Int
					_tmpTransOrderType = _stmt.getLong(_columnIndexOfTransOrderType).toInt()
					val _tmpAdditionalServices: List<AdditionalService>?
					val _tmp_10: String?
					if (_stmt.isNull(_columnIndexOfAdditionalServices)) {
						_tmp_10 = null
					} else {
						_tmp_10 = _stmt.getText(_columnIndexOfAdditionalServices)
					}
					// The converter maps a NULL column to an empty list.
					_tmpAdditionalServices = additionalServicesConverter.fromJson(_tmp_10)
					val _tmpAdultsAmount: Int
					_tmpAdultsAmount = _stmt.getLong(_columnIndexOfAdultsAmount).toInt()
					val _tmpChildrenAmount: Int
					_tmpChildrenAmount = _stmt.getLong(_columnIndexOfChildrenAmount).toInt()
					val _tmpBookerNumber: String?
					if (_stmt.isNull(_columnIndexOfBookerNumber)) {
						_tmpBookerNumber = null
					} else {
						_tmpBookerNumber = _stmt.getText(_columnIndexOfBookerNumber)
					}
					val _tmpTollRoad: Boolean
					val _tmp_11: Int
					// tollRoad follows the same rule as the other flags: non-zero means true.
					_tmp_11 = _stmt.getLong(_columnIndexOfTollRoad).toInt()
					_tmpTollRoad = _tmp_11 != 0
					val _tmpIsCurrentTrip: Boolean
					val _tmp_12: Int
					_tmp_12 = _stmt.getLong(_columnIndexOfIsCurrentTrip).toInt()
					_tmpIsCurrentTrip = _tmp_12 != 0
					val _tmpAssessment: Int
					_tmpAssessment = _stmt.getLong(_columnIndexOfAssessment).toInt()
					val _tmpCanReview: Boolean
					val _tmp_13: Int
					_tmp_13 = _stmt.getLong(_columnIndexOfCanReview).toInt()
					_tmpCanReview = _tmp_13 != 0
					val _tmpIsRalneNix: Boolean
					val _tmp_14: Int
					_tmp_14 = _stmt.getLong(_columnIndexOfIsRalneNix).toInt()
					// is_fast_ride feeds isRalneNix and follows the same non-zero rule as the
					// other flags.
					_tmpIsRalneNix = _tmp_14 != 0
					val _tmpTripDurationSec: Long
					// trip_duration_sec is read straight into a Long, with no narrowing.
					_tmpTripDurationSec = _stmt.getLong(_columnIndexOfTripDurationSec)
					val _tmpCanEditAssessment: Boolean
					val _tmp_15: Int
					_tmp_15 = _stmt.getLong(_columnIndexOfCanEditAssessment).toInt()
					_tmpCanEditAssessment = _tmp_15 != 0
					// The arguments are positional and must follow the order of Trip's
					// constructor. Several neighbours share a type, such as the four Long ids or
					// the many nullable strings, so a swap would still compile and quietly mix
					// fields.
					_result = Trip(_tmpId,_tmpStatus,_tmpComment,_tmpHistories,_tmpClients,_tmpRoutes,_tmpCity,_tmpNumber,_tmpDispatcherPhone,_tmpDispatcherPhoneStr,_tmpTripTime,_tmpType,_tmpUpdatedAt,_tmpDriverActiveChat,_tmpIsPseudoStatus,_tmpTripTimeFloat,_tmpCarClassId,_tmpCarId,_tmpDriverId,_tmpDispatcherId,_tmpStartPoint,_tmpFinishPoint,_tmpTextTablet,_tmpMeetingPoint,_tmpAmountPassengers,_tmpStartTime,_tmpUtcTime,_tmpCarClass,_tmpCustomDriver,_tmpArrivalTo,_tmpDepartureFrom,_tmpTransOrderId,_tmpTransOrderType,_tmpAdditionalServices,_tmpAdultsAmount,_tmpChildrenAmount,_tmpBookerNumber,_tmpTollRoad,_tmpIsCurrentTrip,_tmpAssessment,_tmpCanReview,_tmpIsRalneNix,_tmpTripDurationSec,_tmpCanEditAssessment)
				} else {
					// No row matched the id, so the Maybe ends empty.
					_result = null
				}
				// Returning null here, rather than throwing, is what lets the Maybe complete
				// without emitting.
				return@createMaybe _result
			} finally {
				// Closed in finally, so the statement is released even when binding, a column
				// lookup or a converter throws.
				_stmt.close()
			}
		}
	}

	/**
	 * Returns one page of trips whose status is above 5, latest startTime first, as a Single that
	 * emits a list; the list is empty when nothing matches.
	 */
	override fun loadTrips(
		limit: Int,
		offset: Int
	): Single<List<Trip>> {
		// LIMIT and OFFSET are bound parameters, so with limit 20 and offset 40 the rows ranked 41
		// to 60 come back. In descending order SQLite sorts NULL values after all others, so trips
		// with no start time fall on the last pages. A negative LIMIT means no limit in SQLite.
		val _sql: String = "select * from trip where trip.status > 5 order by trip.startTime desc LIMIT ? OFFSET ?"
		// Read-only and outside a transaction. The block always returns a list and never null, so
		// the Single always emits a value.
		return RxRoom.createSingle(database, true, false) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try {
				var _argIndex: Int = 1
				// Placeholder 1 is LIMIT and placeholder 2 is OFFSET, matching their order in the
				// SQL; swapping them would swap page size and skip count.
				_stmt.bindLong(_argIndex, limit.toLong())
				_argIndex = 2
				// The offset is the number of ordered rows skipped before the page starts; an
				// offset of 0 begins at the first row.
				_stmt.bindLong(_argIndex, offset.toLong())
				// Positions are found once per query and reused for every row in the loop below.
				val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
				val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
				val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
				val _columnIndexOfHistories: Int = getColumnIndexOrThrow(_stmt, "histories")
				val _columnIndexOfClients: Int = getColumnIndexOrThrow(_stmt, "clients")
				val _columnIndexOfRoutes: Int = getColumnIndexOrThrow(_stmt, "routes")
				val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
				val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
				val _columnIndexOfDispatcherPhone: Int = getColumnIndexOrThrow(_stmt, "dispatcherPhone")
				val _columnIndexOfDispatcherPhoneStr: Int = getColumnIndexOrThrow(_stmt,
						"dispatcherPhoneStr")
				val _columnIndexOfTripTime: Int = getColumnIndexOrThrow(_stmt, "tripTime")
				val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
				val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
				val _columnIndexOfDriverActiveChat: Int = getColumnIndexOrThrow(_stmt, "driverActiveChat")
				val _columnIndexOfIsPseudoStatus: Int = getColumnIndexOrThrow(_stmt, "isPseudoStatus")
				val _columnIndexOfTripTimeFloat: Int = getColumnIndexOrThrow(_stmt, "tripTimeFloat")
				val _columnIndexOfCarClassId: Int = getColumnIndexOrThrow(_stmt, "carClassId")
				val _columnIndexOfCarId: Int = getColumnIndexOrThrow(_stmt, "carId")
				val _columnIndexOfDriverId: Int = getColumnIndexOrThrow(_stmt, "driverId")
				val _columnIndexOfDispatcherId: Int = getColumnIndexOrThrow(_stmt, "dispatcherId")
				val _columnIndexOfStartPoint: Int = getColumnIndexOrThrow(_stmt, "startPoint")
				val _columnIndexOfFinishPoint: Int = getColumnIndexOrThrow(_stmt, "finishPoint")
				val _columnIndexOfTextTablet: Int = getColumnIndexOrThrow(_stmt, "textTablet")
				val _columnIndexOfMeetingPoint: Int = getColumnIndexOrThrow(_stmt, "meetingPoint")
				val _columnIndexOfAmountPassengers: Int = getColumnIndexOrThrow(_stmt, "amountPassengers")
				val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
				val _columnIndexOfUtcTime: Int = getColumnIndexOrThrow(_stmt, "utcTime")
				val _columnIndexOfCarClass: Int = getColumnIndexOrThrow(_stmt, "carClass")
				val _columnIndexOfCustomDriver: Int = getColumnIndexOrThrow(_stmt, "customDriver")
				val _columnIndexOfArrivalTo: Int = getColumnIndexOrThrow(_stmt, "arrivalTo")
				val _columnIndexOfDepartureFrom: Int = getColumnIndexOrThrow(_stmt, "departureFrom")
				val _columnIndexOfTransOrderId: Int = getColumnIndexOrThrow(_stmt, "transOrderId")
				val _columnIndexOfTransOrderType: Int = getColumnIndexOrThrow(_stmt, "transOrderType")
				val _columnIndexOfAdditionalServices: Int = getColumnIndexOrThrow(_stmt,
						"additionalServices")
				val _columnIndexOfAdultsAmount: Int = getColumnIndexOrThrow(_stmt, "adultsAmount")
				val _columnIndexOfChildrenAmount: Int = getColumnIndexOrThrow(_stmt, "childrenAmount")
				val _columnIndexOfBookerNumber: Int = getColumnIndexOrThrow(_stmt, "bookerNumber")
				val _columnIndexOfTollRoad: Int = getColumnIndexOrThrow(_stmt, "tollRoad")
				val _columnIndexOfIsCurrentTrip: Int = getColumnIndexOrThrow(_stmt, "isCurrentTrip")
				val _columnIndexOfAssessment: Int = getColumnIndexOrThrow(_stmt, "assessment")
				val _columnIndexOfCanReview: Int = getColumnIndexOrThrow(_stmt, "canReview")
				val _columnIndexOfIsRalneNix: Int = getColumnIndexOrThrow(_stmt, "is_fast_ride")
				val _columnIndexOfTripDurationSec: Int = getColumnIndexOrThrow(_stmt, "trip_duration_sec")
				val _columnIndexOfCanEditAssessment: Int = getColumnIndexOrThrow(_stmt, "can_edit_assessment")
				// Collects one Trip per row, in the order SQLite returns them; it stays empty when
				// the query matches nothing.
				val _result: MutableList<Trip> = mutableListOf()
				// step() moves to the next row and returns false after the last one, which ends
				// the loop.
				while (_stmt.step()) {
					val _item: Trip
					val _tmpId: Long
					_tmpId = _stmt.getLong(_columnIndexOfId)
					val _tmpStatus: Int
					// Every status read here is greater than 5 because of the WHERE clause.
					_tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
					val _tmpComment: String?
					if (_stmt.isNull(_columnIndexOfComment)) {
						_tmpComment = null
					} else {
						_tmpComment = _stmt.getText(_columnIndexOfComment)
					}
					val _tmpHistories: List<History>
					val _tmp: String?
					if (_stmt.isNull(_columnIndexOfHistories)) {
						_tmp = null
					} else {
						_tmp = _stmt.getText(_columnIndexOfHistories)
					}
					// histories is converted for each row independently; the shared converter
					// instance keeps no per-row state that this code relies on.
					_tmpHistories = historiesConverter.fromJson(_tmp)
					val _tmpClients: List<Person>?
					val _tmp_1: String?
					if (_stmt.isNull(_columnIndexOfClients)) {
						_tmp_1 = null
					} else {
						_tmp_1 = _stmt.getText(_columnIndexOfClients)
					}
					_tmpClients = personsConverter.fromJson(_tmp_1)
					val _tmpRoutes: List<Route>?
					val _tmp_2: String?
					if (_stmt.isNull(_columnIndexOfRoutes)) {
						_tmp_2 = null
					} else {
						_tmp_2 = _stmt.getText(_columnIndexOfRoutes)
					}
					_tmpRoutes = routesConverter.fromJson(_tmp_2)
					val _tmpCity: City
					val _tmp_3: String?
					if (_stmt.isNull(_columnIndexOfCity)) {
						_tmp_3 = null
					} else {
						_tmp_3 = _stmt.getText(_columnIndexOfCity)
					}
					_tmpCity = cityConverter.fromJson(_tmp_3)
					val _tmpNumber: Long
					_tmpNumber = _stmt.getLong(_columnIndexOfNumber)
					val _tmpDispatcherPhone: Long
					_tmpDispatcherPhone = _stmt.getLong(_columnIndexOfDispatcherPhone)
					val _tmpDispatcherPhoneStr: String?
					if (_stmt.isNull(_columnIndexOfDispatcherPhoneStr)) {
						_tmpDispatcherPhoneStr = null
					} else {
						_tmpDispatcherPhoneStr = _stmt.getText(_columnIndexOfDispatcherPhoneStr)
					}
					val _tmpTripTime: Long
					_tmpTripTime = _stmt.getLong(_columnIndexOfTripTime)
					val _tmpType: Int
					_tmpType = _stmt.getLong(_columnIndexOfType).toInt()
					val _tmpUpdatedAt: String
					// updatedAt is read without a null check, as in findTrip.
					_tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
					val _tmpDriverActiveChat: Boolean
					val _tmp_4: Int
					_tmp_4 = _stmt.getLong(_columnIndexOfDriverActiveChat).toInt()
					_tmpDriverActiveChat = _tmp_4 != 0
					val _tmpIsPseudoStatus: Boolean
					val _tmp_5: Int
					_tmp_5 = _stmt.getLong(_columnIndexOfIsPseudoStatus).toInt()
					_tmpIsPseudoStatus = _tmp_5 != 0
					val _tmpTripTimeFloat: Float?
					if (_stmt.isNull(_columnIndexOfTripTimeFloat)) {
						_tmpTripTimeFloat = null
					} else {
						_tmpTripTimeFloat = _stmt.getDouble(_columnIndexOfTripTimeFloat).toFloat()
					}
					val _tmpCarClassId: Long
					_tmpCarClassId = _stmt.getLong(_columnIndexOfCarClassId)
					val _tmpCarId: Long
					_tmpCarId = _stmt.getLong(_columnIndexOfCarId)
					val _tmpDriverId: Long
					_tmpDriverId = _stmt.getLong(_columnIndexOfDriverId)
					val _tmpDispatcherId: Long
					_tmpDispatcherId = _stmt.getLong(_columnIndexOfDispatcherId)
					val _tmpStartPoint: Point?
					val _tmp_6: String?
					if (_stmt.isNull(_columnIndexOfStartPoint)) {
						_tmp_6 = null
					} else {
						_tmp_6 = _stmt.getText(_columnIndexOfStartPoint)
					}
					_tmpStartPoint = pointConverter.fromJson(_tmp_6)
					val _tmpFinishPoint: Point?
					val _tmp_7: String?
					if (_stmt.isNull(_columnIndexOfFinishPoint)) {
						_tmp_7 = null
					} else {
						_tmp_7 = _stmt.getText(_columnIndexOfFinishPoint)
					}
					_tmpFinishPoint = pointConverter.fromJson(_tmp_7)
					val _tmpTextTablet: String?
					if (_stmt.isNull(_columnIndexOfTextTablet)) {
						_tmpTextTablet = null
					} else {
						_tmpTextTablet = _stmt.getText(_columnIndexOfTextTablet)
					}
					val _tmpMeetingPoint: String?
					if (_stmt.isNull(_columnIndexOfMeetingPoint)) {
						_tmpMeetingPoint = null
					} else {
						_tmpMeetingPoint = _stmt.getText(_columnIndexOfMeetingPoint)
					}
					val _tmpAmountPassengers: Int
					_tmpAmountPassengers = _stmt.getLong(_columnIndexOfAmountPassengers).toInt()
					val _tmpStartTime: String?
					if (_stmt.isNull(_columnIndexOfStartTime)) {
						_tmpStartTime = null
					} else {
						_tmpStartTime = _stmt.getText(_columnIndexOfStartTime)
					}
					val _tmpUtcTime: String?
					if (_stmt.isNull(_columnIndexOfUtcTime)) {
						_tmpUtcTime = null
					} else {
						_tmpUtcTime = _stmt.getText(_columnIndexOfUtcTime)
					}
					val _tmpCarClass: CarClass?
					val _tmp_8: String?
					if (_stmt.isNull(_columnIndexOfCarClass)) {
						_tmp_8 = null
					} else {
						_tmp_8 = _stmt.getText(_columnIndexOfCarClass)
					}
					_tmpCarClass = carClassConverter.fromJson(_tmp_8)
					val _tmpCustomDriver: CustomDriver?
					val _tmp_9: String?
					if (_stmt.isNull(_columnIndexOfCustomDriver)) {
						_tmp_9 = null
					} else {
						_tmp_9 = _stmt.getText(_columnIndexOfCustomDriver)
					}
					_tmpCustomDriver = customDriverConverter.fromJson(_tmp_9)
					val _tmpArrivalTo: String?
					if (_stmt.isNull(_columnIndexOfArrivalTo)) {
						_tmpArrivalTo = null
					} else {
						_tmpArrivalTo = _stmt.getText(_columnIndexOfArrivalTo)
					}
					val _tmpDepartureFrom: String?
					if (_stmt.isNull(_columnIndexOfDepartureFrom)) {
						_tmpDepartureFrom = null
					} else {
						_tmpDepartureFrom = _stmt.getText(_columnIndexOfDepartureFrom)
					}
					val _tmpTransOrderId: Int
					_tmpTransOrderId = _stmt.getLong(_columnIndexOfTransOrderId).toInt()
					val _tmpTransOrderType: Int
					_tmpTransOrderType = _stmt.getLong(_columnIndexOfTransOrderType).toInt()
					val _tmpAdditionalServices: List<AdditionalService>?
					val _tmp_10: String?
					if (_stmt.isNull(_columnIndexOfAdditionalServices)) {
						_tmp_10 = null
					} else {
						_tmp_10 = _stmt.getText(_columnIndexOfAdditionalServices)
					}
					_tmpAdditionalServices = additionalServicesConverter.fromJson(_tmp_10)
					val _tmpAdultsAmount: Int
					_tmpAdultsAmount = _stmt.getLong(_columnIndexOfAdultsAmount).toInt()
					val _tmpChildrenAmount: Int
					_tmpChildrenAmount = _stmt.getLong(_columnIndexOfChildrenAmount).toInt()
					val _tmpBookerNumber: String?
					if (_stmt.isNull(_columnIndexOfBookerNumber)) {
						_tmpBookerNumber = null
					} else {
						_tmpBookerNumber = _stmt.getText(_columnIndexOfBookerNumber)
					}
					val _tmpTollRoad: Boolean
					val _tmp_11: Int
					_tmp_11 = _stmt.getLong(_columnIndexOfTollRoad).toInt()
					_tmpTollRoad = _tmp_11 != 0
					val _tmpIsCurrentTrip: Boolean
					val _tmp_12: Int
					_tmp_12 = _stmt.getLong(_columnIndexOfIsCurrentTrip).toInt()
					_tmpIsCurrentTrip = _tmp_12 != 0
					val _tmpAssessment: Int
					_tmpAssessment = _stmt.getLong(_columnIndexOfAssessment).toInt()
					val _tmpCanReview: Boolean
					val _tmp_13: Int
					_tmp_13 = _stmt.getLong(_columnIndexOfCanReview).toInt()
					_tmpCanReview = _tmp_13 != 0
					val _tmpIsRalneNix: Boolean
					val _tmp_14: Int
					_tmp_14 = _stmt.getLong(_columnIndexOfIsRalneNix).toInt()
					_tmpIsRalneNix = _tmp_14 != 0
					val _tmpTripDurationSec: Long
					_tmpTripDurationSec = _stmt.getLong(_columnIndexOfTripDurationSec)
					val _tmpCanEditAssessment: Boolean
					val _tmp_15: Int
					_tmp_15 = _stmt.getLong(_columnIndexOfCanEditAssessment).toInt()
					_tmpCanEditAssessment = _tmp_15 != 0
					// The same 44 positional arguments as in findTrip, in the same order.
					_item = Trip(_tmpId,_tmpStatus,_tmpComment,_tmpHistories,_tmpClients,_tmpRoutes,_tmpCity,_tmpNumber,_tmpDispatcherPhone,_tmpDispatcherPhoneStr,_tmpTripTime,_tmpType,_tmpUpdatedAt,_tmpDriverActiveChat,_tmpIsPseudoStatus,_tmpTripTimeFloat,_tmpCarClassId,_tmpCarId,_tmpDriverId,_tmpDispatcherId,_tmpStartPoint,_tmpFinishPoint,_tmpTextTablet,_tmpMeetingPoint,_tmpAmountPassengers,_tmpStartTime,_tmpUtcTime,_tmpCarClass,_tmpCustomDriver,_tmpArrivalTo,_tmpDepartureFrom,_tmpTransOrderId,_tmpTransOrderType,_tmpAdditionalServices,_tmpAdultsAmount,_tmpChildrenAmount,_tmpBookerNumber,_tmpTollRoad,_tmpIsCurrentTrip,_tmpAssessment,_tmpCanReview,_tmpIsRalneNix,_tmpTripDurationSec,_tmpCanEditAssessment)
					_result.add(_item)
				}
				// The list keeps the SQL order: latest startTime first, NULL start times last.
				return@createSingle _result
			} finally {
				// Released once the whole page has been read, or on the first failure.
				_stmt.close()
			}
		}
	}

	/**
	 * Writes one trip on the calling thread and blocks until the write ends. The flags ask for a
	 * writable connection inside a transaction, and the adapter's INSERT OR REPLACE overwrites any
	 * conflicting row.
	 */
	override fun saveTrip(trip: Trip) {
		// performBlocking runs the block on the calling thread and returns once it has finished;
		// isReadOnly is false and inTransaction is true.
		performBlocking(database, false, true) { _connection ->
			tripInsertionAdapter.insert(_connection, trip)
		}
	}

	/**
	 * Blocks the caller and returns every trip with status 6 or 7, ordered by startTime ascending.
	 */
	override fun getAllTrips(): List<Trip> {
		// Ascending order puts rows with a NULL startTime first, because SQLite ranks NULL below
		// every other value. The mixed spelling trip and Trip names one table, since SQLite table
		// names are case-insensitive.
		val _sql: String = "select * from trip where trip.status = 6 or Trip.status = 7 order by trip.startTime"
		// Read-only and outside a transaction. The list built below becomes performBlocking's
		// result and so the method's.
		return performBlocking(database, true, false) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try {
				// Every read in this class resolves the same 44 column names, so a renamed column
				// must be changed in each of these lookup lists.
				val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
				val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
				val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
				val _columnIndexOfHistories: Int = getColumnIndexOrThrow(_stmt, "histories")
				val _columnIndexOfClients: Int = getColumnIndexOrThrow(_stmt, "clients")
				val _columnIndexOfRoutes: Int = getColumnIndexOrThrow(_stmt, "routes")
				val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
				val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
				val _columnIndexOfDispatcherPhone: Int = getColumnIndexOrThrow(_stmt, "dispatcherPhone")
				val _columnIndexOfDispatcherPhoneStr: Int = getColumnIndexOrThrow(_stmt,
						"dispatcherPhoneStr")
				val _columnIndexOfTripTime: Int = getColumnIndexOrThrow(_stmt, "tripTime")
				val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
				val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
				val _columnIndexOfDriverActiveChat: Int = getColumnIndexOrThrow(_stmt, "driverActiveChat")
				val _columnIndexOfIsPseudoStatus: Int = getColumnIndexOrThrow(_stmt, "isPseudoStatus")
				val _columnIndexOfTripTimeFloat: Int = getColumnIndexOrThrow(_stmt, "tripTimeFloat")
				val _columnIndexOfCarClassId: Int = getColumnIndexOrThrow(_stmt, "carClassId")
				val _columnIndexOfCarId: Int = getColumnIndexOrThrow(_stmt, "carId")
				val _columnIndexOfDriverId: Int = getColumnIndexOrThrow(_stmt, "driverId")
				val _columnIndexOfDispatcherId: Int = getColumnIndexOrThrow(_stmt, "dispatcherId")
				val _columnIndexOfStartPoint: Int = getColumnIndexOrThrow(_stmt, "startPoint")
				val _columnIndexOfFinishPoint: Int = getColumnIndexOrThrow(_stmt, "finishPoint")
				val _columnIndexOfTextTablet: Int = getColumnIndexOrThrow(_stmt, "textTablet")
				val _columnIndexOfMeetingPoint: Int = getColumnIndexOrThrow(_stmt, "meetingPoint")
				val _columnIndexOfAmountPassengers: Int = getColumnIndexOrThrow(_stmt, "amountPassengers")
				val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
				val _columnIndexOfUtcTime: Int = getColumnIndexOrThrow(_stmt, "utcTime")
				val _columnIndexOfCarClass: Int = getColumnIndexOrThrow(_stmt, "carClass")
				val _columnIndexOfCustomDriver: Int = getColumnIndexOrThrow(_stmt, "customDriver")
				val _columnIndexOfArrivalTo: Int = getColumnIndexOrThrow(_stmt, "arrivalTo")
				val _columnIndexOfDepartureFrom: Int = getColumnIndexOrThrow(_stmt, "departureFrom")
				val _columnIndexOfTransOrderId: Int = getColumnIndexOrThrow(_stmt, "transOrderId")
				val _columnIndexOfTransOrderType: Int = getColumnIndexOrThrow(_stmt, "transOrderType")
				val _columnIndexOfAdditionalServices: Int = getColumnIndexOrThrow(_stmt,
						"additionalServices")
				val _columnIndexOfAdultsAmount: Int = getColumnIndexOrThrow(_stmt, "adultsAmount")
				val _columnIndexOfChildrenAmount: Int = getColumnIndexOrThrow(_stmt, "childrenAmount")
				val _columnIndexOfBookerNumber: Int = getColumnIndexOrThrow(_stmt, "bookerNumber")
				val _columnIndexOfTollRoad: Int = getColumnIndexOrThrow(_stmt, "tollRoad")
				val _columnIndexOfIsCurrentTrip: Int = getColumnIndexOrThrow(_stmt, "isCurrentTrip")
				val _columnIndexOfAssessment: Int = getColumnIndexOrThrow(_stmt, "assessment")
				val _columnIndexOfCanReview: Int = getColumnIndexOrThrow(_stmt, "canReview")
				val _columnIndexOfIsRalneNix: Int = getColumnIndexOrThrow(_stmt, "is_fast_ride")
				val _columnIndexOfTripDurationSec: Int = getColumnIndexOrThrow(_stmt, "trip_duration_sec")
				val _columnIndexOfCanEditAssessment: Int = getColumnIndexOrThrow(_stmt, "can_edit_assessment")
				// Starts empty; with no row at status 6 or 7 the method returns this empty list.
				val _result: MutableList<Trip> = mutableListOf()
				// Each pass maps exactly one row; the loop stops when step() reports no more rows.
				while (_stmt.step()) {
					val _item: Trip
					val _tmpId: Long
					_tmpId = _stmt.getLong(_columnIndexOfId)
					val _tmpStatus: Int
					// Only 6 or 7 can appear here, given the WHERE clause.
					_tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
					val _tmpComment: String?
					if (_stmt.isNull(_columnIndexOfComment)) {
						_tmpComment = null
					} else {
						_tmpComment = _stmt.getText(_columnIndexOfComment)
					}
					val _tmpHistories: List<History>
					val _tmp: String?
					if (_stmt.isNull(_columnIndexOfHistories)) {
						_tmp = null
					} else {
						_tmp = _stmt.getText(_columnIndexOfHistories)
					}
					_tmpHistories = historiesConverter.fromJson(_tmp)
					val _tmpClients: List<Person>?
					val _tmp_1: String?
					if (_stmt.isNull(_columnIndexOfClients)) {
						_tmp_1 = null
					} else {
						_tmp_1 = _stmt.getText(_columnIndexOfClients)
					}
					_tmpClients = personsConverter.fromJson(_tmp_1)
					val _tmpRoutes: List<Route>?
					val _tmp_2: String?
					if (_stmt.isNull(_columnIndexOfRoutes)) {
						_tmp_2 = null
					} else {
						_tmp_2 = _stmt.getText(_columnIndexOfRoutes)
					}
					_tmpRoutes = routesConverter.fromJson(_tmp_2)
					val _tmpCity: City
					val _tmp_3: String?
					if (_stmt.isNull(_columnIndexOfCity)) {
						_tmp_3 = null
					} else {
						_tmp_3 = _stmt.getText(_columnIndexOfCity)
					}
					_tmpCity = cityConverter.fromJson(_tmp_3)
					val _tmpNumber: Long
					_tmpNumber = _stmt.getLong(_columnIndexOfNumber)
					val _tmpDispatcherPhone: Long
					_tmpDispatcherPhone = _stmt.getLong(_columnIndexOfDispatcherPhone)
					val _tmpDispatcherPhoneStr: String?
					if (_stmt.isNull(_columnIndexOfDispatcherPhoneStr)) {
						_tmpDispatcherPhoneStr = null
					} else {
						_tmpDispatcherPhoneStr = _stmt.getText(_columnIndexOfDispatcherPhoneStr)
					}
					val _tmpTripTime: Long
					_tmpTripTime = _stmt.getLong(_columnIndexOfTripTime)
					val _tmpType: Int
					_tmpType = _stmt.getLong(_columnIndexOfType).toInt()
					val _tmpUpdatedAt: String
					_tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
					val _tmpDriverActiveChat: Boolean
					val _tmp_4: Int
					_tmp_4 = _stmt.getLong(_columnIndexOfDriverActiveChat).toInt()
					_tmpDriverActiveChat = _tmp_4 != 0
					val _tmpIsPseudoStatus: Boolean
					val _tmp_5: Int
					_tmp_5 = _stmt.getLong(_columnIndexOfIsPseudoStatus).toInt()
					_tmpIsPseudoStatus = _tmp_5 != 0
					val _tmpTripTimeFloat: Float?
					if (_stmt.isNull(_columnIndexOfTripTimeFloat)) {
						_tmpTripTimeFloat = null
					} else {
						_tmpTripTimeFloat = _stmt.getDouble(_columnIndexOfTripTimeFloat).toFloat()
					}
					val _tmpCarClassId: Long
					_tmpCarClassId = _stmt.getLong(_columnIndexOfCarClassId)
					val _tmpCarId: Long
					_tmpCarId = _stmt.getLong(_columnIndexOfCarId)
					val _tmpDriverId: Long
					_tmpDriverId = _stmt.getLong(_columnIndexOfDriverId)
					val _tmpDispatcherId: Long
					_tmpDispatcherId = _stmt.getLong(_columnIndexOfDispatcherId)
					val _tmpStartPoint: Point?
					val _tmp_6: String?
					if (_stmt.isNull(_columnIndexOfStartPoint)) {
						_tmp_6 = null
					} else {
						_tmp_6 = _stmt.getText(_columnIndexOfStartPoint)
					}
					_tmpStartPoint = pointConverter.fromJson(_tmp_6)
					val _tmpFinishPoint: Point?
					val _tmp_7: String?
					if (_stmt.isNull(_columnIndexOfFinishPoint)) {
						_tmp_7 = null
					} else {
						_tmp_7 = _stmt.getText(_columnIndexOfFinishPoint)
					}
					_tmpFinishPoint = pointConverter.fromJson(_tmp_7)
					val _tmpTextTablet: String?
					if (_stmt.isNull(_columnIndexOfTextTablet)) {
						_tmpTextTablet = null
					} else {
						_tmpTextTablet = _stmt.getText(_columnIndexOfTextTablet)
					}
					val _tmpMeetingPoint: String?
					if (_stmt.isNull(_columnIndexOfMeetingPoint)) {
						_tmpMeetingPoint = null
					} else {
						_tmpMeetingPoint = _stmt.getText(_columnIndexOfMeetingPoint)
					}
					val _tmpAmountPassengers: Int
					_tmpAmountPassengers = _stmt.getLong(_columnIndexOfAmountPassengers).toInt()
					val _tmpStartTime: String?
					if (_stmt.isNull(_columnIndexOfStartTime)) {
						_tmpStartTime = null
					} else {
						_tmpStartTime = _stmt.getText(_columnIndexOfStartTime)
					}
					val _tmpUtcTime: String?
					if (_stmt.isNull(_columnIndexOfUtcTime)) {
						_tmpUtcTime = null
					} else {
						_tmpUtcTime = _stmt.getText(_columnIndexOfUtcTime)
					}
					val _tmpCarClass: CarClass?
					val _tmp_8: String?
					if (_stmt.isNull(_columnIndexOfCarClass)) {
						_tmp_8 = null
					} else {
						_tmp_8 = _stmt.getText(_columnIndexOfCarClass)
					}
					_tmpCarClass = carClassConverter.fromJson(_tmp_8)
					val _tmpCustomDriver: CustomDriver?
					val _tmp_9: String?
					if (_stmt.isNull(_columnIndexOfCustomDriver)) {
						_tmp_9 = null
					} else {
						_tmp_9 = _stmt.getText(_columnIndexOfCustomDriver)
					}
					_tmpCustomDriver = customDriverConverter.fromJson(_tmp_9)
					val _tmpArrivalTo: String?
					if (_stmt.isNull(_columnIndexOfArrivalTo)) {
						_tmpArrivalTo = null
					} else {
						_tmpArrivalTo = _stmt.getText(_columnIndexOfArrivalTo)
					}
					val _tmpDepartureFrom: String?
					if (_stmt.isNull(_columnIndexOfDepartureFrom)) {
						_tmpDepartureFrom = null
					} else {
						_tmpDepartureFrom = _stmt.getText(_columnIndexOfDepartureFrom)
					}
					val _tmpTransOrderId: Int
					_tmpTransOrderId = _stmt.getLong(_columnIndexOfTransOrderId).toInt()
					val _tmpTransOrderType: Int
					_tmpTransOrderType = _stmt.getLong(_columnIndexOfTransOrderType).toInt()
					val _tmpAdditionalServices: List<AdditionalService>?
					val _tmp_10: String?
					if (_stmt.isNull(_columnIndexOfAdditionalServices)) {
						_tmp_10 = null
					} else {
						_tmp_10 = _stmt.getText(_columnIndexOfAdditionalServices)
					}
					_tmpAdditionalServices = additionalServicesConverter.fromJson(_tmp_10)
					val _tmpAdultsAmount: Int
					_tmpAdultsAmount = _stmt.getLong(_columnIndexOfAdultsAmount).toInt()
					val _tmpChildrenAmount: Int
					_tmpChildrenAmount = _stmt.getLong(_columnIndexOfChildrenAmount).toInt()
					val _tmpBookerNumber: String?
					if (_stmt.isNull(_columnIndexOfBookerNumber)) {
						_tmpBookerNumber = null
					} else {
						_tmpBookerNumber = _stmt.getText(_columnIndexOfBookerNumber)
					}
					val _tmpTollRoad: Boolean
					val _tmp_11: Int
					_tmp_11 = _stmt.getLong(_columnIndexOfTollRoad).toInt()
					_tmpTollRoad = _tmp_11 != 0
					val _tmpIsCurrentTrip: Boolean
					val _tmp_12: Int
					_tmp_12 = _stmt.getLong(_columnIndexOfIsCurrentTrip).toInt()
					_tmpIsCurrentTrip = _tmp_12 != 0
					val _tmpAssessment: Int
					_tmpAssessment = _stmt.getLong(_columnIndexOfAssessment).toInt()
					val _tmpCanReview: Boolean
					val _tmp_13: Int
					_tmp_13 = _stmt.getLong(_columnIndexOfCanReview).toInt()
					_tmpCanReview = _tmp_13 != 0
					val _tmpIsRalneNix: Boolean
					val _tmp_14: Int
					_tmp_14 = _stmt.getLong(_columnIndexOfIsRalneNix).toInt()
					_tmpIsRalneNix = _tmp_14 != 0
					val _tmpTripDurationSec: Long
					_tmpTripDurationSec = _stmt.getLong(_columnIndexOfTripDurationSec)
					val _tmpCanEditAssessment: Boolean
					val _tmp_15: Int
					_tmp_15 = _stmt.getLong(_columnIndexOfCanEditAssessment).toInt()
					_tmpCanEditAssessment = _tmp_15 != 0
					// Same constructor call and argument order as in the other read methods.
					_item = Trip(_tmpId,_tmpStatus,_tmpComment,_tmpHistories,_tmpClients,_tmpRoutes,_tmpCity,_tmpNumber,_tmpDispatcherPhone,_tmpDispatcherPhoneStr,_tmpTripTime,_tmpType,_tmpUpdatedAt,_tmpDriverActiveChat,_tmpIsPseudoStatus,_tmpTripTimeFloat,_tmpCarClassId,_tmpCarId,_tmpDriverId,_tmpDispatcherId,_tmpStartPoint,_tmpFinishPoint,_tmpTextTablet,_tmpMeetingPoint,_tmpAmountPassengers,_tmpStartTime,_tmpUtcTime,_tmpCarClass,_tmpCustomDriver,_tmpArrivalTo,_tmpDepartureFrom,_tmpTransOrderId,_tmpTransOrderType,_tmpAdditionalServices,_tmpAdultsAmount,_tmpChildrenAmount,_tmpBookerNumber,_tmpTollRoad,_tmpIsCurrentTrip,_tmpAssessment,_tmpCanReview,_tmpIsRalneNix,_tmpTripDurationSec,_tmpCanEditAssessment)
					_result.add(_item)
				}
				// return@performBlocking leaves the lambda, not the method; performBlocking then
				// hands this list back as the method's result.
				return@performBlocking _result
			} finally {
				// Closing here runs before the list reaches the caller and does not affect the
				// Trip objects already built.
				_stmt.close()
			}
		}
	}

	/**
	 * Builds a PagingSource over trips that are not marked current and whose status is 1, 2, 3, 4,
	 * 5 or 9, ordered by startTime ascending. The method itself runs no SQL: it wraps the query in
	 * RoomRawQuery and hands it to TripListQuery.
	 */
	override fun observeTrips(): PagingSource<Int, Trip> {
		// AND binds tighter than OR, so each isCurrentTrip = '0' and status = n pair is taken as
		// one unit, and the clause matches the same rows as isCurrentTrip = '0' AND status IN (1,
		// 2, 3, 4, 5, 9). A row with that flag and status 9 matches; the same flag with status 6
		// does not.
		val _sql: String = "select * from trip where trip.isCurrentTrip = '0' and trip.status = 1 or trip.isCurrentTrip = '0' and trip.status = 2 or trip.isCurrentTrip = '0' and trip.status = 3 or trip.isCurrentTrip = '0' and trip.status = 4 or trip.isCurrentTrip = '0' and trip.status = 5 or trip.isCurrentTrip = '0' and trip.status = 9 order by trip.startTime"
		// The arguments are the query, this DAO, the database and the table name "trip". The name
		// is passed with the spread operator, so the receiving constructor takes it as a vararg.
		return TripListQuery(RoomRawQuery(_sql),this,database,*arrayOf("trip"))
	}

	/**
	 * Blocks the caller and returns the trip flagged as current, or null when no row has
	 * isCurrentTrip = 1.
	 */
	override fun getCurrentTrip(): Trip? {
		// The query has no ORDER BY, so if several rows carry the flag, it does not fix which one
		// comes first, and only that first row is mapped.
		val _sql: String = "SELECT * FROM Trip WHERE Trip.isCurrentTrip = 1"
		// Read-only and outside a transaction; the block returns a Trip or null, which
		// performBlocking passes back unchanged.
		return performBlocking(database, true, false) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try {
				// The lookups run even when no row matches, because they depend only on the
				// result's columns and not on its rows.
				val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
				val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
				val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
				val _columnIndexOfHistories: Int = getColumnIndexOrThrow(_stmt, "histories")
				val _columnIndexOfClients: Int = getColumnIndexOrThrow(_stmt, "clients")
				val _columnIndexOfRoutes: Int = getColumnIndexOrThrow(_stmt, "routes")
				val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
				val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
				val _columnIndexOfDispatcherPhone: Int = getColumnIndexOrThrow(_stmt, "dispatcherPhone")
				val _columnIndexOfDispatcherPhoneStr: Int = getColumnIndexOrThrow(_stmt,
						"dispatcherPhoneStr")
				val _columnIndexOfTripTime: Int = getColumnIndexOrThrow(_stmt, "tripTime")
				val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
				val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
				val _columnIndexOfDriverActiveChat: Int = getColumnIndexOrThrow(_stmt, "driverActiveChat")
				val _columnIndexOfIsPseudoStatus: Int = getColumnIndexOrThrow(_stmt, "isPseudoStatus")
				val _columnIndexOfTripTimeFloat: Int = getColumnIndexOrThrow(_stmt, "tripTimeFloat")
				val _columnIndexOfCarClassId: Int = getColumnIndexOrThrow(_stmt, "carClassId")
				val _columnIndexOfCarId: Int = getColumnIndexOrThrow(_stmt, "carId")
				val _columnIndexOfDriverId: Int = getColumnIndexOrThrow(_stmt, "driverId")
				val _columnIndexOfDispatcherId: Int = getColumnIndexOrThrow(_stmt, "dispatcherId")
				val _columnIndexOfStartPoint: Int = getColumnIndexOrThrow(_stmt, "startPoint")
				val _columnIndexOfFinishPoint: Int = getColumnIndexOrThrow(_stmt, "finishPoint")
				val _columnIndexOfTextTablet: Int = getColumnIndexOrThrow(_stmt, "textTablet")
				val _columnIndexOfMeetingPoint: Int = getColumnIndexOrThrow(_stmt, "meetingPoint")
				val _columnIndexOfAmountPassengers: Int = getColumnIndexOrThrow(_stmt, "amountPassengers")
				val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
				val _columnIndexOfUtcTime: Int = getColumnIndexOrThrow(_stmt, "utcTime")
				val _columnIndexOfCarClass: Int = getColumnIndexOrThrow(_stmt, "carClass")
				val _columnIndexOfCustomDriver: Int = getColumnIndexOrThrow(_stmt, "customDriver")
				val _columnIndexOfArrivalTo: Int = getColumnIndexOrThrow(_stmt, "arrivalTo")
				val _columnIndexOfDepartureFrom: Int = getColumnIndexOrThrow(_stmt, "departureFrom")
				val _columnIndexOfTransOrderId: Int = getColumnIndexOrThrow(_stmt, "transOrderId")
				val _columnIndexOfTransOrderType: Int = getColumnIndexOrThrow(_stmt, "transOrderType")
				val _columnIndexOfAdditionalServices: Int = getColumnIndexOrThrow(_stmt,
						"additionalServices")
				val _columnIndexOfAdultsAmount: Int = getColumnIndexOrThrow(_stmt, "adultsAmount")
				val _columnIndexOfChildrenAmount: Int = getColumnIndexOrThrow(_stmt, "childrenAmount")
				val _columnIndexOfBookerNumber: Int = getColumnIndexOrThrow(_stmt, "bookerNumber")
				val _columnIndexOfTollRoad: Int = getColumnIndexOrThrow(_stmt, "tollRoad")
				val _columnIndexOfIsCurrentTrip: Int = getColumnIndexOrThrow(_stmt, "isCurrentTrip")
				val _columnIndexOfAssessment: Int = getColumnIndexOrThrow(_stmt, "assessment")
				val _columnIndexOfCanReview: Int = getColumnIndexOrThrow(_stmt, "canReview")
				val _columnIndexOfIsRalneNix: Int = getColumnIndexOrThrow(_stmt, "is_fast_ride")
				val _columnIndexOfTripDurationSec: Int = getColumnIndexOrThrow(_stmt, "trip_duration_sec")
				val _columnIndexOfCanEditAssessment: Int = getColumnIndexOrThrow(_stmt, "can_edit_assessment")
				// Stays null unless step() yields a row.
				val _result: Trip?
				if (_stmt.step()) {
					val _tmpId: Long
					_tmpId = _stmt.getLong(_columnIndexOfId)
					val _tmpStatus: Int
					_tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
					val _tmpComment: String?
					if (_stmt.isNull(_columnIndexOfComment)) {
						_tmpComment = null
					} else {
						_tmpComment = _stmt.getText(_columnIndexOfComment)
					}
					val _tmpHistories: List<History>
					val _tmp: String?
					if (_stmt.isNull(_columnIndexOfHistories)) {
						_tmp = null
					} else {
						_tmp = _stmt.getText(_columnIndexOfHistories)
					}
					_tmpHistories = historiesConverter.fromJson(_tmp)
					val _tmpClients: List<Person>?
					val _tmp_1: String?
					if (_stmt.isNull(_columnIndexOfClients)) {
						_tmp_1 = null
					} else {
						_tmp_1 = _stmt.getText(_columnIndexOfClients)
					}
					_tmpClients = personsConverter.fromJson(_tmp_1)
					val _tmpRoutes: List<Route>?
					val _tmp_2: String?
					if (_stmt.isNull(_columnIndexOfRoutes)) {
						_tmp_2 = null
					} else {
						_tmp_2 = _stmt.getText(_columnIndexOfRoutes)
					}
					_tmpRoutes = routesConverter.fromJson(_tmp_2)
					val _tmpCity: City
					val _tmp_3: String?
					if (_stmt.isNull(_columnIndexOfCity)) {
						_tmp_3 = null
					} else {
						_tmp_3 = _stmt.getText(_columnIndexOfCity)
					}
					_tmpCity = cityConverter.fromJson(_tmp_3)
					val _tmpNumber: Long
					_tmpNumber = _stmt.getLong(_columnIndexOfNumber)
					val _tmpDispatcherPhone: Long
					_tmpDispatcherPhone = _stmt.getLong(_columnIndexOfDispatcherPhone)
					val _tmpDispatcherPhoneStr: String?
					if (_stmt.isNull(_columnIndexOfDispatcherPhoneStr)) {
						_tmpDispatcherPhoneStr = null
					} else {
						_tmpDispatcherPhoneStr = _stmt.getText(_columnIndexOfDispatcherPhoneStr)
					}
					val _tmpTripTime: Long
					_tmpTripTime = _stmt.getLong(_columnIndexOfTripTime)
					val _tmpType: Int
					_tmpType = _stmt.getLong(_columnIndexOfType).toInt()
					val _tmpUpdatedAt: String
					_tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
					val _tmpDriverActiveChat: Boolean
					val _tmp_4: Int
					_tmp_4 = _stmt.getLong(_columnIndexOfDriverActiveChat).toInt()
					_tmpDriverActiveChat = _tmp_4 != 0
					val _tmpIsPseudoStatus: Boolean
					val _tmp_5: Int
					_tmp_5 = _stmt.getLong(_columnIndexOfIsPseudoStatus).toInt()
					_tmpIsPseudoStatus = _tmp_5 != 0
					val _tmpTripTimeFloat: Float?
					if (_stmt.isNull(_columnIndexOfTripTimeFloat)) {
						_tmpTripTimeFloat = null
					} else {
						_tmpTripTimeFloat = _stmt.getDouble(_columnIndexOfTripTimeFloat).toFloat()
					}
					val _tmpCarClassId: Long
					_tmpCarClassId = _stmt.getLong(_columnIndexOfCarClassId)
					val _tmpCarId: Long
					_tmpCarId = _stmt.getLong(_columnIndexOfCarId)
					val _tmpDriverId: Long
					_tmpDriverId = _stmt.getLong(_columnIndexOfDriverId)
					val _tmpDispatcherId: Long
					_tmpDispatcherId = _stmt.getLong(_columnIndexOfDispatcherId)
					val _tmpStartPoint: Point?
					val _tmp_6: String?
					if (_stmt.isNull(_columnIndexOfStartPoint)) {
						_tmp_6 = null
					} else {
						_tmp_6 = _stmt.getText(_columnIndexOfStartPoint)
					}
					_tmpStartPoint = pointConverter.fromJson(_tmp_6)
					val _tmpFinishPoint: Point?
					val _tmp_7: String?
					if (_stmt.isNull(_columnIndexOfFinishPoint)) {
						_tmp_7 = null
					} else {
						_tmp_7 = _stmt.getText(_columnIndexOfFinishPoint)
					}
					_tmpFinishPoint = pointConverter.fromJson(_tmp_7)
					val _tmpTextTablet: String?
					if (_stmt.isNull(_columnIndexOfTextTablet)) {
						_tmpTextTablet = null
					} else {
						_tmpTextTablet = _stmt.getText(_columnIndexOfTextTablet)
					}
					val _tmpMeetingPoint: String?
					if (_stmt.isNull(_columnIndexOfMeetingPoint)) {
						_tmpMeetingPoint = null
					} else {
						_tmpMeetingPoint = _stmt.getText(_columnIndexOfMeetingPoint)
					}
					val _tmpAmountPassengers: Int
					_tmpAmountPassengers = _stmt.getLong(_columnIndexOfAmountPassengers).toInt()
					val _tmpStartTime: String?
					if (_stmt.isNull(_columnIndexOfStartTime)) {
						_tmpStartTime = null
					} else {
						_tmpStartTime = _stmt.getText(_columnIndexOfStartTime)
					}
					val _tmpUtcTime: String?
					if (_stmt.isNull(_columnIndexOfUtcTime)) {
						_tmpUtcTime = null
					} else {
						_tmpUtcTime = _stmt.getText(_columnIndexOfUtcTime)
					}
					val _tmpCarClass: CarClass?
					val _tmp_8: String?
					if (_stmt.isNull(_columnIndexOfCarClass)) {
						_tmp_8 = null
					} else {
						_tmp_8 = _stmt.getText(_columnIndexOfCarClass)
					}
					_tmpCarClass = carClassConverter.fromJson(_tmp_8)
					val _tmpCustomDriver: CustomDriver?
					val _tmp_9: String?
					if (_stmt.isNull(_columnIndexOfCustomDriver)) {
						_tmp_9 = null
					} else {
						_tmp_9 = _stmt.getText(_columnIndexOfCustomDriver)
					}
					_tmpCustomDriver = customDriverConverter.fromJson(_tmp_9)
					val _tmpArrivalTo: String?
					if (_stmt.isNull(_columnIndexOfArrivalTo)) {
						_tmpArrivalTo = null
					} else {
						_tmpArrivalTo = _stmt.getText(_columnIndexOfArrivalTo)
					}
					val _tmpDepartureFrom: String?
					if (_stmt.isNull(_columnIndexOfDepartureFrom)) {
						_tmpDepartureFrom = null
					} else {
						_tmpDepartureFrom = _stmt.getText(_columnIndexOfDepartureFrom)
					}
					val _tmpTransOrderId: Int
					_tmpTransOrderId = _stmt.getLong(_columnIndexOfTransOrderId).toInt()
					val _tmpTransOrderType: Int
					_tmpTransOrderType = _stmt.getLong(_columnIndexOfTransOrderType).toInt()
					val _tmpAdditionalServices: List<AdditionalService>?
					val _tmp_10: String?
					if (_stmt.isNull(_columnIndexOfAdditionalServices)) {
						_tmp_10 = null
					} else {
						_tmp_10 = _stmt.getText(_columnIndexOfAdditionalServices)
					}
					_tmpAdditionalServices = additionalServicesConverter.fromJson(_tmp_10)
					val _tmpAdultsAmount: Int
					_tmpAdultsAmount = _stmt.getLong(_columnIndexOfAdultsAmount).toInt()
					val _tmpChildrenAmount: Int
					_tmpChildrenAmount = _stmt.getLong(_columnIndexOfChildrenAmount).toInt()
					val _tmpBookerNumber: String?
					if (_stmt.isNull(_columnIndexOfBookerNumber)) {
						_tmpBookerNumber = null
					} else {
						_tmpBookerNumber = _stmt.getText(_columnIndexOfBookerNumber)
					}
					val _tmpTollRoad: Boolean
					val _tmp_11: Int
					_tmp_11 = _stmt.getLong(_columnIndexOfTollRoad).toInt()
					_tmpTollRoad = _tmp_11 != 0
					val _tmpIsCurrentTrip: Boolean
					val _tmp_12: Int
					_tmp_12 = _stmt.getLong(_columnIndexOfIsCurrentTrip).toInt()
					// Every row that reaches this point passed isCurrentTrip = 1, so this flag
					// always reads true here.
					_tmpIsCurrentTrip = _tmp_12 != 0
					val _tmpAssessment: Int
					_tmpAssessment = _stmt.getLong(_columnIndexOfAssessment).toInt()
					val _tmpCanReview: Boolean
					val _tmp_13: Int
					_tmp_13 = _stmt.getLong(_columnIndexOfCanReview).toInt()
					_tmpCanReview = _tmp_13 != 0
					val _tmpIsRalneNix: Boolean
					val _tmp_14: Int
					_tmp_14 = _stmt.getLong(_columnIndexOfIsRalneNix).toInt()
					_tmpIsRalneNix = _tmp_14 != 0
					val _tmpTripDurationSec: Long
					_tmpTripDurationSec = _stmt.getLong(_columnIndexOfTripDurationSec)
					val _tmpCanEditAssessment: Boolean
					val _tmp_15: Int
					_tmp_15 = _stmt.getLong(_columnIndexOfCanEditAssessment).toInt()
					_tmpCanEditAssessment = _tmp_15 != 0
					// Built only from the first row; the statement is closed without stepping
					// further.
					_result = Trip(_tmpId,_tmpStatus,_tmpComment,_tmpHistories,_tmpClients,_tmpRoutes,_tmpCity,_tmpNumber,_tmpDispatcherPhone,_tmpDispatcherPhoneStr,_tmpTripTime,_tmpType,_tmpUpdatedAt,_tmpDriverActiveChat,_tmpIsPseudoStatus,_tmpTripTimeFloat,_tmpCarClassId,_tmpCarId,_tmpDriverId,_tmpDispatcherId,_tmpStartPoint,_tmpFinishPoint,_tmpTextTablet,_tmpMeetingPoint,_tmpAmountPassengers,_tmpStartTime,_tmpUtcTime,_tmpCarClass,_tmpCustomDriver,_tmpArrivalTo,_tmpDepartureFrom,_tmpTransOrderId,_tmpTransOrderType,_tmpAdditionalServices,_tmpAdultsAmount,_tmpChildrenAmount,_tmpBookerNumber,_tmpTollRoad,_tmpIsCurrentTrip,_tmpAssessment,_tmpCanReview,_tmpIsRalneNix,_tmpTripDurationSec,_tmpCanEditAssessment)
				} else {
					// No trip is flagged as current.
					_result = null
				}
				// Hands the single Trip or null back through performBlocking to the caller.
				return@performBlocking _result
			} finally {
				// Released whether a Trip was built or not.
				_stmt.close()
			}
		}
	}

	/**
	 * Passes the whole list to the adapter in one call, inside a single transaction, on the
	 * calling thread. An empty list binds no rows.
	 */
	override fun saveTrips(trips: List<Trip>) {
		// Same connection flags as saveTrip: writable, in a transaction. Each trip goes through
		// INSERT OR REPLACE in turn.
		performBlocking(database, false, true) { _connection ->
			tripInsertionAdapter.insert(_connection, trips)
		}
	}

	// Deletes the trip with the given id and returns the number of removed rows.
	override fun countTripsById(id: Long): Int {
		// The id is a bound parameter. getTotalChangedRows then reads SQLite's count of rows
		// changed by the most recent statement, so the result is 0 when no trip has that id.
		val _sql: String = "delete from trip where trip.id = ?"
		// Writable connection inside a transaction, like the save methods; the count is returned
		// through performBlocking.
		return performBlocking(database, false, true) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			// The statement is closed in finally whether or not the DELETE succeeds.
			try {
				var _argIndex: Int = 1
				_stmt.bindLong(_argIndex, id)
				// One step() runs the DELETE to completion; it produces no result rows to read.
				_stmt.step()
				// Read right after the step and on the same connection, before any other statement
				// runs on it, so the count belongs to this DELETE.
				val _result: Int = getTotalChangedRows(_connection)
				return@performBlocking _result
			} finally {
				// Released after the count has been taken; closing first would not change the
				// count, which comes from the connection.
				_stmt.close()
			}
		}
	}

	/**
	 * Blocks the caller and returns the trip that comes first when ordered by updatedAt
	 * descending, or null when the table is empty. Unlike the other reads it applies no status
	 * filter.
	 */
	override fun getLastTrip(): Trip? {
		// Every row is selected and ordered, but only the first one is mapped below.
		val _sql: String = "SELECT * FROM Trip ORDER BY Trip.updatedAt DESC"
		// Read-only and outside a transaction, like the other blocking reads.
		return performBlocking(database, true, false) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try {
				// The same name-based lookups as in every other read, done before the single
				// step().
				val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
				val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
				val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
				val _columnIndexOfHistories: Int = getColumnIndexOrThrow(_stmt, "histories")
				val _columnIndexOfClients: Int = getColumnIndexOrThrow(_stmt, "clients")
				val _columnIndexOfRoutes: Int = getColumnIndexOrThrow(_stmt, "routes")
				val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
				val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
				val _columnIndexOfDispatcherPhone: Int = getColumnIndexOrThrow(_stmt, "dispatcherPhone")
				val _columnIndexOfDispatcherPhoneStr: Int = getColumnIndexOrThrow(_stmt,
						"dispatcherPhoneStr")
				val _columnIndexOfTripTime: Int = getColumnIndexOrThrow(_stmt, "tripTime")
				val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
				val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
				val _columnIndexOfDriverActiveChat: Int = getColumnIndexOrThrow(_stmt, "driverActiveChat")
				val _columnIndexOfIsPseudoStatus: Int = getColumnIndexOrThrow(_stmt, "isPseudoStatus")
				val _columnIndexOfTripTimeFloat: Int = getColumnIndexOrThrow(_stmt, "tripTimeFloat")
				val _columnIndexOfCarClassId: Int = getColumnIndexOrThrow(_stmt, "carClassId")
				val _columnIndexOfCarId: Int = getColumnIndexOrThrow(_stmt, "carId")
				val _columnIndexOfDriverId: Int = getColumnIndexOrThrow(_stmt, "driverId")
				val _columnIndexOfDispatcherId: Int = getColumnIndexOrThrow(_stmt, "dispatcherId")
				val _columnIndexOfStartPoint: Int = getColumnIndexOrThrow(_stmt, "startPoint")
				val _columnIndexOfFinishPoint: Int = getColumnIndexOrThrow(_stmt, "finishPoint")
				val _columnIndexOfTextTablet: Int = getColumnIndexOrThrow(_stmt, "textTablet")
				val _columnIndexOfMeetingPoint: Int = getColumnIndexOrThrow(_stmt, "meetingPoint")
				val _columnIndexOfAmountPassengers: Int = getColumnIndexOrThrow(_stmt, "amountPassengers")
				val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
				val _columnIndexOfUtcTime: Int = getColumnIndexOrThrow(_stmt, "utcTime")
				val _columnIndexOfCarClass: Int = getColumnIndexOrThrow(_stmt, "carClass")
				val _columnIndexOfCustomDriver: Int = getColumnIndexOrThrow(_stmt, "customDriver")
				val _columnIndexOfArrivalTo: Int = getColumnIndexOrThrow(_stmt, "arrivalTo")
				val _columnIndexOfDepartureFrom: Int = getColumnIndexOrThrow(_stmt, "departureFrom")
				val _columnIndexOfTransOrderId: Int = getColumnIndexOrThrow(_stmt, "transOrderId")
				val _columnIndexOfTransOrderType: Int = getColumnIndexOrThrow(_stmt, "transOrderType")
				val _columnIndexOfAdditionalServices: Int = getColumnIndexOrThrow(_stmt,
						"additionalServices")
				val _columnIndexOfAdultsAmount: Int = getColumnIndexOrThrow(_stmt, "adultsAmount")
				val _columnIndexOfChildrenAmount: Int = getColumnIndexOrThrow(_stmt, "childrenAmount")
				val _columnIndexOfBookerNumber: Int = getColumnIndexOrThrow(_stmt, "bookerNumber")
				val _columnIndexOfTollRoad: Int = getColumnIndexOrThrow(_stmt, "tollRoad")
				val _columnIndexOfIsCurrentTrip: Int = getColumnIndexOrThrow(_stmt, "isCurrentTrip")
				val _columnIndexOfAssessment: Int = getColumnIndexOrThrow(_stmt, "assessment")
				val _columnIndexOfCanReview: Int = getColumnIndexOrThrow(_stmt, "canReview")
				val _columnIndexOfIsRalneNix: Int = getColumnIndexOrThrow(_stmt, "is_fast_ride")
				val _columnIndexOfTripDurationSec: Int = getColumnIndexOrThrow(_stmt, "trip_duration_sec")
				val _columnIndexOfCanEditAssessment: Int = getColumnIndexOrThrow(_stmt, "can_edit_assessment")
				// Stays null when the table has no rows.
				val _result: Trip?
				if (_stmt.step()) {
					val _tmpId: Long
					_tmpId = _stmt.getLong(_columnIndexOfId)
					val _tmpStatus: Int
					_tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
					val _tmpComment: String?
					if (_stmt.isNull(_columnIndexOfComment)) {
						_tmpComment = null
					} else {
						_tmpComment = _stmt.getText(_columnIndexOfComment)
					}
					val _tmpHistories: List<History>
					val _tmp: String?
					if (_stmt.isNull(_columnIndexOfHistories)) {
						_tmp = null
					} else {
						_tmp = _stmt.getText(_columnIndexOfHistories)
					}
					// With no status filter, this row can be at any status, so each converter must
					// handle whatever text any saved trip produced.
					_tmpHistories = historiesConverter.fromJson(_tmp)
					val _tmpClients: List<Person>?
					val _tmp_1: String?
					if (_stmt.isNull(_columnIndexOfClients)) {
						_tmp_1 = null
					} else {
						_tmp_1 = _stmt.getText(_columnIndexOfClients)
					}
					_tmpClients = personsConverter.fromJson(_tmp_1)
					val _tmpRoutes: List<Route>?
					val _tmp_2: String?
					if (_stmt.isNull(_columnIndexOfRoutes)) {
						_tmp_2 = null
					} else {
						_tmp_2 = _stmt.getText(_columnIndexOfRoutes)
					}
					_tmpRoutes = routesConverter.fromJson(_tmp_2)
					val _tmpCity: City
					val _tmp_3: String?
					if (_stmt.isNull(_columnIndexOfCity)) {
						_tmp_3 = null
					} else {
						_tmp_3 = _stmt.getText(_columnIndexOfCity)
					}
					_tmpCity = cityConverter.fromJson(_tmp_3)
					val _tmpNumber: Long
					_tmpNumber = _stmt.getLong(_columnIndexOfNumber)
					val _tmpDispatcherPhone: Long
					_tmpDispatcherPhone = _stmt.getLong(_columnIndexOfDispatcherPhone)
					val _tmpDispatcherPhoneStr: String?
					if (_stmt.isNull(_columnIndexOfDispatcherPhoneStr)) {
						_tmpDispatcherPhoneStr = null
					} else {
						_tmpDispatcherPhoneStr = _stmt.getText(_columnIndexOfDispatcherPhoneStr)
					}
					val _tmpTripTime: Long
					_tmpTripTime = _stmt.getLong(_columnIndexOfTripTime)
					val _tmpType: Int
					_tmpType = _stmt.getLong(_columnIndexOfType).toInt()
					val _tmpUpdatedAt: String
					_tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
					val _tmpDriverActiveChat: Boolean
					val _tmp_4: Int
					_tmp_4 = _stmt.getLong(_columnIndexOfDriverActiveChat).toInt()
					_tmpDriverActiveChat = _tmp_4 != 0
					val _tmpIsPseudoStatus: Boolean
					val _tmp_5: Int
					_tmp_5 = _stmt.getLong(_columnIndexOfIsPseudoStatus).toInt()
					_tmpIsPseudoStatus = _tmp_5 != 0
					val _tmpTripTimeFloat: Float?
					if (_stmt.isNull(_columnIndexOfTripTimeFloat)) {
						_tmpTripTimeFloat = null
					} else {
						_tmpTripTimeFloat = _stmt.getDouble(_columnIndexOfTripTimeFloat).toFloat()
					}
					val _tmpCarClassId: Long
					_tmpCarClassId = _stmt.getLong(_columnIndexOfCarClassId)
					val _tmpCarId: Long
					_tmpCarId = _stmt.getLong(_columnIndexOfCarId)
					val _tmpDriverId: Long
					_tmpDriverId = _stmt.getLong(_columnIndexOfDriverId)
					val _tmpDispatcherId: Long
					_tmpDispatcherId = _stmt.getLong(_columnIndexOfDispatcherId)
					val _tmpStartPoint: Point?
					val _tmp_6: String?
					if (_stmt.isNull(_columnIndexOfStartPoint)) {
						_tmp_6 = null
					} else {
						_tmp_6 = _stmt.getText(_columnIndexOfStartPoint)
					}
					_tmpStartPoint = pointConverter.fromJson(_tmp_6)
					val _tmpFinishPoint: Point?
					val _tmp_7: String?
					if (_stmt.isNull(_columnIndexOfFinishPoint)) {
						_tmp_7 = null
					} else {
						_tmp_7 = _stmt.getText(_columnIndexOfFinishPoint)
					}
					_tmpFinishPoint = pointConverter.fromJson(_tmp_7)
					val _tmpTextTablet: String?
					if (_stmt.isNull(_columnIndexOfTextTablet)) {
						_tmpTextTablet = null
					} else {
						_tmpTextTablet = _stmt.getText(_columnIndexOfTextTablet)
					}
					val _tmpMeetingPoint: String?
					if (_stmt.isNull(_columnIndexOfMeetingPoint)) {
						_tmpMeetingPoint = null
					} else {
						_tmpMeetingPoint = _stmt.getText(_columnIndexOfMeetingPoint)
					}
					val _tmpAmountPassengers: Int
					_tmpAmountPassengers = _stmt.getLong(_columnIndexOfAmountPassengers).toInt()
					val _tmpStartTime: String?
					if (_stmt.isNull(_columnIndexOfStartTime)) {
						_tmpStartTime = null
					} else {
						_tmpStartTime = _stmt.getText(_columnIndexOfStartTime)
					}
					val _tmpUtcTime: String?
					if (_stmt.isNull(_columnIndexOfUtcTime)) {
						_tmpUtcTime = null
					} else {
						_tmpUtcTime = _stmt.getText(_columnIndexOfUtcTime)
					}
					val _tmpCarClass: CarClass?
					val _tmp_8: String?
					if (_stmt.isNull(_columnIndexOfCarClass)) {
						_tmp_8 = null
					} else {
						_tmp_8 = _stmt.getText(_columnIndexOfCarClass)
					}
					_tmpCarClass = carClassConverter.fromJson(_tmp_8)
					val _tmpCustomDriver: CustomDriver?
					val _tmp_9: String?
					if (_stmt.isNull(_columnIndexOfCustomDriver)) {
						_tmp_9 = null
					} else {
						_tmp_9 = _stmt.getText(_columnIndexOfCustomDriver)
					}
					_tmpCustomDriver = customDriverConverter.fromJson(_tmp_9)
					val _tmpArrivalTo: String?
					if (_stmt.isNull(_columnIndexOfArrivalTo)) {
						_tmpArrivalTo = null
					} else {
						_tmpArrivalTo = _stmt.getText(_columnIndexOfArrivalTo)
					}
					val _tmpDepartureFrom: String?
					if (_stmt.isNull(_columnIndexOfDepartureFrom)) {
						_tmpDepartureFrom = null
					} else {
						_tmpDepartureFrom = _stmt.getText(_columnIndexOfDepartureFrom)
					}
					val _tmpTransOrderId: Int
					_tmpTransOrderId = _stmt.getLong(_columnIndexOfTransOrderId).toInt()
					val _tmpTransOrderType: Int
					_tmpTransOrderType = _stmt.getLong(_columnIndexOfTransOrderType).toInt()
					val _tmpAdditionalServices: List<AdditionalService>?
					val _tmp_10: String?
					if (_stmt.isNull(_columnIndexOfAdditionalServices)) {
						_tmp_10 = null
					} else {
						_tmp_10 = _stmt.getText(_columnIndexOfAdditionalServices)
					}
					_tmpAdditionalServices = additionalServicesConverter.fromJson(_tmp_10)
					val _tmpAdultsAmount: Int
					_tmpAdultsAmount = _stmt.getLong(_columnIndexOfAdultsAmount).toInt()
					val _tmpChildrenAmount: Int
					_tmpChildrenAmount = _stmt.getLong(_columnIndexOfChildrenAmount).toInt()
					val _tmpBookerNumber: String?
					if (_stmt.isNull(_columnIndexOfBookerNumber)) {
						_tmpBookerNumber = null
					} else {
						_tmpBookerNumber = _stmt.getText(_columnIndexOfBookerNumber)
					}
					val _tmpTollRoad: Boolean
					val _tmp_11: Int
					_tmp_11 = _stmt.getLong(_columnIndexOfTollRoad).toInt()
					_tmpTollRoad = _tmp_11 != 0
					val _tmpIsCurrentTrip: Boolean
					val _tmp_12: Int
					_tmp_12 = _stmt.getLong(_columnIndexOfIsCurrentTrip).toInt()
					_tmpIsCurrentTrip = _tmp_12 != 0
					val _tmpAssessment: Int
					_tmpAssessment = _stmt.getLong(_columnIndexOfAssessment).toInt()
					val _tmpCanReview: Boolean
					val _tmp_13: Int
					_tmp_13 = _stmt.getLong(_columnIndexOfCanReview).toInt()
					_tmpCanReview = _tmp_13 != 0
					val _tmpIsRalneNix: Boolean
					val _tmp_14: Int
					_tmp_14 = _stmt.getLong(_columnIndexOfIsRalneNix).toInt()
					_tmpIsRalneNix = _tmp_14 != 0
					val _tmpTripDurationSec: Long
					_tmpTripDurationSec = _stmt.getLong(_columnIndexOfTripDurationSec)
					val _tmpCanEditAssessment: Boolean
					val _tmp_15: Int
					_tmp_15 = _stmt.getLong(_columnIndexOfCanEditAssessment).toInt()
					_tmpCanEditAssessment = _tmp_15 != 0
					// Only the top row of the ordering becomes a Trip; the other rows are never
					// stepped.
					_result = Trip(_tmpId,_tmpStatus,_tmpComment,_tmpHistories,_tmpClients,_tmpRoutes,_tmpCity,_tmpNumber,_tmpDispatcherPhone,_tmpDispatcherPhoneStr,_tmpTripTime,_tmpType,_tmpUpdatedAt,_tmpDriverActiveChat,_tmpIsPseudoStatus,_tmpTripTimeFloat,_tmpCarClassId,_tmpCarId,_tmpDriverId,_tmpDispatcherId,_tmpStartPoint,_tmpFinishPoint,_tmpTextTablet,_tmpMeetingPoint,_tmpAmountPassengers,_tmpStartTime,_tmpUtcTime,_tmpCarClass,_tmpCustomDriver,_tmpArrivalTo,_tmpDepartureFrom,_tmpTransOrderId,_tmpTransOrderType,_tmpAdditionalServices,_tmpAdultsAmount,_tmpChildrenAmount,_tmpBookerNumber,_tmpTollRoad,_tmpIsCurrentTrip,_tmpAssessment,_tmpCanReview,_tmpIsRalneNix,_tmpTripDurationSec,_tmpCanEditAssessment)
				} else {
					// The Trip table is empty.
					_result = null
				}
				// A Trip or null, returned straight to the caller.
				return@performBlocking _result
			} finally {
				_stmt.close()
			}
		}
	}

	/**
	 * Delivers, through a Maybe, every trip with status 2 to 5 inclusive, in whatever order SQLite
	 * returns them, since the query has no ORDER BY. The block returns a list even when it is
	 * empty, so the Maybe emits a value, possibly an empty list, instead of completing without
	 * one.
	 */
	override fun findLastTrip(): Maybe<List<Trip>> {
		// status >= 2 and status < 6 covers 2, 3, 4 and 5. Status 1, which observeTrips includes,
		// and status 9 both fall outside it.
		val _sql: String = "select * from trip where trip.status >= 2 and trip.status < 6"
		// Read-only, no transaction; the non-null list return means subscribers should expect a
		// value, not an empty completion.
		return RxRoom.createMaybe(database, true, false) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			// The statement is closed in finally, as in the other reads.
			try {
				val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
				val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
				val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
				val _columnIndexOfHistories: Int = getColumnIndexOrThrow(_stmt, "histories")
				val _columnIndexOfClients: Int = getColumnIndexOrThrow(_stmt, "clients")
				val _columnIndexOfRoutes: Int = getColumnIndexOrThrow(_stmt, "routes")
				val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
				val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
				val _columnIndexOfDispatcherPhone: Int = getColumnIndexOrThrow(_stmt, "dispatcherPhone")
				val _columnIndexOfDispatcherPhoneStr: Int = getColumnIndexOrThrow(_stmt,
						"dispatcherPhoneStr")
				val _columnIndexOfTripTime: Int = getColumnIndexOrThrow(_stmt, "tripTime")
				val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
				val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
				val _columnIndexOfDriverActiveChat: Int = getColumnIndexOrThrow(_stmt, "driverActiveChat")
				val _columnIndexOfIsPseudoStatus: Int = getColumnIndexOrThrow(_stmt, "isPseudoStatus")
				val _columnIndexOfTripTimeFloat: Int = getColumnIndexOrThrow(_stmt, "tripTimeFloat")
				val _columnIndexOfCarClassId: Int = getColumnIndexOrThrow(_stmt, "carClassId")
				val _columnIndexOfCarId: Int = getColumnIndexOrThrow(_stmt, "carId")
				val _columnIndexOfDriverId: Int = getColumnIndexOrThrow(_stmt, "driverId")
				val _columnIndexOfDispatcherId: Int = getColumnIndexOrThrow(_stmt, "dispatcherId")
				val _columnIndexOfStartPoint: Int = getColumnIndexOrThrow(_stmt, "startPoint")
				val _columnIndexOfFinishPoint: Int = getColumnIndexOrThrow(_stmt, "finishPoint")
				val _columnIndexOfTextTablet: Int = getColumnIndexOrThrow(_stmt, "textTablet")
				val _columnIndexOfMeetingPoint: Int = getColumnIndexOrThrow(_stmt, "meetingPoint")
				val _columnIndexOfAmountPassengers: Int = getColumnIndexOrThrow(_stmt, "amountPassengers")
				val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
				val _columnIndexOfUtcTime: Int = getColumnIndexOrThrow(_stmt, "utcTime")
				val _columnIndexOfCarClass: Int = getColumnIndexOrThrow(_stmt, "carClass")
				val _columnIndexOfCustomDriver: Int = getColumnIndexOrThrow(_stmt, "customDriver")
				val _columnIndexOfArrivalTo: Int = getColumnIndexOrThrow(_stmt, "arrivalTo")
				val _columnIndexOfDepartureFrom: Int = getColumnIndexOrThrow(_stmt, "departureFrom")
				val _columnIndexOfTransOrderId: Int = getColumnIndexOrThrow(_stmt, "transOrderId")
				val _columnIndexOfTransOrderType: Int = getColumnIndexOrThrow(_stmt, "transOrderType")
				val _columnIndexOfAdditionalServices: Int = getColumnIndexOrThrow(_stmt,
						"additionalServices")
				val _columnIndexOfAdultsAmount: Int = getColumnIndexOrThrow(_stmt, "adultsAmount")
				val _columnIndexOfChildrenAmount: Int = getColumnIndexOrThrow(_stmt, "childrenAmount")
				val _columnIndexOfBookerNumber: Int = getColumnIndexOrThrow(_stmt, "bookerNumber")
				val _columnIndexOfTollRoad: Int = getColumnIndexOrThrow(_stmt, "tollRoad")
				val _columnIndexOfIsCurrentTrip: Int = getColumnIndexOrThrow(_stmt, "isCurrentTrip")
				val _columnIndexOfAssessment: Int = getColumnIndexOrThrow(_stmt, "assessment")
				val _columnIndexOfCanReview: Int = getColumnIndexOrThrow(_stmt, "canReview")
				val _columnIndexOfIsRalneNix: Int = getColumnIndexOrThrow(_stmt, "is_fast_ride")
				val _columnIndexOfTripDurationSec: Int = getColumnIndexOrThrow(_stmt, "trip_duration_sec")
				val _columnIndexOfCanEditAssessment: Int = getColumnIndexOrThrow(_stmt, "can_edit_assessment")
				// Holds every matching trip; the emitted list has the same size as the number of
				// rows the query matched.
				val _result: MutableList<Trip> = mutableListOf()
				// The loop reads every row, unlike getLastTrip, which stops after the first.
				while (_stmt.step()) {
					val _item: Trip
					val _tmpId: Long
					_tmpId = _stmt.getLong(_columnIndexOfId)
					val _tmpStatus: Int
					// Only 2, 3, 4 or 5 can appear here, given the WHERE clause.
					_tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
					val _tmpComment: String?
					if (_stmt.isNull(_columnIndexOfComment)) {
						_tmpComment = null
					} else {
						_tmpComment = _stmt.getText(_columnIndexOfComment)
					}
					val _tmpHistories: List<History>
					val _tmp: String?
					if (_stmt.isNull(_columnIndexOfHistories)) {
						_tmp = null
					} else {
						_tmp = _stmt.getText(_columnIndexOfHistories)
					}
					_tmpHistories = historiesConverter.fromJson(_tmp)
					val _tmpClients: List<Person>?
					val _tmp_1: String?
					if (_stmt.isNull(_columnIndexOfClients)) {
						_tmp_1 = null
					} else {
						_tmp_1 = _stmt.getText(_columnIndexOfClients)
					}
					_tmpClients = personsConverter.fromJson(_tmp_1)
					val _tmpRoutes: List<Route>?
					val _tmp_2: String?
					if (_stmt.isNull(_columnIndexOfRoutes)) {
						_tmp_2 = null
					} else {
						_tmp_2 = _stmt.getText(_columnIndexOfRoutes)
					}
					_tmpRoutes = routesConverter.fromJson(_tmp_2)
					val _tmpCity: City
					val _tmp_3: String?
					if (_stmt.isNull(_columnIndexOfCity)) {
						_tmp_3 = null
					} else {
						_tmp_3 = _stmt.getText(_columnIndexOfCity)
					}
					_tmpCity = cityConverter.fromJson(_tmp_3)
					val _tmpNumber: Long
					_tmpNumber = _stmt.getLong(_columnIndexOfNumber)
					val _tmpDispatcherPhone: Long
					_tmpDispatcherPhone = _stmt.getLong(_columnIndexOfDispatcherPhone)
					val _tmpDispatcherPhoneStr: String?
					if (_stmt.isNull(_columnIndexOfDispatcherPhoneStr)) {
						_tmpDispatcherPhoneStr = null
					} else {
						_tmpDispatcherPhoneStr = _stmt.getText(_columnIndexOfDispatcherPhoneStr)
					}
					val _tmpTripTime: Long
					_tmpTripTime = _stmt.getLong(_columnIndexOfTripTime)
					val _tmpType: Int
					_tmpType = _stmt.getLong(_columnIndexOfType).toInt()
					val _tmpUpdatedAt: String
					_tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
					val _tmpDriverActiveChat: Boolean
					val _tmp_4: Int
					_tmp_4 = _stmt.getLong(_columnIndexOfDriverActiveChat).toInt()
					_tmpDriverActiveChat = _tmp_4 != 0
					val _tmpIsPseudoStatus: Boolean
					val _tmp_5: Int
					_tmp_5 = _stmt.getLong(_columnIndexOfIsPseudoStatus).toInt()
					_tmpIsPseudoStatus = _tmp_5 != 0
					val _tmpTripTimeFloat: Float?
					if (_stmt.isNull(_columnIndexOfTripTimeFloat)) {
						_tmpTripTimeFloat = null
					} else {
						_tmpTripTimeFloat = _stmt.getDouble(_columnIndexOfTripTimeFloat).toFloat()
					}
					val _tmpCarClassId: Long
					_tmpCarClassId = _stmt.getLong(_columnIndexOfCarClassId)
					val _tmpCarId: Long
					_tmpCarId = _stmt.getLong(_columnIndexOfCarId)
					val _tmpDriverId: Long
					_tmpDriverId = _stmt.getLong(_columnIndexOfDriverId)
					val _tmpDispatcherId: Long
					_tmpDispatcherId = _stmt.getLong(_columnIndexOfDispatcherId)
					val _tmpStartPoint: Point?
					val _tmp_6: String?
					if (_stmt.isNull(_columnIndexOfStartPoint)) {
						_tmp_6 = null
					} else {
						_tmp_6 = _stmt.getText(_columnIndexOfStartPoint)
					}
					_tmpStartPoint = pointConverter.fromJson(_tmp_6)
					val _tmpFinishPoint: Point?
					val _tmp_7: String?
					if (_stmt.isNull(_columnIndexOfFinishPoint)) {
						_tmp_7 = null
					} else {
						_tmp_7 = _stmt.getText(_columnIndexOfFinishPoint)
					}
					_tmpFinishPoint = pointConverter.fromJson(_tmp_7)
					val _tmpTextTablet: String?
					if (_stmt.isNull(_columnIndexOfTextTablet)) {
						_tmpTextTablet = null
					} else {
						_tmpTextTablet = _stmt.getText(_columnIndexOfTextTablet)
					}
					val _tmpMeetingPoint: String?
					if (_stmt.isNull(_columnIndexOfMeetingPoint)) {
						_tmpMeetingPoint = null
					} else {
						_tmpMeetingPoint = _stmt.getText(_columnIndexOfMeetingPoint)
					}
					val _tmpAmountPassengers: Int
					_tmpAmountPassengers = _stmt.getLong(_columnIndexOfAmountPassengers).toInt()
					val _tmpStartTime: String?
					if (_stmt.isNull(_columnIndexOfStartTime)) {
						_tmpStartTime = null
					} else {
						_tmpStartTime = _stmt.getText(_columnIndexOfStartTime)
					}
					val _tmpUtcTime: String?
					if (_stmt.isNull(_columnIndexOfUtcTime)) {
						_tmpUtcTime = null
					} else {
						_tmpUtcTime = _stmt.getText(_columnIndexOfUtcTime)
					}
					val _tmpCarClass: CarClass?
					val _tmp_8: String?
					if (_stmt.isNull(_columnIndexOfCarClass)) {
						_tmp_8 = null
					} else {
						_tmp_8 = _stmt.getText(_columnIndexOfCarClass)
					}
					_tmpCarClass = carClassConverter.fromJson(_tmp_8)
					val _tmpCustomDriver: CustomDriver?
					val _tmp_9: String?
					if (_stmt.isNull(_columnIndexOfCustomDriver)) {
						_tmp_9 = null
					} else {
						_tmp_9 = _stmt.getText(_columnIndexOfCustomDriver)
					}
					_tmpCustomDriver = customDriverConverter.fromJson(_tmp_9)
					val _tmpArrivalTo: String?
					if (_stmt.isNull(_columnIndexOfArrivalTo)) {
						_tmpArrivalTo = null
					} else {
						_tmpArrivalTo = _stmt.getText(_columnIndexOfArrivalTo)
					}
					val _tmpDepartureFrom: String?
					if (_stmt.isNull(_columnIndexOfDepartureFrom)) {
						_tmpDepartureFrom = null
					} else {
						_tmpDepartureFrom = _stmt.getText(_columnIndexOfDepartureFrom)
					}
					val _tmpTransOrderId: Int
					_tmpTransOrderId = _stmt.getLong(_columnIndexOfTransOrderId).toInt()
					val _tmpTransOrderType: Int
					_tmpTransOrderType = _stmt.getLong(_columnIndexOfTransOrderType).toInt()
					val _tmpAdditionalServices: List<AdditionalService>?
					val _tmp_10: String?
					if (_stmt.isNull(_columnIndexOfAdditionalServices)) {
						_tmp_10 = null
					} else {
						_tmp_10 = _stmt.getText(_columnIndexOfAdditionalServices)
					}
					_tmpAdditionalServices = additionalServicesConverter.fromJson(_tmp_10)
					val _tmpAdultsAmount: Int
					_tmpAdultsAmount = _stmt.getLong(_columnIndexOfAdultsAmount).toInt()
					val _tmpChildrenAmount: Int
					_tmpChildrenAmount = _stmt.getLong(_columnIndexOfChildrenAmount).toInt()
					val _tmpBookerNumber: String?
					if (_stmt.isNull(_columnIndexOfBookerNumber)) {
						_tmpBookerNumber = null
					} else {
						_tmpBookerNumber = _stmt.getText(_columnIndexOfBookerNumber)
					}
					val _tmpTollRoad: Boolean
					val _tmp_11: Int
					_tmp_11 = _stmt.getLong(_columnIndexOfTollRoad).toInt()
					_tmpTollRoad = _tmp_11 != 0
					val _tmpIsCurrentTrip: Boolean
					val _tmp_12: Int
					_tmp_12 = _stmt.getLong(_columnIndexOfIsCurrentTrip).toInt()
					_tmpIsCurrentTrip = _tmp_12 != 0
					val _tmpAssessment: Int
					_tmpAssessment = _stmt.getLong(_columnIndexOfAssessment).toInt()
					val _tmpCanReview: Boolean
					val _tmp_13: Int
					_tmp_13 = _stmt.getLong(_columnIndexOfCanReview).toInt()
					_tmpCanReview = _tmp_13 != 0
					val _tmpIsRalneNix: Boolean
					val _tmp_14: Int
					_tmp_14 = _stmt.getLong(_columnIndexOfIsRalneNix).toInt()
					_tmpIsRalneNix = _tmp_14 != 0
					val _tmpTripDurationSec: Long
					_tmpTripDurationSec = _stmt.getLong(_columnIndexOfTripDurationSec)
					val _tmpCanEditAssessment: Boolean
					val _tmp_15: Int
					_tmp_15 = _stmt.getLong(_columnIndexOfCanEditAssessment).toInt()
					_tmpCanEditAssessment = _tmp_15 != 0
					// Same argument order as every other Trip construction in this class.
					_item = Trip(_tmpId,_tmpStatus,_tmpComment,_tmpHistories,_tmpClients,_tmpRoutes,_tmpCity,_tmpNumber,_tmpDispatcherPhone,_tmpDispatcherPhoneStr,_tmpTripTime,_tmpType,_tmpUpdatedAt,_tmpDriverActiveChat,_tmpIsPseudoStatus,_tmpTripTimeFloat,_tmpCarClassId,_tmpCarId,_tmpDriverId,_tmpDispatcherId,_tmpStartPoint,_tmpFinishPoint,_tmpTextTablet,_tmpMeetingPoint,_tmpAmountPassengers,_tmpStartTime,_tmpUtcTime,_tmpCarClass,_tmpCustomDriver,_tmpArrivalTo,_tmpDepartureFrom,_tmpTransOrderId,_tmpTransOrderType,_tmpAdditionalServices,_tmpAdultsAmount,_tmpChildrenAmount,_tmpBookerNumber,_tmpTollRoad,_tmpIsCurrentTrip,_tmpAssessment,_tmpCanReview,_tmpIsRalneNix,_tmpTripDurationSec,_tmpCanEditAssessment)
					_result.add(_item)
				}
				// An empty list here is still a value, so the Maybe emits it.
				return@createMaybe _result
			} finally {
				_stmt.close()
			}
		}
	}

	/**
	 * Builds a PagingSource over trips with status 6, 7, 8 or 10, latest startTime first, through
	 * TripListLoaderOne. The method runs no SQL itself; it only builds the query and the source.
	 */
	override fun observeActiveTrip(): PagingSource<Int, Trip> {
		// Statuses 6 and 7 are the set used by getAllTrips and observeCurrentTrip, and 8 and 10
		// are the set used by observeAllTrips, so this query covers both sets. In descending
		// order, NULL start times come last.
		val _sql: String = "SELECT * FROM Trip WHERE Trip.status = 6 or Trip.status = 7 or Trip.status = 8 or Trip.status = 10 ORDER BY Trip.startTime DESC"
		// The table name goes in as a plain array rather than spread, as it is in observeTrips, so
		// this constructor takes the array as a single argument.
		return TripListLoaderOne(RoomRawQuery(_sql),this,database,arrayOf("Trip"))
	}

	/**
	 * Builds a PagingSource over trips with status 8 or 10, latest startTime first, through
	 * TripListLoaderTwo; like the other paging methods, it runs no SQL itself.
	 */
	override fun observeAllTrips(): PagingSource<Int, Trip> {
		// This is a subset of the observeActiveTrip query: the rows with status 6 or 7 are left
		// out, and the ordering is the same.
		val _sql: String = "SELECT * FROM Trip WHERE Trip.status = 8 or Trip.status = 10 ORDER BY Trip.startTime DESC"
		// Receives the query, this DAO, the database and an array holding the table name, the same
		// argument shape as TripListLoaderOne.
		return TripListLoaderTwo(RoomRawQuery(_sql),this,database,arrayOf("Trip"))
	}

	/**
	 * Returns, through a Single, every trip with status below 6, ordered by startTime ascending.
	 * loadTrips filters on status above 5, so every status value falls in exactly one of the two
	 * methods.
	 */
	override fun loadActiveTrip(): Single<List<Trip>> {
		// The filter also takes 0 and any negative status, values that none of the paging queries
		// name. Ascending order puts NULL start times first.
		val _sql: String = "select * from trip where trip.status < 6 order by trip.startTime"
		// Read-only and outside a transaction; the list is never null, so the Single always emits.
		return RxRoom.createSingle(database, true, false) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try {
				// Positions are found once, then reused for each row the loop reads.
				val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
				val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
				val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
				val _columnIndexOfHistories: Int = getColumnIndexOrThrow(_stmt, "histories")
				val _columnIndexOfClients: Int = getColumnIndexOrThrow(_stmt, "clients")
				val _columnIndexOfRoutes: Int = getColumnIndexOrThrow(_stmt, "routes")
				val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
				val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
				val _columnIndexOfDispatcherPhone: Int = getColumnIndexOrThrow(_stmt, "dispatcherPhone")
				val _columnIndexOfDispatcherPhoneStr: Int = getColumnIndexOrThrow(_stmt,
						"dispatcherPhoneStr")
				val _columnIndexOfTripTime: Int = getColumnIndexOrThrow(_stmt, "tripTime")
				val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
				val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
				val _columnIndexOfDriverActiveChat: Int = getColumnIndexOrThrow(_stmt, "driverActiveChat")
				val _columnIndexOfIsPseudoStatus: Int = getColumnIndexOrThrow(_stmt, "isPseudoStatus")
				val _columnIndexOfTripTimeFloat: Int = getColumnIndexOrThrow(_stmt, "tripTimeFloat")
				val _columnIndexOfCarClassId: Int = getColumnIndexOrThrow(_stmt, "carClassId")
				val _columnIndexOfCarId: Int = getColumnIndexOrThrow(_stmt, "carId")
				val _columnIndexOfDriverId: Int = getColumnIndexOrThrow(_stmt, "driverId")
				val _columnIndexOfDispatcherId: Int = getColumnIndexOrThrow(_stmt, "dispatcherId")
				val _columnIndexOfStartPoint: Int = getColumnIndexOrThrow(_stmt, "startPoint")
				val _columnIndexOfFinishPoint: Int = getColumnIndexOrThrow(_stmt, "finishPoint")
				val _columnIndexOfTextTablet: Int = getColumnIndexOrThrow(_stmt, "textTablet")
				val _columnIndexOfMeetingPoint: Int = getColumnIndexOrThrow(_stmt, "meetingPoint")
				val _columnIndexOfAmountPassengers: Int = getColumnIndexOrThrow(_stmt, "amountPassengers")
				val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
				val _columnIndexOfUtcTime: Int = getColumnIndexOrThrow(_stmt, "utcTime")
				val _columnIndexOfCarClass: Int = getColumnIndexOrThrow(_stmt, "carClass")
				val _columnIndexOfCustomDriver: Int = getColumnIndexOrThrow(_stmt, "customDriver")
				val _columnIndexOfArrivalTo: Int = getColumnIndexOrThrow(_stmt, "arrivalTo")
				val _columnIndexOfDepartureFrom: Int = getColumnIndexOrThrow(_stmt, "departureFrom")
				val _columnIndexOfTransOrderId: Int = getColumnIndexOrThrow(_stmt, "transOrderId")
				val _columnIndexOfTransOrderType: Int = getColumnIndexOrThrow(_stmt, "transOrderType")
				val _columnIndexOfAdditionalServices: Int = getColumnIndexOrThrow(_stmt,
						"additionalServices")
				val _columnIndexOfAdultsAmount: Int = getColumnIndexOrThrow(_stmt, "adultsAmount")
				val _columnIndexOfChildrenAmount: Int = getColumnIndexOrThrow(_stmt, "childrenAmount")
				val _columnIndexOfBookerNumber: Int = getColumnIndexOrThrow(_stmt, "bookerNumber")
				val _columnIndexOfTollRoad: Int = getColumnIndexOrThrow(_stmt, "tollRoad")
				val _columnIndexOfIsCurrentTrip: Int = getColumnIndexOrThrow(_stmt, "isCurrentTrip")
				val _columnIndexOfAssessment: Int = getColumnIndexOrThrow(_stmt, "assessment")
				val _columnIndexOfCanReview: Int = getColumnIndexOrThrow(_stmt, "canReview")
				val _columnIndexOfIsRalneNix: Int = getColumnIndexOrThrow(_stmt, "is_fast_ride")
				val _columnIndexOfTripDurationSec: Int = getColumnIndexOrThrow(_stmt, "trip_duration_sec")
				val _columnIndexOfCanEditAssessment: Int = getColumnIndexOrThrow(_stmt, "can_edit_assessment")
				// Empty when no trip has a status below 6; the Single then emits this empty list.
				val _result: MutableList<Trip> = mutableListOf()
				// Reads every matching row; there is no LIMIT, so the whole set is mapped in one
				// go.
				while (_stmt.step()) {
					val _item: Trip
					val _tmpId: Long
					_tmpId = _stmt.getLong(_columnIndexOfId)
					val _tmpStatus: Int
					// Always below 6 here, given the WHERE clause.
					_tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
					val _tmpComment: String?
					if (_stmt.isNull(_columnIndexOfComment)) {
						_tmpComment = null
					} else {
						_tmpComment = _stmt.getText(_columnIndexOfComment)
					}
					val _tmpHistories: List<History>
					val _tmp: String?
					if (_stmt.isNull(_columnIndexOfHistories)) {
						_tmp = null
					} else {
						_tmp = _stmt.getText(_columnIndexOfHistories)
					}
					_tmpHistories = historiesConverter.fromJson(_tmp)
					val _tmpClients: List<Person>?
					val _tmp_1: String?
					if (_stmt.isNull(_columnIndexOfClients)) {
						_tmp_1 = null
					} else {
						_tmp_1 = _stmt.getText(_columnIndexOfClients)
					}
					_tmpClients = personsConverter.fromJson(_tmp_1)
					val _tmpRoutes: List<Route>?
					val _tmp_2: String?
					if (_stmt.isNull(_columnIndexOfRoutes)) {
						_tmp_2 = null
					} else {
						_tmp_2 = _stmt.getText(_columnIndexOfRoutes)
					}
					_tmpRoutes = routesConverter.fromJson(_tmp_2)
					val _tmpCity: City
					val _tmp_3: String?
					if (_stmt.isNull(_columnIndexOfCity)) {
						_tmp_3 = null
					} else {
						_tmp_3 = _stmt.getText(_columnIndexOfCity)
					}
					_tmpCity = cityConverter.fromJson(_tmp_3)
					val _tmpNumber: Long
					_tmpNumber = _stmt.getLong(_columnIndexOfNumber)
					val _tmpDispatcherPhone: Long
					_tmpDispatcherPhone = _stmt.getLong(_columnIndexOfDispatcherPhone)
					val _tmpDispatcherPhoneStr: String?
					if (_stmt.isNull(_columnIndexOfDispatcherPhoneStr)) {
						_tmpDispatcherPhoneStr = null
					} else {
						_tmpDispatcherPhoneStr = _stmt.getText(_columnIndexOfDispatcherPhoneStr)
					}
					val _tmpTripTime: Long
					_tmpTripTime = _stmt.getLong(_columnIndexOfTripTime)
					val _tmpType: Int
					_tmpType = _stmt.getLong(_columnIndexOfType).toInt()
					val _tmpUpdatedAt: String
					_tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
					val _tmpDriverActiveChat: Boolean
					val _tmp_4: Int
					_tmp_4 = _stmt.getLong(_columnIndexOfDriverActiveChat).toInt()
					_tmpDriverActiveChat = _tmp_4 != 0
					val _tmpIsPseudoStatus: Boolean
					val _tmp_5: Int
					_tmp_5 = _stmt.getLong(_columnIndexOfIsPseudoStatus).toInt()
					_tmpIsPseudoStatus = _tmp_5 != 0
					val _tmpTripTimeFloat: Float?
					if (_stmt.isNull(_columnIndexOfTripTimeFloat)) {
						_tmpTripTimeFloat = null
					} else {
						_tmpTripTimeFloat = _stmt.getDouble(_columnIndexOfTripTimeFloat).toFloat()
					}
					val _tmpCarClassId: Long
					_tmpCarClassId = _stmt.getLong(_columnIndexOfCarClassId)
					val _tmpCarId: Long
					_tmpCarId = _stmt.getLong(_columnIndexOfCarId)
					val _tmpDriverId: Long
					_tmpDriverId = _stmt.getLong(_columnIndexOfDriverId)
					val _tmpDispatcherId: Long
					_tmpDispatcherId = _stmt.getLong(_columnIndexOfDispatcherId)
					val _tmpStartPoint: Point?
					val _tmp_6: String?
					if (_stmt.isNull(_columnIndexOfStartPoint)) {
						_tmp_6 = null
					} else {
						_tmp_6 = _stmt.getText(_columnIndexOfStartPoint)
					}
					_tmpStartPoint = pointConverter.fromJson(_tmp_6)
					val _tmpFinishPoint: Point?
					val _tmp_7: String?
					if (_stmt.isNull(_columnIndexOfFinishPoint)) {
						_tmp_7 = null
					} else {
						_tmp_7 = _stmt.getText(_columnIndexOfFinishPoint)
					}
					_tmpFinishPoint = pointConverter.fromJson(_tmp_7)
					val _tmpTextTablet: String?
					if (_stmt.isNull(_columnIndexOfTextTablet)) {
						_tmpTextTablet = null
					} else {
						_tmpTextTablet = _stmt.getText(_columnIndexOfTextTablet)
					}
					val _tmpMeetingPoint: String?
					if (_stmt.isNull(_columnIndexOfMeetingPoint)) {
						_tmpMeetingPoint = null
					} else {
						_tmpMeetingPoint = _stmt.getText(_columnIndexOfMeetingPoint)
					}
					val _tmpAmountPassengers: Int
					_tmpAmountPassengers = _stmt.getLong(_columnIndexOfAmountPassengers).toInt()
					val _tmpStartTime: String?
					if (_stmt.isNull(_columnIndexOfStartTime)) {
						_tmpStartTime = null
					} else {
						_tmpStartTime = _stmt.getText(_columnIndexOfStartTime)
					}
					val _tmpUtcTime: String?
					if (_stmt.isNull(_columnIndexOfUtcTime)) {
						_tmpUtcTime = null
					} else {
						_tmpUtcTime = _stmt.getText(_columnIndexOfUtcTime)
					}
					val _tmpCarClass: CarClass?
					val _tmp_8: String?
					if (_stmt.isNull(_columnIndexOfCarClass)) {
						_tmp_8 = null
					} else {
						_tmp_8 = _stmt.getText(_columnIndexOfCarClass)
					}
					_tmpCarClass = carClassConverter.fromJson(_tmp_8)
					val _tmpCustomDriver: CustomDriver?
					val _tmp_9: String?
					if (_stmt.isNull(_columnIndexOfCustomDriver)) {
						_tmp_9 = null
					} else {
						_tmp_9 = _stmt.getText(_columnIndexOfCustomDriver)
					}
					_tmpCustomDriver = customDriverConverter.fromJson(_tmp_9)
					val _tmpArrivalTo: String?
					if (_stmt.isNull(_columnIndexOfArrivalTo)) {
						_tmpArrivalTo = null
					} else {
						_tmpArrivalTo = _stmt.getText(_columnIndexOfArrivalTo)
					}
					val _tmpDepartureFrom: String?
					if (_stmt.isNull(_columnIndexOfDepartureFrom)) {
						_tmpDepartureFrom = null
					} else {
						_tmpDepartureFrom = _stmt.getText(_columnIndexOfDepartureFrom)
					}
					val _tmpTransOrderId: Int
					_tmpTransOrderId = _stmt.getLong(_columnIndexOfTransOrderId).toInt()
					val _tmpTransOrderType: Int
					_tmpTransOrderType = _stmt.getLong(_columnIndexOfTransOrderType).toInt()
					val _tmpAdditionalServices: List<AdditionalService>?
					val _tmp_10: String?
					if (_stmt.isNull(_columnIndexOfAdditionalServices)) {
						_tmp_10 = null
					} else {
						_tmp_10 = _stmt.getText(_columnIndexOfAdditionalServices)
					}
					_tmpAdditionalServices = additionalServicesConverter.fromJson(_tmp_10)
					val _tmpAdultsAmount: Int
					_tmpAdultsAmount = _stmt.getLong(_columnIndexOfAdultsAmount).toInt()
					val _tmpChildrenAmount: Int
					_tmpChildrenAmount = _stmt.getLong(_columnIndexOfChildrenAmount).toInt()
					val _tmpBookerNumber: String?
					if (_stmt.isNull(_columnIndexOfBookerNumber)) {
						_tmpBookerNumber = null
					} else {
						_tmpBookerNumber = _stmt.getText(_columnIndexOfBookerNumber)
					}
					val _tmpTollRoad: Boolean
					val _tmp_11: Int
					_tmp_11 = _stmt.getLong(_columnIndexOfTollRoad).toInt()
					_tmpTollRoad = _tmp_11 != 0
					val _tmpIsCurrentTrip: Boolean
					val _tmp_12: Int
					_tmp_12 = _stmt.getLong(_columnIndexOfIsCurrentTrip).toInt()
					_tmpIsCurrentTrip = _tmp_12 != 0
					val _tmpAssessment: Int
					_tmpAssessment = _stmt.getLong(_columnIndexOfAssessment).toInt()
					val _tmpCanReview: Boolean
					val _tmp_13: Int
					_tmp_13 = _stmt.getLong(_columnIndexOfCanReview).toInt()
					_tmpCanReview = _tmp_13 != 0
					val _tmpIsRalneNix: Boolean
					val _tmp_14: Int
					_tmp_14 = _stmt.getLong(_columnIndexOfIsRalneNix).toInt()
					_tmpIsRalneNix = _tmp_14 != 0
					val _tmpTripDurationSec: Long
					_tmpTripDurationSec = _stmt.getLong(_columnIndexOfTripDurationSec)
					val _tmpCanEditAssessment: Boolean
					val _tmp_15: Int
					_tmp_15 = _stmt.getLong(_columnIndexOfCanEditAssessment).toInt()
					_tmpCanEditAssessment = _tmp_15 != 0
					// Same 44 positional arguments as in the other mappings.
					_item = Trip(_tmpId,_tmpStatus,_tmpComment,_tmpHistories,_tmpClients,_tmpRoutes,_tmpCity,_tmpNumber,_tmpDispatcherPhone,_tmpDispatcherPhoneStr,_tmpTripTime,_tmpType,_tmpUpdatedAt,_tmpDriverActiveChat,_tmpIsPseudoStatus,_tmpTripTimeFloat,_tmpCarClassId,_tmpCarId,_tmpDriverId,_tmpDispatcherId,_tmpStartPoint,_tmpFinishPoint,_tmpTextTablet,_tmpMeetingPoint,_tmpAmountPassengers,_tmpStartTime,_tmpUtcTime,_tmpCarClass,_tmpCustomDriver,_tmpArrivalTo,_tmpDepartureFrom,_tmpTransOrderId,_tmpTransOrderType,_tmpAdditionalServices,_tmpAdultsAmount,_tmpChildrenAmount,_tmpBookerNumber,_tmpTollRoad,_tmpIsCurrentTrip,_tmpAssessment,_tmpCanReview,_tmpIsRalneNix,_tmpTripDurationSec,_tmpCanEditAssessment)
					_result.add(_item)
				}
				// The list keeps the ascending startTime order from the SQL.
				return@createSingle _result
			} finally {
				// Released after the last row, or as soon as a lookup or converter throws.
				_stmt.close()
			}
		}
	}

	/**
	 * Builds a PagingSource over trips with status 6 or 7, latest startTime first, through
	 * TripListLoaderThree. It uses the same status set as getAllTrips with the opposite sort
	 * direction, and it does not filter on isCurrentTrip, unlike getCurrentTrip.
	 */
	override fun observeCurrentTrip(): PagingSource<Int, Trip> {
		// In descending order, rows with a NULL startTime come after all dated rows.
		val _sql: String = "SELECT * FROM Trip WHERE Trip.status = 6 or Trip.status = 7 ORDER BY Trip.startTime DESC"
		// Receives the query, this DAO, the database and an array holding the table name; this
		// method itself runs no SQL.
		return TripListLoaderThree(RoomRawQuery(_sql),this,database,arrayOf("Trip"))
	}
}
