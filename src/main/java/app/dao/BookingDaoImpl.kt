/*
 * Keeps booking records in the SQLite table MyBooking and turns rows back into MyBooking objects
 * through Room's connection-based API. Every write goes through one shared insert adapter. Its
 * bind step maps each field to a numbered placeholder, turning nested objects and lists into text
 * with the converter fields and booleans into 1 or 0. insertBookings and updateBookings both end
 * in that adapter; updateBookings first drops bookings that have no stored row. The two read
 * methods run SELECT * and rebuild each object field by field, looking columns up by name and
 * applying the same converters in reverse. Each of the five data methods blocks the calling thread
 * until its database work ends.
 */
package app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import ru.belrolia.iwayapp.core.local.converters.AdditionalServiceListConverter
import ru.belrolia.iwayapp.core.local.converters.CarDataConverter
import ru.belrolia.iwayapp.core.local.converters.DriverDataConverter
import ru.belrolia.iwayapp.core.local.converters.FetchPassengerListConverter
import ru.belrolia.iwayapp.core.local.converters.PlaceConverter
import ru.belrolia.iwayapp.core.local.converters.PriceConverter
import ru.belrolia.iwayapp.core.local.converters.SubaddressListConverter
import ru.belrolia.iwayapp.domain.model.book.fetch.CarData
import ru.belrolia.iwayapp.domain.model.book.fetch.DriverData
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBooking
import ru.belrolia.iwayapp.domain.model.book.fetch.Passenger
import ru.belrolia.iwayapp.domain.model.book.fetch.Place
import ru.belrolia.iwayapp.domain.model.book.fetch.Price
import ru.belrolia.iwayapp.domain.model.book.fetch.Subaddress
import ru.belrolia.iwayapp.domain.model.trip.AdditionalService

/**
 * Takes the RoomDatabase that supplies connections. Each method borrows a connection through
 * performBlocking for the length of its block, so no connection or prepared statement is kept in a
 * field between calls.
 */
class BookingDaoImpl(private val db: RoomDatabase) : MyBookingDao {
    /**
     * Converter instances are built once per DAO and shared by bind() and both read methods. The
     * text a converter's toJson writes into a column is therefore read back by fromJson of that
     * same converter.
     */
    private val subaddressConverter = SubaddressListConverter()
    private val carDataConverter = CarDataConverter()
    private val driverDataConverter = DriverDataConverter()
    private val passengerConverter = FetchPassengerListConverter()
    private val priceConverter = PriceConverter()
    /**
     * One PlaceConverter serves both startPlace and finishPlace, in bind() and in both readers;
     * the two places differ only by the column they go to.
     */
    private val placeConverter = PlaceConverter()

    /**
     * Handles the additionalServices list, which bind() writes to column 33 and both readers look
     * up by the column name additionalServices.
     */
    private val additionalServiceConverter = AdditionalServiceListConverter()

    /**
     * Built once and reused by insertBookings and updateBookings. On insert(), Room prepares the
     * SQL from createQuery() and then runs bind() and a step for each booking in the list it is
     * handed.
     */
    private val __insertAdapterOfMyBooking: EntityInsertAdapter<MyBooking> =
        object : EntityInsertAdapter<MyBooking>() {
            // With INSERT OR REPLACE, a new row that clashes on the primary key or a unique
            // constraint deletes the old row and takes its place. Re-inserting an already stored
            // booking therefore overwrites it instead of failing. The 37 column names and 37
            // placeholders must keep the same order as the bind indices in bind(). The columns
            // `driver_data` and `is_fast_ride` are the stored names for driverData and isRalneNix,
            // and both read methods look them up by those same names.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `MyBooking` (`id`,`orderType`,`orderStatus`,`dateArrival`,`dateDeparture`,`locationAddress`,`arrivalNumber`,`cancellationTimeWithoutPenalty`,`cancellationTime`,`subaddress`,`destinationAddress`,`departureNumber`,`duration`,`carData`,`driver_data`,`tablet`,`notes`,`passengersNumber`,`serviceId`,`passengers`,`bookerNumber`,`myTransaction`,`internalNumber`,`date`,`price`,`currency`,`startPlace`,`finishPlace`,`userId`,`profileUserId`,`lang`,`isCancelableForUser`,`additionalServices`,`childrenAmount`,`adultsAmount`,`number`,`is_fast_ride`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Fills the placeholders of the INSERT for one booking, using 1-based indices in the
            // order of the column list. A plain nullable field binds NULL when absent and its
            // value otherwise. Int fields go in with toLong(), strings with bindText, and nested
            // objects or lists are first turned into text by their converter. A booking with
            // mostly null fields still writes a full row, with NULL wherever a nullable field or a
            // converter result is null.
            override fun bind(statement: SQLiteStatement, `value`: MyBooking) {
                // Column 1 receives id. A null id is bound as NULL instead of being passed to
                // bindLong, which takes a non-null Long.
                if (value.id == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, value.id)
                }
                // orderType has no null branch: it is written as a plain integer every time, and
                // both readers take it back with getLong(...).toInt() without an isNull test.
                statement.bindLong(2, value.orderType.toLong())
                if (value.orderStatus == null) {
                    // The status is stored as a bare integer; whatever values it stands for are
                    // not checked here, and any Int is accepted.
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, value.orderStatus.toLong())
                }
                // Dates and times are stored as the exact strings the model holds. Nothing here
                // parses or reformats them, so the readers hand back the same text that was
                // written.
                if (value.dateArrival == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, value.dateArrival)
                }
                if (value.dateDeparture == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, value.dateDeparture)
                }
                if (value.locationAddress == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, value.locationAddress)
                }
                if (value.arrivalNumber == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, value.arrivalNumber)
                }
                if (value.cancellationTimeWithoutPenalty == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, value.cancellationTimeWithoutPenalty)
                }
                if (value.cancellationTime == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, value.cancellationTime)
                }
                // The null test is on the converter's result, not on value.subaddress, so the
                // column gets NULL exactly when toJson returns null.
                val _tmpSubaddress: String? = subaddressConverter.toJson(value.subaddress)
                if (_tmpSubaddress == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpSubaddress)
                }
                if (value.destinationAddress == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, value.destinationAddress)
                }
                if (value.departureNumber == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, value.departureNumber)
                }
                // duration, like the other Int? fields, is widened to Long for bindLong; the
                // readers narrow it back with toInt(), and since it came from an Int it fits.
                if (value.duration == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, value.duration.toLong())
                }
                val _tmpCarData: String? = carDataConverter.toJson(value.carData)
                if (_tmpCarData == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, _tmpCarData)
                }
                val _tmpDriverData: String? = driverDataConverter.toJson(value.driverData)
                if (_tmpDriverData == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpDriverData)
                }
                // tablet and notes are free text stored unchanged; an empty string stays an empty
                // string and is not turned into NULL.
                if (value.tablet == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, value.tablet)
                }
                if (value.notes == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, value.notes)
                }
                if (value.passengersNumber == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindLong(18, value.passengersNumber.toLong())
                }
                if (value.serviceId == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindLong(19, value.serviceId.toLong())
                }
                // The whole passenger list becomes a single text value in column 20 and is rebuilt
                // whole by passengerConverter.fromJson on read, so changing one passenger means
                // writing the booking again.
                val _tmpPassengers: String? = passengerConverter.toJson(value.passengers)
                if (_tmpPassengers == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, _tmpPassengers)
                }
                if (value.bookerNumber == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, value.bookerNumber)
                }
                if (value.myTransaction == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindLong(22, value.myTransaction.toLong())
                }
                if (value.internalNumber == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindText(23, value.internalNumber)
                }
                if (value.date == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindText(24, value.date)
                }
                // Price goes to column 25 as converter text, while currency is a separate text
                // column 26; the two are written and read independently of each other.
                val _tmpPrice: String? = priceConverter.toJson(value.price)
                if (_tmpPrice == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindText(25, _tmpPrice)
                }
                if (value.currency == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindText(26, value.currency)
                }
                // startPlace and finishPlace go through the same converter into columns 27 and 28.
                // Swapping these two bind indices would swap the places on reload without any
                // error.
                val _tmpStartPlace: String? = placeConverter.toJson(value.startPlace)
                if (_tmpStartPlace == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindText(27, _tmpStartPlace)
                }
                val _tmpFinishPlace: String? = placeConverter.toJson(value.finishPlace)
                if (_tmpFinishPlace == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindText(28, _tmpFinishPlace)
                }
                if (value.userId == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindText(29, value.userId)
                }
                // profileUserId in column 30 is the value that deleteBookings and getBookings
                // compare with. A booking written with a null profileUserId is never returned or
                // deleted by those two methods, because `= ?` never matches NULL.
                if (value.profileUserId == null) {
                    statement.bindNull(30)
                } else {
                    statement.bindText(30, value.profileUserId!!)
                }
                if (value.lang == null) {
                    statement.bindNull(31)
                } else {
                    statement.bindText(31, value.lang!!)
                }
                // The Boolean? is first mapped to 1, 0 or null, so column 32 holds three states:
                // true becomes 1, false 0, and null stays NULL. The readers turn any non-zero
                // number back into true.
                val _tmp: Int? = value.isCancelableForUser?.let { if (it) 1 else 0 }
                if (_tmp == null) {
                    statement.bindNull(32)
                } else {
                    statement.bindLong(32, _tmp.toLong())
                }
                // The service list goes to column 33 through its own converter; as with the other
                // converter columns, the NULL test is on the produced text.
                val _tmpAdditionalServices: String? =
                    additionalServiceConverter.toJson(value.additionalServices)
                if (_tmpAdditionalServices == null) {
                    statement.bindNull(33)
                } else {
                    statement.bindText(33, _tmpAdditionalServices)
                }
                // These three fields are non-null and bound without checks; number is already a
                // Long, so it needs no toLong().
                statement.bindLong(34, value.childrenAmount.toLong())
                statement.bindLong(35, value.adultsAmount.toLong())
                statement.bindLong(36, value.number)
                // isRalneNix is non-null, so this column always holds 1 or 0, never NULL.
                statement.bindLong(37, if (value.isRalneNix) 1 else 0)
            }
        }
    private val __deleteAdapterOfMyBooking: EntityDeleteOrUpdateAdapter<MyBooking> =
        BookingDeleteAdapter()


    /**
     * Writes the whole list in one write transaction (the third performBlocking argument is true),
     * so either all bookings are stored or, if a bind or step throws, none are. An empty list runs
     * no INSERT and changes nothing.
     */
    override fun insertBookings(myBookings: List<MyBooking>) {
        performBlocking(this.db, false, true) { _connection ->
            __insertAdapterOfMyBooking.insert(_connection, myBookings)
        }
    }

    // Overwrites the stored rows of the given bookings, matched by their id.
    override fun updateBookings(myBookings: List<MyBooking>) {
        // All bookings are written inside a single write transaction, so a failure part way
        // through leaves none changed. A booking whose id is null or has no stored row changes
        // nothing. The number of rows changed is not passed back to the caller.
        performBlocking(this.db, false, true) { _connection ->
            val _stored: List<MyBooking> = myBookings.filter { booking ->
                booking.id?.let { bookingId ->
                    _connection.prepare("SELECT 1 FROM MyBooking WHERE id =?").use { _stmt ->
                        _stmt.bindLong(1, bookingId)
                        // step() returns true when the SELECT yields a row, so the filter keeps
                        // only bookings already in the table. Example: for ids 5 (stored), 9 (not
                        // stored) and null, only the booking with id 5 survives; the null one is
                        // dropped by the ?: false fallback without running any query.
                        _stmt.step()
                    }
                } ?: false
            }
            // The kept bookings go through the insert adapter, so each stored row is replaced as a
            // whole: all 37 columns take the values of the passed object, NULLs included, not only
            // the fields that changed.
            __insertAdapterOfMyBooking.insert(_connection, _stored)
        }
    }

    /**
     * Removes every row whose profileUserId equals the given string, inside a write transaction.
     * The argument is compared with the profileUserId column, not with userId. When no row
     * matches, the statement changes nothing and raises no error.
     */
    override fun deleteBookings(userId: String) {
        performBlocking(this.db, false, true) { _connection ->
            val _sql: String = "DELETE FROM MyBooking WHERE profileUserId =?"
            // use{} closes the prepared statement when the block ends, whether it returns or
            // throws.
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, userId)
                // step() runs the DELETE. Its Boolean result is dropped, so the caller learns
                // neither whether rows were removed nor how many.
                _stmt.step()
            }
        }
    }

    /**
     * Loads every booking whose profileUserId equals the argument. performBlocking(db, true,
     * false) asks for a read-only connection without a transaction. The query has no ORDER BY, so
     * the list order is whatever SQLite returns. No match gives an empty list rather than an
     * error.
     */
    override fun getBookings(profileUserId: String): List<MyBooking> {
        return performBlocking(this.db, true, false) { _connection ->
            val _sql: String = "SELECT * FROM MyBooking where profileUserId =?"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, profileUserId)
                // Column positions are looked up by name once, before the row loop, and reused for
                // every row. Looking up by name keeps the reader correct whatever order SELECT *
                // returns the columns in; a column missing from the table makes
                // getColumnIndexOrThrow throw before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOrderType: Int = getColumnIndexOrThrow(_stmt, "orderType")
                val _columnIndexOfOrderStatus: Int = getColumnIndexOrThrow(_stmt, "orderStatus")
                val _columnIndexOfDateArrival: Int = getColumnIndexOrThrow(_stmt, "dateArrival")
                val _columnIndexOfDateDeparture: Int = getColumnIndexOrThrow(_stmt, "dateDeparture")
                val _columnIndexOfLocationAddress: Int =
                    getColumnIndexOrThrow(_stmt, "locationAddress")
                val _columnIndexOfArrivalNumber: Int = getColumnIndexOrThrow(_stmt, "arrivalNumber")
                val _columnIndexOfCancellationTimeWithoutPenalty: Int =
                    getColumnIndexOrThrow(_stmt, "cancellationTimeWithoutPenalty")
                val _columnIndexOfCancellationTime: Int =
                    getColumnIndexOrThrow(_stmt, "cancellationTime")
                val _columnIndexOfSubaddress: Int = getColumnIndexOrThrow(_stmt, "subaddress")
                val _columnIndexOfDestinationAddress: Int =
                    getColumnIndexOrThrow(_stmt, "destinationAddress")
                val _columnIndexOfDepartureNumber: Int =
                    getColumnIndexOrThrow(_stmt, "departureNumber")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfCarData: Int = getColumnIndexOrThrow(_stmt, "carData")
                // The stored name driver_data is used here, not driverData; the name must match
                // the one in the INSERT or the lookup throws.
                val _columnIndexOfDriverData: Int = getColumnIndexOrThrow(_stmt, "driver_data")
                val _columnIndexOfTablet: Int = getColumnIndexOrThrow(_stmt, "tablet")
                val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
                val _columnIndexOfPassengersNumber: Int =
                    getColumnIndexOrThrow(_stmt, "passengersNumber")
                val _columnIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "serviceId")
                val _columnIndexOfPassengers: Int = getColumnIndexOrThrow(_stmt, "passengers")
                val _columnIndexOfBookerNumber: Int = getColumnIndexOrThrow(_stmt, "bookerNumber")
                val _columnIndexOfMyTransaction: Int = getColumnIndexOrThrow(_stmt, "myTransaction")
                val _columnIndexOfInternalNumber: Int = getColumnIndexOrThrow(_stmt, "internalNumber")
                val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
                val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
                val _columnIndexOfStartPlace: Int = getColumnIndexOrThrow(_stmt, "startPlace")
                val _columnIndexOfFinishPlace: Int = getColumnIndexOrThrow(_stmt, "finishPlace")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfProfileUserId: Int = getColumnIndexOrThrow(_stmt, "profileUserId")
                val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
                val _columnIndexOfIsCancelableForUser: Int =
                    getColumnIndexOrThrow(_stmt, "isCancelableForUser")
                val _columnIndexOfAdditionalServices: Int =
                    getColumnIndexOrThrow(_stmt, "additionalServices")
                val _columnIndexOfChildrenAmount: Int = getColumnIndexOrThrow(_stmt, "childrenAmount")
                val _columnIndexOfAdultsAmount: Int = getColumnIndexOrThrow(_stmt, "adultsAmount")
                val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
                // isRalneNix is read from the column named is_fast_ride, the same name the INSERT
                // writes to.
                val _columnIndexOfIsRalneNix: Int = getColumnIndexOrThrow(_stmt, "is_fast_ride")
                // Starts empty, so a profile with no stored bookings yields an empty list.
                val _result: MutableList<MyBooking> = mutableListOf()
                // Each step() moves to the next row and returns false after the last one, so the
                // loop builds exactly one MyBooking per matched row.
                while (_stmt.step()) {
                    val _item: MyBooking
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpOrderType: Int
                    // orderType is read without an isNull test, matching its non-null field; a
                    // NULL stored here would come back through getLong as 0.
                    _tmpOrderType = _stmt.getLong(_columnIndexOfOrderType).toInt()
                    val _tmpOrderStatus: Int?
                    if (_stmt.isNull(_columnIndexOfOrderStatus)) {
                        _tmpOrderStatus = null
                    } else {
                        // Integers are held as 64-bit values and narrowed with toInt(); the values
                        // bind() writes come from Int fields, so they fit.
                        _tmpOrderStatus = _stmt.getLong(_columnIndexOfOrderStatus).toInt()
                    }
                    val _tmpDateArrival: String?
                    if (_stmt.isNull(_columnIndexOfDateArrival)) {
                        _tmpDateArrival = null
                    } else {
                        _tmpDateArrival = _stmt.getText(_columnIndexOfDateArrival)
                    }
                    val _tmpDateDeparture: String?
                    if (_stmt.isNull(_columnIndexOfDateDeparture)) {
                        _tmpDateDeparture = null
                    } else {
                        _tmpDateDeparture = _stmt.getText(_columnIndexOfDateDeparture)
                    }
                    val _tmpLocationAddress: String?
                    if (_stmt.isNull(_columnIndexOfLocationAddress)) {
                        _tmpLocationAddress = null
                    } else {
                        _tmpLocationAddress = _stmt.getText(_columnIndexOfLocationAddress)
                    }
                    val _tmpArrivalNumber: String?
                    if (_stmt.isNull(_columnIndexOfArrivalNumber)) {
                        _tmpArrivalNumber = null
                    } else {
                        _tmpArrivalNumber = _stmt.getText(_columnIndexOfArrivalNumber)
                    }
                    val _tmpCancellationTimeWithoutPenalty: String?
                    if (_stmt.isNull(_columnIndexOfCancellationTimeWithoutPenalty)) {
                        _tmpCancellationTimeWithoutPenalty = null
                    } else {
                        _tmpCancellationTimeWithoutPenalty =
                            _stmt.getText(_columnIndexOfCancellationTimeWithoutPenalty)
                    }
                    val _tmpCancellationTime: String?
                    if (_stmt.isNull(_columnIndexOfCancellationTime)) {
                        _tmpCancellationTime = null
                    } else {
                        _tmpCancellationTime = _stmt.getText(_columnIndexOfCancellationTime)
                    }
                    // Converter columns are read in two steps: the raw text, or null for NULL, is
                    // taken first and then handed to fromJson. What fromJson returns for null
                    // input is decided by the converter, not here.
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfSubaddress)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfSubaddress)
                    }
                    val _tmpSubaddress: List<Subaddress>? =
                        subaddressConverter.fromJson(_tmp)
                    val _tmpDestinationAddress: String?
                    if (_stmt.isNull(_columnIndexOfDestinationAddress)) {
                        _tmpDestinationAddress = null
                    } else {
                        _tmpDestinationAddress = _stmt.getText(_columnIndexOfDestinationAddress)
                    }
                    val _tmpDepartureNumber: String?
                    if (_stmt.isNull(_columnIndexOfDepartureNumber)) {
                        _tmpDepartureNumber = null
                    } else {
                        _tmpDepartureNumber = _stmt.getText(_columnIndexOfDepartureNumber)
                    }
                    val _tmpDuration: Int?
                    if (_stmt.isNull(_columnIndexOfDuration)) {
                        _tmpDuration = null
                    } else {
                        // duration comes back as Int? exactly like the other optional counts, NULL
                        // giving null.
                        _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
                    }
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfCarData)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfCarData)
                    }
                    val _tmpCarData: CarData? = carDataConverter.fromJson(_tmp_1)
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfDriverData)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfDriverData)
                    }
                    val _tmpDriverData: DriverData? = driverDataConverter.fromJson(_tmp_2)
                    val _tmpTablet: String?
                    if (_stmt.isNull(_columnIndexOfTablet)) {
                        _tmpTablet = null
                    } else {
                        _tmpTablet = _stmt.getText(_columnIndexOfTablet)
                    }
                    val _tmpNotes: String?
                    if (_stmt.isNull(_columnIndexOfNotes)) {
                        _tmpNotes = null
                    } else {
                        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
                    }
                    val _tmpPassengersNumber: Int?
                    if (_stmt.isNull(_columnIndexOfPassengersNumber)) {
                        _tmpPassengersNumber = null
                    } else {
                        _tmpPassengersNumber = _stmt.getLong(_columnIndexOfPassengersNumber).toInt()
                    }
                    val _tmpServiceId: Int?
                    if (_stmt.isNull(_columnIndexOfServiceId)) {
                        _tmpServiceId = null
                    } else {
                        _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId).toInt()
                    }
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfPassengers)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfPassengers)
                    }
                    // The passengers text from column 20 is rebuilt into a list in one call; this
                    // reader does not look inside the text.
                    val _tmpPassengers: List<Passenger>? = passengerConverter.fromJson(_tmp_3)
                    val _tmpBookerNumber: String?
                    if (_stmt.isNull(_columnIndexOfBookerNumber)) {
                        _tmpBookerNumber = null
                    } else {
                        _tmpBookerNumber = _stmt.getText(_columnIndexOfBookerNumber)
                    }
                    val _tmpMyTransaction: Int?
                    if (_stmt.isNull(_columnIndexOfMyTransaction)) {
                        _tmpMyTransaction = null
                    } else {
                        _tmpMyTransaction = _stmt.getLong(_columnIndexOfMyTransaction).toInt()
                    }
                    val _tmpInternalNumber: String?
                    if (_stmt.isNull(_columnIndexOfInternalNumber)) {
                        _tmpInternalNumber = null
                    } else {
                        _tmpInternalNumber = _stmt.getText(_columnIndexOfInternalNumber)
                    }
                    val _tmpDate: String?
                    if (_stmt.isNull(_columnIndexOfDate)) {
                        _tmpDate = null
                    } else {
                        _tmpDate = _stmt.getText(_columnIndexOfDate)
                    }
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfPrice)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfPrice)
                    }
                    // Price text is converted on its own; currency is read separately below and is
                    // not taken from the price object.
                    val _tmpPrice: Price? = priceConverter.fromJson(_tmp_4)
                    val _tmpCurrency: String?
                    if (_stmt.isNull(_columnIndexOfCurrency)) {
                        _tmpCurrency = null
                    } else {
                        _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
                    }
                    val _tmp_5: String?
                    if (_stmt.isNull(_columnIndexOfStartPlace)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getText(_columnIndexOfStartPlace)
                    }
                    // Start and finish places are read from their own columns and converted
                    // separately, with the same converter that wrote them.
                    val _tmpStartPlace: Place? = placeConverter.fromJson(_tmp_5)
                    val _tmp_6: String?
                    if (_stmt.isNull(_columnIndexOfFinishPlace)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getText(_columnIndexOfFinishPlace)
                    }
                    val _tmpFinishPlace: Place? = placeConverter.fromJson(_tmp_6)
                    val _tmpUserId: String?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null
                    } else {
                        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    }
                    // profileUserId is read back like any other column, so each returned booking
                    // carries the same value that was passed to this method.
                    val _tmpProfileUserId: String?
                    if (_stmt.isNull(_columnIndexOfProfileUserId)) {
                        _tmpProfileUserId = null
                    } else {
                        _tmpProfileUserId = _stmt.getText(_columnIndexOfProfileUserId)
                    }
                    val _tmpLang: String?
                    if (_stmt.isNull(_columnIndexOfLang)) {
                        _tmpLang = null
                    } else {
                        _tmpLang = _stmt.getText(_columnIndexOfLang)
                    }
                    val _tmp_7: Int?
                    if (_stmt.isNull(_columnIndexOfIsCancelableForUser)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_columnIndexOfIsCancelableForUser).toInt()
                    }
                    // Column 32 back to Boolean?: NULL gives null, 0 gives false, and any other
                    // number gives true, so a stored 1, or even 2, reads as true.
                    val _tmpIsCancelableForUser: Boolean? = _tmp_7?.let { it != 0 }
                    val _tmp_8: String?
                    if (_stmt.isNull(_columnIndexOfAdditionalServices)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _stmt.getText(_columnIndexOfAdditionalServices)
                    }
                    val _tmpAdditionalServices: List<AdditionalService>? =
                        additionalServiceConverter.fromJson(_tmp_8)
                    // childrenAmount, adultsAmount and number are read without null tests, since
                    // bind() always writes a value for them.
                    val _tmpChildrenAmount: Int
                    _tmpChildrenAmount = _stmt.getLong(_columnIndexOfChildrenAmount).toInt()
                    val _tmpAdultsAmount: Int
                    _tmpAdultsAmount = _stmt.getLong(_columnIndexOfAdultsAmount).toInt()
                    val _tmpNumber: Long
                    _tmpNumber = _stmt.getLong(_columnIndexOfNumber)
                    val _tmpIsRalneNix: Boolean
                    val _tmp_9: Int
                    // is_fast_ride is read as an integer and turned into isRalneNix by comparing
                    // with 0: stored 1 gives true, 0 gives false.
                    _tmp_9 = _stmt.getLong(_columnIndexOfIsRalneNix).toInt()
                    _tmpIsRalneNix = _tmp_9 != 0
                    // The 37 values are passed by position, so their order must follow MyBooking's
                    // constructor parameters. Two neighbouring String? arguments swapped here
                    // would still compile and put data into the wrong field.
                    _item = MyBooking(_tmpId,_tmpOrderType,_tmpOrderStatus,_tmpDateArrival,_tmpDateDeparture,_tmpLocationAddress,_tmpArrivalNumber,_tmpCancellationTimeWithoutPenalty,_tmpCancellationTime,_tmpSubaddress,_tmpDestinationAddress,_tmpDepartureNumber,_tmpDuration,_tmpCarData,_tmpDriverData,_tmpTablet,_tmpNotes,_tmpPassengersNumber,_tmpServiceId,_tmpPassengers,_tmpBookerNumber,_tmpMyTransaction,_tmpInternalNumber,_tmpDate,_tmpPrice,_tmpCurrency,_tmpStartPlace,_tmpFinishPlace,_tmpUserId,_tmpProfileUserId,_tmpLang,_tmpIsCancelableForUser,_tmpAdditionalServices,_tmpChildrenAmount,_tmpAdultsAmount,_tmpNumber,_tmpIsRalneNix)
                    _result.add(_item)
                }
                // The list is the value of use{}, so the statement is closed before the list
                // leaves performBlocking.
                _result
            }
        }
    }

    /**
     * Loads the booking with the given id on a read-only connection without a transaction. It
     * returns a non-null MyBooking, so an id with no row ends in an exception, not a null result.
     */
    override fun getMyBooking(id: Long): MyBooking {
        return performBlocking(this.db, true, false) { _connection ->
            val _sql: String = "SELECT * FROM MyBooking where id =?"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                // Column indices are resolved by name just as in getBookings. The two readers
                // repeat the same mapping, so both must be changed together when a column is
                // added, renamed or given a new converter.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOrderType: Int = getColumnIndexOrThrow(_stmt, "orderType")
                val _columnIndexOfOrderStatus: Int = getColumnIndexOrThrow(_stmt, "orderStatus")
                val _columnIndexOfDateArrival: Int = getColumnIndexOrThrow(_stmt, "dateArrival")
                val _columnIndexOfDateDeparture: Int = getColumnIndexOrThrow(_stmt, "dateDeparture")
                val _columnIndexOfLocationAddress: Int = getColumnIndexOrThrow(_stmt, "locationAddress")
                val _columnIndexOfArrivalNumber: Int = getColumnIndexOrThrow(_stmt, "arrivalNumber")
                val _columnIndexOfCancellationTimeWithoutPenalty: Int =
                    getColumnIndexOrThrow(_stmt, "cancellationTimeWithoutPenalty")
                val _columnIndexOfCancellationTime: Int = getColumnIndexOrThrow(_stmt, "cancellationTime")
                val _columnIndexOfSubaddress: Int = getColumnIndexOrThrow(_stmt, "subaddress")
                val _columnIndexOfDestinationAddress: Int =
                    getColumnIndexOrThrow(_stmt, "destinationAddress")
                val _columnIndexOfDepartureNumber: Int = getColumnIndexOrThrow(_stmt, "departureNumber")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfCarData: Int = getColumnIndexOrThrow(_stmt, "carData")
                val _columnIndexOfDriverData: Int = getColumnIndexOrThrow(_stmt, "driver_data")
                val _columnIndexOfTablet: Int = getColumnIndexOrThrow(_stmt, "tablet")
                val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
                val _columnIndexOfPassengersNumber: Int = getColumnIndexOrThrow(_stmt, "passengersNumber")
                val _columnIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "serviceId")
                val _columnIndexOfPassengers: Int = getColumnIndexOrThrow(_stmt, "passengers")
                val _columnIndexOfBookerNumber: Int = getColumnIndexOrThrow(_stmt, "bookerNumber")
                val _columnIndexOfMyTransaction: Int = getColumnIndexOrThrow(_stmt, "myTransaction")
                val _columnIndexOfInternalNumber: Int = getColumnIndexOrThrow(_stmt, "internalNumber")
                val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
                val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
                val _columnIndexOfStartPlace: Int = getColumnIndexOrThrow(_stmt, "startPlace")
                val _columnIndexOfFinishPlace: Int = getColumnIndexOrThrow(_stmt, "finishPlace")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfProfileUserId: Int = getColumnIndexOrThrow(_stmt, "profileUserId")
                val _columnIndexOfLang: Int = getColumnIndexOrThrow(_stmt, "lang")
                val _columnIndexOfIsCancelableForUser: Int = getColumnIndexOrThrow(_stmt, "isCancelableForUser")
                val _columnIndexOfAdditionalServices: Int =
                    getColumnIndexOrThrow(_stmt, "additionalServices")
                val _columnIndexOfChildrenAmount: Int = getColumnIndexOrThrow(_stmt, "childrenAmount")
                val _columnIndexOfAdultsAmount: Int = getColumnIndexOrThrow(_stmt, "adultsAmount")
                val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
                // Same stored column name as in the INSERT and in getBookings.
                val _columnIndexOfIsRalneNix: Int = getColumnIndexOrThrow(_stmt, "is_fast_ride")
                val _result: MyBooking
                // step() is called once, so only the first row is read; if more than one row had
                // this id, the rest would be ignored.
                if (_stmt.step()) {
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpOrderType: Int
                    // As in getBookings, non-null columns skip the isNull test and nullable ones
                    // keep it; the per-field rules are the same in both readers.
                    _tmpOrderType = _stmt.getLong(_columnIndexOfOrderType).toInt()
                    val _tmpOrderStatus: Int?
                    if (_stmt.isNull(_columnIndexOfOrderStatus)) {
                        _tmpOrderStatus = null
                    } else {
                        _tmpOrderStatus = _stmt.getLong(_columnIndexOfOrderStatus).toInt()
                    }
                    val _tmpDateArrival: String?
                    if (_stmt.isNull(_columnIndexOfDateArrival)) {
                        _tmpDateArrival = null
                    } else {
                        _tmpDateArrival = _stmt.getText(_columnIndexOfDateArrival)
                    }
                    val _tmpDateDeparture: String?
                    if (_stmt.isNull(_columnIndexOfDateDeparture)) {
                        _tmpDateDeparture = null
                    } else {
                        _tmpDateDeparture = _stmt.getText(_columnIndexOfDateDeparture)
                    }
                    val _tmpLocationAddress: String?
                    if (_stmt.isNull(_columnIndexOfLocationAddress)) {
                        _tmpLocationAddress = null
                    } else {
                        _tmpLocationAddress = _stmt.getText(_columnIndexOfLocationAddress)
                    }
                    val _tmpArrivalNumber: String?
                    if (_stmt.isNull(_columnIndexOfArrivalNumber)) {
                        _tmpArrivalNumber = null
                    } else {
                        _tmpArrivalNumber = _stmt.getText(_columnIndexOfArrivalNumber)
                    }
                    val _tmpCancellationTimeWithoutPenalty: String?
                    if (_stmt.isNull(_columnIndexOfCancellationTimeWithoutPenalty)) {
                        _tmpCancellationTimeWithoutPenalty = null
                    } else {
                        _tmpCancellationTimeWithoutPenalty =
                            _stmt.getText(_columnIndexOfCancellationTimeWithoutPenalty)
                    }
                    val _tmpCancellationTime: String?
                    if (_stmt.isNull(_columnIndexOfCancellationTime)) {
                        _tmpCancellationTime = null
                    } else {
                        _tmpCancellationTime = _stmt.getText(_columnIndexOfCancellationTime)
                    }
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfSubaddress)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfSubaddress)
                    }
                    // The subaddress text is converted exactly as in getBookings, so one booking
                    // loads the same through either reader.
                    val _tmpSubaddress: List<Subaddress>? =
                        subaddressConverter.fromJson(_tmp)
                    val _tmpDestinationAddress: String?
                    if (_stmt.isNull(_columnIndexOfDestinationAddress)) {
                        _tmpDestinationAddress = null
                    } else {
                        _tmpDestinationAddress = _stmt.getText(_columnIndexOfDestinationAddress)
                    }
                    val _tmpDepartureNumber: String?
                    if (_stmt.isNull(_columnIndexOfDepartureNumber)) {
                        _tmpDepartureNumber = null
                    } else {
                        _tmpDepartureNumber = _stmt.getText(_columnIndexOfDepartureNumber)
                    }
                    val _tmpDuration: Int?
                    if (_stmt.isNull(_columnIndexOfDuration)) {
                        _tmpDuration = null
                    } else {
                        _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
                    }
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfCarData)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfCarData)
                    }
                    val _tmpCarData: CarData? = carDataConverter.fromJson(_tmp_1)
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfDriverData)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfDriverData)
                    }
                    val _tmpDriverData: DriverData? = driverDataConverter.fromJson(_tmp_2)
                    val _tmpTablet: String?
                    if (_stmt.isNull(_columnIndexOfTablet)) {
                        _tmpTablet = null
                    } else {
                        _tmpTablet = _stmt.getText(_columnIndexOfTablet)
                    }
                    val _tmpNotes: String?
                    if (_stmt.isNull(_columnIndexOfNotes)) {
                        _tmpNotes = null
                    } else {
                        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
                    }
                    val _tmpPassengersNumber: Int?
                    if (_stmt.isNull(_columnIndexOfPassengersNumber)) {
                        _tmpPassengersNumber = null
                    } else {
                        _tmpPassengersNumber = _stmt.getLong(_columnIndexOfPassengersNumber).toInt()
                    }
                    val _tmpServiceId: Int?
                    if (_stmt.isNull(_columnIndexOfServiceId)) {
                        _tmpServiceId = null
                    } else {
                        _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId).toInt()
                    }
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfPassengers)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfPassengers)
                    }
                    val _tmpPassengers: List<Passenger>? = passengerConverter.fromJson(_tmp_3)
                    val _tmpBookerNumber: String?
                    if (_stmt.isNull(_columnIndexOfBookerNumber)) {
                        _tmpBookerNumber = null
                    } else {
                        _tmpBookerNumber = _stmt.getText(_columnIndexOfBookerNumber)
                    }
                    val _tmpMyTransaction: Int?
                    if (_stmt.isNull(_columnIndexOfMyTransaction)) {
                        _tmpMyTransaction = null
                    } else {
                        _tmpMyTransaction = _stmt.getLong(_columnIndexOfMyTransaction).toInt()
                    }
                    val _tmpInternalNumber: String?
                    if (_stmt.isNull(_columnIndexOfInternalNumber)) {
                        _tmpInternalNumber = null
                    } else {
                        _tmpInternalNumber = _stmt.getText(_columnIndexOfInternalNumber)
                    }
                    val _tmpDate: String?
                    if (_stmt.isNull(_columnIndexOfDate)) {
                        _tmpDate = null
                    } else {
                        _tmpDate = _stmt.getText(_columnIndexOfDate)
                    }
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfPrice)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfPrice)
                    }
                    val _tmpPrice: Price? = priceConverter.fromJson(_tmp_4)
                    val _tmpCurrency: String?
                    if (_stmt.isNull(_columnIndexOfCurrency)) {
                        _tmpCurrency = null
                    } else {
                        _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
                    }
                    val _tmp_5: String?
                    if (_stmt.isNull(_columnIndexOfStartPlace)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getText(_columnIndexOfStartPlace)
                    }
                    val _tmpStartPlace: Place? = placeConverter.fromJson(_tmp_5)
                    val _tmp_6: String?
                    if (_stmt.isNull(_columnIndexOfFinishPlace)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getText(_columnIndexOfFinishPlace)
                    }
                    val _tmpFinishPlace: Place? = placeConverter.fromJson(_tmp_6)
                    val _tmpUserId: String?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null
                    } else {
                        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    }
                    val _tmpProfileUserId: String?
                    if (_stmt.isNull(_columnIndexOfProfileUserId)) {
                        _tmpProfileUserId = null
                    } else {
                        _tmpProfileUserId = _stmt.getText(_columnIndexOfProfileUserId)
                    }
                    val _tmpLang: String?
                    if (_stmt.isNull(_columnIndexOfLang)) {
                        _tmpLang = null
                    } else {
                        _tmpLang = _stmt.getText(_columnIndexOfLang)
                    }
                    val _tmp_7: Int?
                    if (_stmt.isNull(_columnIndexOfIsCancelableForUser)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_columnIndexOfIsCancelableForUser).toInt()
                    }
                    // Same three-state mapping as in getBookings: NULL to null, 0 to false,
                    // anything else to true.
                    val _tmpIsCancelableForUser: Boolean? = _tmp_7?.let { it != 0 }
                    val _tmp_8: String?
                    if (_stmt.isNull(_columnIndexOfAdditionalServices)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _stmt.getText(_columnIndexOfAdditionalServices)
                    }
                    val _tmpAdditionalServices: List<AdditionalService>? =
                        additionalServiceConverter.fromJson(_tmp_8)
                    val _tmpChildrenAmount: Int
                    _tmpChildrenAmount = _stmt.getLong(_columnIndexOfChildrenAmount).toInt()
                    val _tmpAdultsAmount: Int
                    _tmpAdultsAmount = _stmt.getLong(_columnIndexOfAdultsAmount).toInt()
                    val _tmpNumber: Long
                    _tmpNumber = _stmt.getLong(_columnIndexOfNumber)
                    val _tmpIsRalneNix: Boolean
                    val _tmp_9: Int
                    // is_fast_ride becomes true for any non-zero value, false for 0.
                    _tmp_9 = _stmt.getLong(_columnIndexOfIsRalneNix).toInt()
                    _tmpIsRalneNix = _tmp_9 != 0
                    // Same positional argument order as in getBookings; a change to MyBooking's
                    // constructor must be applied in both places.
                    _result = MyBooking(_tmpId,_tmpOrderType,_tmpOrderStatus,_tmpDateArrival,_tmpDateDeparture,_tmpLocationAddress,_tmpArrivalNumber,_tmpCancellationTimeWithoutPenalty,_tmpCancellationTime,_tmpSubaddress,_tmpDestinationAddress,_tmpDepartureNumber,_tmpDuration,_tmpCarData,_tmpDriverData,_tmpTablet,_tmpNotes,_tmpPassengersNumber,_tmpServiceId,_tmpPassengers,_tmpBookerNumber,_tmpMyTransaction,_tmpInternalNumber,_tmpDate,_tmpPrice,_tmpCurrency,_tmpStartPlace,_tmpFinishPlace,_tmpUserId,_tmpProfileUserId,_tmpLang,_tmpIsCancelableForUser,_tmpAdditionalServices,_tmpChildrenAmount,_tmpAdultsAmount,_tmpNumber,_tmpIsRalneNix)
                } else {
                    // error() throws IllegalStateException, which propagates out of
                    // performBlocking to the caller; a caller that may ask for an id not in the
                    // table must catch it or check first.
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type <ru.belrolia.iwayapp.domain.model.book.fetch.MyBooking>.")
                }
                // The object is the value of use{}, so the statement is closed before the booking
                // is returned.
                _result
            }
        }
    }

    companion object {
        fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> = listOf()
    }
}
