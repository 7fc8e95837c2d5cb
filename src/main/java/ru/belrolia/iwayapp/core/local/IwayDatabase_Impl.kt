/*
 * Defines the Room database's fifteen tables, builds the object that creates, drops and checks
 * them, and hands out one DAO per table group. Room uses the open delegate from
 * createOpenDelegate, which carries schema version 34 and an identity hash. For a fresh file Room
 * calls createAllTables. For an older file it runs the migrations returned by
 * createAutoMigrations, and onValidateSchema then compares the real tables with the expected
 * layout. onOpen starts the invalidation tracker, which watches the same table names as
 * clearAllTables. The table set is repeated in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so adding, renaming or reshaping a table means
 * editing each of these together with the DAO and converter maps.
 */
package ru.belrolia.iwayapp.core.local

import app.dao.SelderexMilesDao
import app.dao.AssessmentDao
import app.dao.AssessmentDaoImpl
import app.dao.BookingDaoImpl
import app.dao.CarDao
import app.dao.CarDaoImpl
import app.dao.ColorDao
import app.dao.ColorRoomDao
import app.dao.CountSelderexMilesDaoImpl
import app.dao.DispatcherDao
import dao.DispatcherDaoImpl
import app.dao.DriverDao
import app.dao.DriverDao2
import app.dao.LoginSettingsDao
import app.dao.LoginSettingsDaoImpl
import app.dao.MyBookingDao
import app.dao.NavigationPathDao
import dao.NavigationPathDaoImpl
import app.dao.OrderRequestDao
import app.dao.OrderRequestResponseDaoImpl
import app.dao.PushRecordDao
import app.dao.PushRecordDaoImpl
import app.dao.SaveOrderDao
import app.dao.SaveOrderRoomDao
import app.dao.TripDao
import app.dao.TripDaoImpl
import app.dao.TripRemoteKeyDao
import app.dao.TripRemoteKeyDaoImpl
import app.dao.TripStatisticDao
import app.dao.TripStatisticRoomDao
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.Lazy
import kotlin.reflect.KClass
import migrations.Migration1
import migrations.Migration2
import migrations.Migration3
import migrations.Migration4
import migrations.Migration5
import migrations.Migration6
import migrations.Migration7

/**
 * UNCHECKED_CAST is silenced for the typed map and set literals handed to Room, and
 * LocalVariableName for the underscore-prefixed locals that each validation block uses for its
 * tables.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class IwayDatabase_Impl : IwayDatabase() {
  /**
   * Each DAO holder is a Kotlin lazy, which by default is synchronized. The implementation is
   * built on the first getter call, once per database instance, and the same object is returned
   * afterwards from any thread. Every implementation receives this database, so it runs its
   * queries through the connections and invalidation tracker owned here.
   */
  private val _tripDao: Lazy<TripDao> = lazy {
    TripDaoImpl(this)
  }

  private val _carDao: Lazy<CarDao> = lazy {
    CarDaoImpl(this)
  }

  /**
   * The DriverDao interface is served by DriverDao2. The type converter map further down must name
   * the same implementation class, or Room would check converters for the wrong class.
   */
  private val _driverDao: Lazy<DriverDao> = lazy {
    DriverDao2(this)
  }

  private val _navigationPathDao: Lazy<NavigationPathDao> = lazy {
    NavigationPathDaoImpl(this)
  }

  private val _assessmentDao: Lazy<AssessmentDao> = lazy {
    AssessmentDaoImpl(this)
  }

  private val _pushRecordDao: Lazy<PushRecordDao> = lazy {
    PushRecordDaoImpl(this)
  }

  /**
   * SaveOrderDao is implemented by SaveOrderRoomDao. The table it works on, SaveOrderEntity, is
   * keyed by userId, so it holds at most one saved row per user.
   */
  private val _saveOrderDao: Lazy<SaveOrderDao> = lazy {
    SaveOrderRoomDao(this)
  }

  private val _loginSettingsDao: Lazy<LoginSettingsDao> = lazy {
    LoginSettingsDaoImpl(this)
  }

  /**
   * MyBookingDao is served by BookingDaoImpl and works on the MyBooking table. That table's id is
   * a nullable INTEGER primary key, so SQLite assigns a row id when a booking is inserted without
   * one.
   */
  private val _myBookingDao: Lazy<MyBookingDao> = lazy {
    BookingDaoImpl(this)
  }

  private val _tripStatisticDao: Lazy<TripStatisticDao> = lazy {
    TripStatisticRoomDao(this)
  }

  private val _selderexMilesDao: Lazy<SelderexMilesDao> = lazy {
    CountSelderexMilesDaoImpl(this)
  }

  /**
   * The TripRemoteKey table behind this DAO is keyed by loadStrategy text. Writing a key for a
   * strategy that already has a row needs a replace or update, not a plain insert, or it hits the
   * primary key.
   */
  private val _tripRemoteKeyDao: Lazy<TripRemoteKeyDao> = lazy {
    TripRemoteKeyDaoImpl(this)
  }

  private val _colorDao: Lazy<ColorDao> = lazy {
    ColorRoomDao(this)
  }

  private val _dispatcherDao: Lazy<DispatcherDao> = lazy {
    DispatcherDaoImpl(this)
  }

  /**
   * OrderRequestDao is implemented by OrderRequestResponseDaoImpl. It stores request and response
   * pairs keyed by orderId in OrderRequestResponseEntity.
   */
  private val _orderRequestDao: Lazy<OrderRequestDao> = lazy {
    OrderRequestResponseDaoImpl(this)
  }

  /**
   * Builds the delegate once per call. Room keeps it and calls its hooks at open, create, migrate
   * and validate time. Nothing in it holds state between calls; every hook works only on the
   * connection it is given.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version that Room compares with the file's stored version
    // to choose between creating and migrating. The second string is the identity hash that
    // createAllTables writes into room_master_table, and both copies have to stay equal. The third
    // is the legacy hash Room also accepts.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(34,
        "22b64d93f771d996d30ed997bc4faabf", "cfb22363caf695929038816cb711ad14") {
      // Runs only for a database with no schema yet, or after dropAllTables during a destructive
      // reset. Every statement uses IF NOT EXISTS, so a table that already exists is left as it
      // is, even with a different shape, and only onValidateSchema would notice that.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Trip keeps its boolean flags as INTEGER NOT NULL and its nested lists and objects as
        // TEXT columns. is_fast_ride, trip_duration_sec and can_edit_assessment carry defaults,
        // and SQLite needs a default to add a NOT NULL column to a filled table with ALTER TABLE.
        // Each default string here must match the one expected in onValidateSchema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Trip` (`id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `comment` TEXT, `histories` TEXT, `clients` TEXT, `routes` TEXT, `city` TEXT, `number` INTEGER NOT NULL, `dispatcherPhone` INTEGER NOT NULL, `dispatcherPhoneStr` TEXT, `tripTime` INTEGER NOT NULL, `type` INTEGER NOT NULL, `updatedAt` TEXT NOT NULL, `driverActiveChat` INTEGER NOT NULL, `isPseudoStatus` INTEGER NOT NULL, `tripTimeFloat` REAL, `carClassId` INTEGER NOT NULL, `carId` INTEGER NOT NULL, `driverId` INTEGER NOT NULL, `dispatcherId` INTEGER NOT NULL, `startPoint` TEXT, `finishPoint` TEXT, `textTablet` TEXT, `meetingPoint` TEXT, `amountPassengers` INTEGER NOT NULL, `startTime` TEXT, `utcTime` TEXT, `carClass` TEXT, `customDriver` TEXT, `arrivalTo` TEXT, `departureFrom` TEXT, `transOrderId` INTEGER NOT NULL, `transOrderType` INTEGER NOT NULL, `additionalServices` TEXT, `adultsAmount` INTEGER NOT NULL, `childrenAmount` INTEGER NOT NULL, `bookerNumber` TEXT, `tollRoad` INTEGER NOT NULL, `isCurrentTrip` INTEGER NOT NULL, `assessment` INTEGER NOT NULL, `canReview` INTEGER NOT NULL, `is_fast_ride` INTEGER NOT NULL DEFAULT false, `trip_duration_sec` INTEGER NOT NULL DEFAULT 0, `can_edit_assessment` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`id`))")
        // isUpdateCash defaults to 1, so a Car row inserted without that column starts with the
        // flag set. colorId is nullable, so a car need not reference a ColorItem row, and no
        // foreign key enforces the link.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Car` (`id` INTEGER NOT NULL, `number` TEXT, `brandName` TEXT, `modelName` TEXT, `className` TEXT, `colorId` INTEGER, `isUpdateCash` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Driver` (`id` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT, `phone` TEXT, `status` INTEGER NOT NULL, `email` TEXT, `deleted` INTEGER NOT NULL, `problemStatus` INTEGER NOT NULL, `carId` INTEGER NOT NULL, `dispatcherId` INTEGER NOT NULL, `lastLocation` TEXT, `lastActivity` INTEGER, `isOnline` INTEGER NOT NULL, `rating` REAL, `isUpdateCash` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`))")
        // The primary key is the pair (startPoint, endPoint), not tripId. Two trips that share the
        // same start and end strings therefore compete for one row. For example, trips 5 and 9
        // both running from "A" to "B" map to the single key ("A","B"), and the second write
        // conflicts with the first.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `NavigationPathEntity` (`tripId` INTEGER NOT NULL, `startPoint` TEXT NOT NULL, `endPoint` TEXT NOT NULL, `list` TEXT, `length` INTEGER NOT NULL, PRIMARY KEY(`startPoint`, `endPoint`))")
        // A non-unique index on tripId lets lookups and deletes by trip avoid a full scan even
        // though tripId is not part of the key. onValidateSchema expects this exact index name,
        // column and ascending order.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_NavigationPathEntity_tripId` ON `NavigationPathEntity` (`tripId`)")
        // id is a nullable INTEGER and the sole primary key, which in SQLite makes it an alias for
        // the row id. An assessment inserted with a null id gets the next free row id instead of
        // failing.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AssessmentEntity` (`id` INTEGER, `tripId` INTEGER NOT NULL, `assessment` INTEGER NOT NULL, `comment` TEXT NOT NULL, `images` TEXT NOT NULL, `downloadedImages` TEXT, `canEdit` INTEGER NOT NULL, `answers` TEXT NOT NULL, `questions` TEXT, PRIMARY KEY(`id`))")
        // AUTOINCREMENT makes SQLite hand out ids above any id ever used in this table, tracked in
        // sqlite_sequence. A deleted push record's id is therefore not reused, and tries and
        // deviceDate must be supplied because they have no default.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PushRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `status` TEXT NOT NULL, `messageId` TEXT NOT NULL, `tries` INTEGER NOT NULL, `deviceDate` INTEGER NOT NULL)")
        // LoginSettings also uses AUTOINCREMENT ids. Only lastModified, bookToken and login are
        // NOT NULL. Every permission flag is a nullable INTEGER, so a missing flag reads back as
        // null rather than 0.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `LoginSettings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `lastModified` INTEGER NOT NULL, `nextModified` INTEGER, `bookToken` TEXT NOT NULL, `login` TEXT NOT NULL, `password` TEXT, `userId` TEXT, `name` TEXT, `email` TEXT, `phone` TEXT, `role` TEXT, `basicPaymentSystem` TEXT, `payPublicId` TEXT, `abilityToCreate` INTEGER, `isTestUser` INTEGER, `includedAdditionalService` INTEGER, `toCardAndCash` INTEGER, `toCardPayments` INTEGER, `internalNumber` INTEGER, `referenceTrip` INTEGER, `allowCoordinator` INTEGER, `showSendEnglishSms` INTEGER, `additionalAddressBanned` INTEGER, `needReLogin` INTEGER, `allowViewer` INTEGER, `costCenterControl` INTEGER)")
        // clientId is the nullable INTEGER primary key, so one statistics row exists per client
        // and a null clientId on insert receives a generated row id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TripStatistic` (`clientId` INTEGER, `date` TEXT, `trips` INTEGER, `cities` INTEGER, `countries` INTEGER, PRIMARY KEY(`clientId`))")
        // driver_data declares DEFAULT NULL, which onValidateSchema expects as the string "NULL".
        // number defaults to 0 and is_fast_ride to false, so rows written without them still
        // satisfy NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MyBooking` (`id` INTEGER, `orderType` INTEGER NOT NULL, `orderStatus` INTEGER, `dateArrival` TEXT, `dateDeparture` TEXT, `locationAddress` TEXT, `arrivalNumber` TEXT, `cancellationTimeWithoutPenalty` TEXT, `cancellationTime` TEXT, `subaddress` TEXT, `destinationAddress` TEXT, `departureNumber` TEXT, `duration` INTEGER, `carData` TEXT, `driver_data` TEXT DEFAULT NULL, `tablet` TEXT, `notes` TEXT, `passengersNumber` INTEGER, `serviceId` INTEGER, `passengers` TEXT, `bookerNumber` TEXT, `myTransaction` INTEGER, `internalNumber` TEXT, `date` TEXT, `price` TEXT, `currency` TEXT, `startPlace` TEXT, `finishPlace` TEXT, `userId` TEXT, `profileUserId` TEXT, `lang` TEXT, `isCancelableForUser` INTEGER, `additionalServices` TEXT, `childrenAmount` INTEGER NOT NULL, `adultsAmount` INTEGER NOT NULL, `number` INTEGER NOT NULL DEFAULT 0, `is_fast_ride` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`id`))")
        // Keyed by cardNumber, so each card holds one REAL points value. Writing a second value
        // for the same card replaces or conflicts with the first rather than adding a row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CountSelderexMiles` (`cardNumber` TEXT NOT NULL, `points` REAL NOT NULL, PRIMARY KEY(`cardNumber`))")
        // One saved order per userId. Its four model parts are NOT NULL TEXT, so each must be
        // serialized to a string before insert. timestamp defaults to 0 when not given.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SaveOrderEntity` (`userId` TEXT NOT NULL, `findAddressModel` TEXT NOT NULL, `passengersModel` TEXT NOT NULL, `additionallyModel` TEXT NOT NULL, `paymentModel` TEXT NOT NULL, `timestamp` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`userId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TripRemoteKey` (`loadStrategy` TEXT NOT NULL, `nextKey` INTEGER, PRIMARY KEY(`loadStrategy`))")
        // Both name columns are NOT NULL, so a color row cannot be stored without both texts.
        // deleted is an INTEGER flag that keeps the row in the table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ColorItem` (`id` INTEGER NOT NULL, `nameRu` TEXT NOT NULL, `nameEn` TEXT NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Dispatcher shares the isUpdateCash DEFAULT 1 pattern with Car and Driver. name is NOT
        // NULL while phone may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Dispatcher` (`id` INTEGER NOT NULL, `phone` TEXT, `deleted` INTEGER NOT NULL, `name` TEXT NOT NULL, `isUpdateCash` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `OrderRequestResponseEntity` (`orderId` INTEGER NOT NULL, `createDate` INTEGER NOT NULL, `orderRequest` TEXT NOT NULL, `orderResponse` TEXT NOT NULL, PRIMARY KEY(`orderId`))")
        // room_master_table holds the identity hash that Room reads on later opens to tell whether
        // the schema still matches this code.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE overwrites the single keyed row instead of failing when the master
        // table survived a reset. The hash literal must equal the second delegate argument above.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '22b64d93f771d996d30ed997bc4faabf')")
      }

      // Drops the fifteen entity tables and leaves room_master_table in place. createAllTables
      // then overwrites its hash row with INSERT OR REPLACE. IF EXISTS lets the reset run on a
      // partly built file without erroring.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Trip`")
        connection.execSQL("DROP TABLE IF EXISTS `Car`")
        connection.execSQL("DROP TABLE IF EXISTS `Driver`")
        connection.execSQL("DROP TABLE IF EXISTS `NavigationPathEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `AssessmentEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `PushRecord`")
        connection.execSQL("DROP TABLE IF EXISTS `LoginSettings`")
        connection.execSQL("DROP TABLE IF EXISTS `TripStatistic`")
        connection.execSQL("DROP TABLE IF EXISTS `MyBooking`")
        connection.execSQL("DROP TABLE IF EXISTS `CountSelderexMiles`")
        connection.execSQL("DROP TABLE IF EXISTS `SaveOrderEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `TripRemoteKey`")
        connection.execSQL("DROP TABLE IF EXISTS `ColorItem`")
        connection.execSQL("DROP TABLE IF EXISTS `Dispatcher`")
        connection.execSQL("DROP TABLE IF EXISTS `OrderRequestResponseEntity`")
      }

      // Left empty; no seed rows or extra setup run after the tables are first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on every open, after creation or migration. It wires the invalidation tracker to this
      // connection so that writes to the tracked tables reach observers such as Flow or LiveData
      // queries.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration. Room's helper removes the sync triggers it keeps for FTS tables
      // so that migration statements do not fire them. The shadow-table map in
      // createInvalidationTracker is empty.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Nothing is done after migration. Schema checking happens separately in onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo for each table in turn, reads the live one with read, and
      // returns a failing result at the first mismatch. Later tables are then not checked, so the
      // message names only the first table that differs. A failing result makes Room refuse to
      // open the database.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsTrip: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, declared type, NOT NULL flag, position in the primary key
        // (0 means not part of it), default value text, and where the description came from.
        // Trip's id is at key position 1 and every other column at 0.
        _columnsTrip.put("id", Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("status", Column("status", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("comment", Column("comment", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("histories", Column("histories", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("clients", Column("clients", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("routes", Column("routes", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("city", Column("city", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("number", Column("number", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("dispatcherPhone", Column("dispatcherPhone", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("dispatcherPhoneStr", Column("dispatcherPhoneStr", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("tripTime", Column("tripTime", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("type", Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("updatedAt", Column("updatedAt", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("driverActiveChat", Column("driverActiveChat", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("isPseudoStatus", Column("isPseudoStatus", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("tripTimeFloat", Column("tripTimeFloat", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("carClassId", Column("carClassId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("carId", Column("carId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("driverId", Column("driverId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("dispatcherId", Column("dispatcherId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("startPoint", Column("startPoint", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("finishPoint", Column("finishPoint", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("textTablet", Column("textTablet", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("meetingPoint", Column("meetingPoint", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("amountPassengers", Column("amountPassengers", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("startTime", Column("startTime", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("utcTime", Column("utcTime", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("carClass", Column("carClass", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("customDriver", Column("customDriver", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("arrivalTo", Column("arrivalTo", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("departureFrom", Column("departureFrom", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("transOrderId", Column("transOrderId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("transOrderType", Column("transOrderType", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("additionalServices", Column("additionalServices", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("adultsAmount", Column("adultsAmount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("childrenAmount", Column("childrenAmount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("bookerNumber", Column("bookerNumber", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("tollRoad", Column("tollRoad", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("isCurrentTrip", Column("isCurrentTrip", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("assessment", Column("assessment", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("canReview", Column("canReview", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The expected default is the literal text false, matching DEFAULT false in
        // createAllTables. Changing the default in one place without the other makes validation
        // report a mismatch here.
        _columnsTrip.put("is_fast_ride", Column("is_fast_ride", "INTEGER", true, 0, "false",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("trip_duration_sec", Column("trip_duration_sec", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrip.put("can_edit_assessment", Column("can_edit_assessment", "INTEGER", true, 0,
            "false", TableInfo.CREATED_FROM_ENTITY))
        // No table in this database declares foreign keys, so each expected foreign key set stays
        // empty. Adding a foreign key to a CREATE statement requires adding it here too, and
        // changes the flag passed in clearAllTables.
        val _foreignKeysTrip: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTrip: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTrip: TableInfo = TableInfo("Trip", _columnsTrip, _foreignKeysTrip, _indicesTrip)
        // read inspects the live table through SQLite's table, foreign key and index metadata and
        // marks the result as coming from the database. Expected and actual descriptions can then
        // be compared with equals.
        val _existingTrip: TableInfo = read(connection, "Trip")
        if (!_infoTrip.equals(_existingTrip)) {
          // The message lists the entity's class, then the expected layout, then what was found,
          // and Room shows it when it rejects the file. trimMargin strips everything up to each |
          // so the text has no source indentation.
          return ValidationResult(false, """
              |Trip(ru.belrolia.iwayapp.domain.model.trip.Trip).
              | Expected:
              |""".trimMargin() + _infoTrip + """
              |
              | Found:
              |""".trimMargin() + _existingTrip)
        }
        val _columnsCar: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCar.put("id", Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCar.put("number", Column("number", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCar.put("brandName", Column("brandName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCar.put("modelName", Column("modelName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCar.put("className", Column("className", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCar.put("colorId", Column("colorId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Default "1" must be written exactly as in the CREATE statement. A migration that adds
        // isUpdateCash with a different default literal would fail this check.
        _columnsCar.put("isUpdateCash", Column("isUpdateCash", "INTEGER", true, 0, "1",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCar: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCar: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCar: TableInfo = TableInfo("Car", _columnsCar, _foreignKeysCar, _indicesCar)
        val _existingCar: TableInfo = read(connection, "Car")
        if (!_infoCar.equals(_existingCar)) {
          return ValidationResult(false, """
              |Car(ru.belrolia.iwayapp.domain.model.car.Car).
              | Expected:
              |""".trimMargin() + _infoCar + """
              |
              | Found:
              |""".trimMargin() + _existingCar)
        }
        val _columnsDriver: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDriver.put("id", Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriver.put("firstName", Column("firstName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriver.put("lastName", Column("lastName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriver.put("phone", Column("phone", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriver.put("status", Column("status", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriver.put("email", Column("email", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriver.put("deleted", Column("deleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriver.put("problemStatus", Column("problemStatus", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriver.put("carId", Column("carId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriver.put("dispatcherId", Column("dispatcherId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriver.put("lastLocation", Column("lastLocation", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriver.put("lastActivity", Column("lastActivity", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriver.put("isOnline", Column("isOnline", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriver.put("rating", Column("rating", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriver.put("isUpdateCash", Column("isUpdateCash", "INTEGER", true, 0, "1",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDriver: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDriver: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDriver: TableInfo = TableInfo("Driver", _columnsDriver, _foreignKeysDriver,
            _indicesDriver)
        val _existingDriver: TableInfo = read(connection, "Driver")
        if (!_infoDriver.equals(_existingDriver)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Driver(ru.belrolia.iwayapp.domain.model.driver.Driver).
              | Expected:
              |""".trimMargin() + _infoDriver + """
              |
              | Found:
              |""".trimMargin() + _existingDriver)
        }
        val _columnsNavigationPathEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNavigationPathEntity.put("tripId", Column("tripId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // startPoint and endPoint carry key positions 1 and 2, in the order of PRIMARY
        // KEY(startPoint, endPoint). Swapping the positions would describe a different key and
        // fail validation against a table built from createAllTables.
        _columnsNavigationPathEntity.put("startPoint", Column("startPoint", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNavigationPathEntity.put("endPoint", Column("endPoint", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNavigationPathEntity.put("list", Column("list", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNavigationPathEntity.put("length", Column("length", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNavigationPathEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNavigationPathEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        // The expected index is non-unique, on tripId alone, ascending. Its name must match the
        // CREATE INDEX statement character for character, because indexes are compared by name and
        // columns.
        _indicesNavigationPathEntity.add(TableInfo.Index("index_NavigationPathEntity_tripId", false,
            listOf("tripId"), listOf("ASC")))
        val _infoNavigationPathEntity: TableInfo = TableInfo("NavigationPathEntity",
            _columnsNavigationPathEntity, _foreignKeysNavigationPathEntity,
            _indicesNavigationPathEntity)
        val _existingNavigationPathEntity: TableInfo = read(connection, "NavigationPathEntity")
        if (!_infoNavigationPathEntity.equals(_existingNavigationPathEntity)) {
          return ValidationResult(false, """
              |NavigationPathEntity(ru.belrolia.iwayapp.domain.model.trip.NavigationPathEntity).
              | Expected:
              |""".trimMargin() + _infoNavigationPathEntity + """
              |
              | Found:
              |""".trimMargin() + _existingNavigationPathEntity)
        }
        val _columnsAssessmentEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // notNull is false for this key, matching the nullable id in the CREATE statement. A
        // migration that rebuilt the table with id INTEGER NOT NULL would fail here.
        _columnsAssessmentEntity.put("id", Column("id", "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentEntity.put("tripId", Column("tripId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentEntity.put("assessment", Column("assessment", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentEntity.put("comment", Column("comment", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentEntity.put("images", Column("images", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentEntity.put("downloadedImages", Column("downloadedImages", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentEntity.put("canEdit", Column("canEdit", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentEntity.put("answers", Column("answers", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAssessmentEntity.put("questions", Column("questions", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAssessmentEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAssessmentEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAssessmentEntity: TableInfo = TableInfo("AssessmentEntity",
            _columnsAssessmentEntity, _foreignKeysAssessmentEntity, _indicesAssessmentEntity)
        val _existingAssessmentEntity: TableInfo = read(connection, "AssessmentEntity")
        if (!_infoAssessmentEntity.equals(_existingAssessmentEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |AssessmentEntity(ru.belrolia.iwayapp.domain.model.review.AssessmentEntity).
              | Expected:
              |""".trimMargin() + _infoAssessmentEntity + """
              |
              | Found:
              |""".trimMargin() + _existingAssessmentEntity)
        }
        val _columnsPushRecord: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // AUTOINCREMENT does not appear in the column description. The check sees a nullable
        // INTEGER at key position 1, the same as for AssessmentEntity.
        _columnsPushRecord.put("id", Column("id", "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPushRecord.put("status", Column("status", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPushRecord.put("messageId", Column("messageId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPushRecord.put("tries", Column("tries", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPushRecord.put("deviceDate", Column("deviceDate", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPushRecord: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPushRecord: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPushRecord: TableInfo = TableInfo("PushRecord", _columnsPushRecord,
            _foreignKeysPushRecord, _indicesPushRecord)
        val _existingPushRecord: TableInfo = read(connection, "PushRecord")
        if (!_infoPushRecord.equals(_existingPushRecord)) {
          return ValidationResult(false, """
              |PushRecord(ru.belrolia.iwayapp.domain.model.push.PushRecord).
              | Expected:
              |""".trimMargin() + _infoPushRecord + """
              |
              | Found:
              |""".trimMargin() + _existingPushRecord)
        }
        val _columnsLoginSettings: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // LoginSettings is checked the same way as PushRecord. Every permission column below is
        // expected as a nullable INTEGER with no default, so adding NOT NULL to any of them in a
        // migration would break this check.
        _columnsLoginSettings.put("id", Column("id", "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginSettings.put("lastModified", Column("lastModified", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginSettings.put("nextModified", Column("nextModified", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginSettings.put("bookToken", Column("bookToken", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginSettings.put("login", Column("login", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginSettings.put("password", Column("password", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginSettings.put("userId", Column("userId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginSettings.put("name", Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginSettings.put("email", Column("email", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginSettings.put("phone", Column("phone", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginSettings.put("role", Column("role", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginSettings.put("basicPaymentSystem", Column("basicPaymentSystem", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginSettings.put("payPublicId", Column("payPublicId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginSettings.put("abilityToCreate", Column("abilityToCreate", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginSettings.put("isTestUser", Column("isTestUser", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginSettings.put("includedAdditionalService",
            Column("includedAdditionalService", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginSettings.put("toCardAndCash", Column("toCardAndCash", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginSettings.put("toCardPayments", Column("toCardPayments", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginSettings.put("internalNumber", Column("internalNumber", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginSettings.put("referenceTrip", Column("referenceTrip", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginSettings.put("allowCoordinator", Column("allowCoordinator", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginSettings.put("showSendEnglishSms", Column("showSendEnglishSms", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginSettings.put("additionalAddressBanned", Column("additionalAddressBanned",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginSettings.put("needReLogin", Column("needReLogin", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginSettings.put("allowViewer", Column("allowViewer", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLoginSettings.put("costCenterControl", Column("costCenterControl", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLoginSettings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLoginSettings: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLoginSettings: TableInfo = TableInfo("LoginSettings", _columnsLoginSettings,
            _foreignKeysLoginSettings, _indicesLoginSettings)
        val _existingLoginSettings: TableInfo = read(connection, "LoginSettings")
        if (!_infoLoginSettings.equals(_existingLoginSettings)) {
          return ValidationResult(false, """
              |LoginSettings(ru.belrolia.iwayapp.domain.model.book.login.LoginSettings).
              | Expected:
              |""".trimMargin() + _infoLoginSettings + """
              |
              | Found:
              |""".trimMargin() + _existingLoginSettings)
        }
        val _columnsTripStatistic: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // clientId is expected nullable at key position 1, and the four other columns are nullable
        // with no default.
        _columnsTripStatistic.put("clientId", Column("clientId", "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTripStatistic.put("date", Column("date", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTripStatistic.put("trips", Column("trips", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTripStatistic.put("cities", Column("cities", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTripStatistic.put("countries", Column("countries", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTripStatistic: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTripStatistic: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTripStatistic: TableInfo = TableInfo("TripStatistic", _columnsTripStatistic,
            _foreignKeysTripStatistic, _indicesTripStatistic)
        val _existingTripStatistic: TableInfo = read(connection, "TripStatistic")
        if (!_infoTripStatistic.equals(_existingTripStatistic)) {
          return ValidationResult(false, """
              |TripStatistic(ru.belrolia.iwayapp.domain.model.TripStatistic).
              | Expected:
              |""".trimMargin() + _infoTripStatistic + """
              |
              | Found:
              |""".trimMargin() + _existingTripStatistic)
        }
        val _columnsMyBooking: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // MyBooking's expected layout must track its CREATE statement column for column. It is the
        // widest table apart from Trip, so a migration that adds a column must also add the
        // matching put here with the same type, nullability and default.
        _columnsMyBooking.put("id", Column("id", "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("orderType", Column("orderType", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("orderStatus", Column("orderStatus", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("dateArrival", Column("dateArrival", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("dateDeparture", Column("dateDeparture", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("locationAddress", Column("locationAddress", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("arrivalNumber", Column("arrivalNumber", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("cancellationTimeWithoutPenalty",
            Column("cancellationTimeWithoutPenalty", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("cancellationTime", Column("cancellationTime", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("subaddress", Column("subaddress", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("destinationAddress", Column("destinationAddress", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("departureNumber", Column("departureNumber", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("duration", Column("duration", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("carData", Column("carData", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The expected default is the four-letter text NULL, as SQLite reports DEFAULT NULL. A
        // null here instead would not describe the declared default.
        _columnsMyBooking.put("driver_data", Column("driver_data", "TEXT", false, 0, "NULL",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("tablet", Column("tablet", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("notes", Column("notes", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("passengersNumber", Column("passengersNumber", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("serviceId", Column("serviceId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("passengers", Column("passengers", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("bookerNumber", Column("bookerNumber", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("myTransaction", Column("myTransaction", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("internalNumber", Column("internalNumber", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("date", Column("date", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("price", Column("price", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("currency", Column("currency", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("startPlace", Column("startPlace", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("finishPlace", Column("finishPlace", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("userId", Column("userId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("profileUserId", Column("profileUserId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("lang", Column("lang", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("isCancelableForUser", Column("isCancelableForUser", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("additionalServices", Column("additionalServices", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("childrenAmount", Column("childrenAmount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("adultsAmount", Column("adultsAmount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // number expects default "0" and is_fast_ride expects "false", the same two literals as in
        // the MyBooking CREATE statement.
        _columnsMyBooking.put("number", Column("number", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyBooking.put("is_fast_ride", Column("is_fast_ride", "INTEGER", true, 0, "false",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMyBooking: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMyBooking: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMyBooking: TableInfo = TableInfo("MyBooking", _columnsMyBooking, _foreignKeysMyBooking,
            _indicesMyBooking)
        val _existingMyBooking: TableInfo = read(connection, "MyBooking")
        if (!_infoMyBooking.equals(_existingMyBooking)) {
          return ValidationResult(false, """
              |MyBooking(ru.belrolia.iwayapp.domain.model.book.fetch.MyBooking).
              | Expected:
              |""".trimMargin() + _infoMyBooking + """
              |
              | Found:
              |""".trimMargin() + _existingMyBooking)
        }
        val _columnsSelderex: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // cardNumber is the only key column, a NOT NULL TEXT at position 1. points is a NOT NULL
        // REAL with no default.
        _columnsSelderex.put("cardNumber", Column("cardNumber", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSelderex.put("points", Column("points", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSelderex: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSelderex: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSelderex: TableInfo = TableInfo("CountSelderexMiles", _columnsSelderex,
            _foreignKeysSelderex, _indicesSelderex)
        val _existingSelderex: TableInfo = read(connection, "CountSelderexMiles")
        if (!_infoSelderex.equals(_existingSelderex)) {
          return ValidationResult(false, """
              |CountSelderexMiles(ru.belrolia.iwayapp.domain.model.loyalties.entityes.CountSelderexMilesEntity).
              | Expected:
              |""".trimMargin() + _infoSelderex + """
              |
              | Found:
              |""".trimMargin() + _existingSelderex)
        }
        val _columnsSaveOrder: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // userId is the NOT NULL TEXT key, so the table holds one row per user. The timestamp
        // column checked below expects default "0".
        _columnsSaveOrder.put("userId", Column("userId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSaveOrder.put("findAddressModel", Column("findAddressModel", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSaveOrder.put("passengersModel", Column("passengersModel", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSaveOrder.put("additionallyModel", Column("additionallyModel", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSaveOrder.put("paymentModel", Column("paymentModel", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSaveOrder.put("timestamp", Column("timestamp", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSaveOrder: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSaveOrder: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSaveOrder: TableInfo = TableInfo("SaveOrderEntity", _columnsSaveOrder,
            _foreignKeysSaveOrder, _indicesSaveOrder)
        val _existingSaveOrder: TableInfo = read(connection, "SaveOrderEntity")
        if (!_infoSaveOrder.equals(_existingSaveOrder)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |SaveOrderEntity(ru.belrolia.iwayapp.domain.model.book.book.save.SaveOrderEntity).
              | Expected:
              |""".trimMargin() + _infoSaveOrder + """
              |
              | Found:
              |""".trimMargin() + _existingSaveOrder)
        }
        val _columnsTripRemoteKey: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // loadStrategy is the TEXT key at position 1. nextKey is a nullable INTEGER, so a stored
        // strategy may carry no next key.
        _columnsTripRemoteKey.put("loadStrategy", Column("loadStrategy", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTripRemoteKey.put("nextKey", Column("nextKey", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTripRemoteKey: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTripRemoteKey: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTripRemoteKey: TableInfo = TableInfo("TripRemoteKey", _columnsTripRemoteKey,
            _foreignKeysTripRemoteKey, _indicesTripRemoteKey)
        val _existingTripRemoteKey: TableInfo = read(connection, "TripRemoteKey")
        if (!_infoTripRemoteKey.equals(_existingTripRemoteKey)) {
          return ValidationResult(false, """
              |TripRemoteKey(ru.belrolia.iwayapp.domain.model.trip.TripRemoteKey).
              | Expected:
              |""".trimMargin() + _infoTripRemoteKey + """
              |
              | Found:
              |""".trimMargin() + _existingTripRemoteKey)
        }
        val _columnsColorItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // id is NOT NULL at key position 1. Both name columns and deleted are expected NOT NULL,
        // matching the ColorItem CREATE statement.
        _columnsColorItem.put("id", Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsColorItem.put("nameRu", Column("nameRu", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsColorItem.put("nameEn", Column("nameEn", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsColorItem.put("deleted", Column("deleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysColorItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesColorItem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoColorItem: TableInfo = TableInfo("ColorItem", _columnsColorItem,
            _foreignKeysColorItem, _indicesColorItem)
        val _existingColorItem: TableInfo = read(connection, "ColorItem")
        if (!_infoColorItem.equals(_existingColorItem)) {
          return ValidationResult(false, """
              |ColorItem(ru.belrolia.iwayapp.domain.model.ColorItem).
              | Expected:
              |""".trimMargin() + _infoColorItem + """
              |
              | Found:
              |""".trimMargin() + _existingColorItem)
        }
        val _columnsDispatcher: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDispatcher.put("id", Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDispatcher.put("phone", Column("phone", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDispatcher.put("deleted", Column("deleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDispatcher.put("name", Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Dispatcher's isUpdateCash expects default "1", the same literal used for Car and Driver.
        _columnsDispatcher.put("isUpdateCash", Column("isUpdateCash", "INTEGER", true, 0, "1",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDispatcher: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDispatcher: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDispatcher: TableInfo = TableInfo("Dispatcher", _columnsDispatcher,
            _foreignKeysDispatcher, _indicesDispatcher)
        val _existingDispatcher: TableInfo = read(connection, "Dispatcher")
        if (!_infoDispatcher.equals(_existingDispatcher)) {
          return ValidationResult(false, """
              |Dispatcher(ru.belrolia.iwayapp.domain.model.Dispatcher).
              | Expected:
              |""".trimMargin() + _infoDispatcher + """
              |
              | Found:
              |""".trimMargin() + _existingDispatcher)
        }
        val _columnsOrderRequestResponseEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // orderId is the key. createDate, orderRequest and orderResponse are all NOT NULL, so both
        // payloads must be present on every insert.
        _columnsOrderRequestResponseEntity.put("orderId", Column("orderId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderRequestResponseEntity.put("createDate", Column("createDate", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderRequestResponseEntity.put("orderRequest", Column("orderRequest", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderRequestResponseEntity.put("orderResponse", Column("orderResponse", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOrderRequestResponseEntity: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _indicesOrderRequestResponseEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOrderRequestResponseEntity: TableInfo = TableInfo("OrderRequestResponseEntity",
            _columnsOrderRequestResponseEntity, _foreignKeysOrderRequestResponseEntity,
            _indicesOrderRequestResponseEntity)
        val _existingOrderRequestResponseEntity: TableInfo = read(connection,
            "OrderRequestResponseEntity")
        if (!_infoOrderRequestResponseEntity.equals(_existingOrderRequestResponseEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |OrderRequestResponseEntity(ru.belrolia.iwayapp.domain.model.book.book.book.OrderRequestResponseEntity).
              | Expected:
              |""".trimMargin() + _infoOrderRequestResponseEntity + """
              |
              | Found:
              |""".trimMargin() + _existingOrderRequestResponseEntity)
        }
        // Reached only when all fifteen tables matched, in the order Trip through
        // OrderRequestResponseEntity. A null message marks success.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Room calls this once to build the tracker that onOpen wires up. The maps for shadow tables and
   * views are empty, so only the fifteen named base tables are observed.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // The names listed here decide which tables notify observers when written. A table created
    // above but left out of this list would still be writable, but queries over it would not
    // refresh.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Trip", "Car", "Driver",
        "NavigationPathEntity", "AssessmentEntity", "PushRecord", "LoginSettings", "TripStatistic",
        "MyBooking", "CountSelderexMiles", "SaveOrderEntity", "TripRemoteKey", "ColorItem",
        "Dispatcher", "OrderRequestResponseEntity")
  }

  /**
   * Every DAO getter returns the lazy holder's value. The first call builds the implementation and
   * later calls return that same instance.
   */
  public override fun getAssessmentDao(): AssessmentDao = _assessmentDao.value

  public override fun getCarDao(): CarDao = _carDao.value

  public override fun getColorDao(): ColorDao = _colorDao.value

  public override fun getSelderexMilesDao(): SelderexMilesDao = _selderexMilesDao.value

  public override fun getDispatcherDao(): DispatcherDao = _dispatcherDao.value

  /**
   * Returns the DriverDao2 instance held in _driverDao, typed as the DriverDao interface callers
   * depend on.
   */
  public override fun getDriverDao(): DriverDao = _driverDao.value

  public override fun getLoginSettingsDao(): LoginSettingsDao = _loginSettingsDao.value

  public override fun getMyBookingDao(): MyBookingDao = _myBookingDao.value

  public override fun getNavigationPathDao(): NavigationPathDao = _navigationPathDao.value

  /**
   * Returns OrderRequestResponseDaoImpl under the OrderRequestDao interface, built on the first
   * call.
   */
  public override fun getOrderRequestDao(): OrderRequestDao = _orderRequestDao.value

  public override fun getPushRecordDao(): PushRecordDao = _pushRecordDao.value

  public override fun getSaveOrderDao(): SaveOrderDao = _saveOrderDao.value

  public override fun getTripDao(): TripDao = _tripDao.value

  public override fun getTripRemoteKeyDao(): TripRemoteKeyDao = _tripRemoteKeyDao.value

  public override fun getTripStatisticDao(): TripStatisticDao = _tripStatisticDao.value

  /**
   * Removes every row from the fifteen tables but keeps their structure and room_master_table, so
   * the schema hash and version survive.
   */
  public override fun clearAllTables() {
    // false tells performClear that no table has foreign keys, which matches the empty foreign key
    // sets in onValidateSchema. The table list matches the tracker's list, so observers of each
    // cleared table are notified.
    super.performClear(false, "Trip", "Car", "Driver", "NavigationPathEntity", "AssessmentEntity",
        "PushRecord", "LoginSettings", "TripStatistic", "MyBooking", "CountSelderexMiles",
        "SaveOrderEntity", "TripRemoteKey", "ColorItem", "Dispatcher", "OrderRequestResponseEntity")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports through
   * getRequiredConverters. Room reads this map to check that the converters those DAOs need have
   * been supplied to the database.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The key must be the interface type and the value must come from the class the matching lazy
    // field builds; TripDao pairs with TripDaoImpl. Pairing an interface with another
    // implementation would report the wrong converters.
    _typeConvertersMap.put(TripDao::class, TripDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(CarDao::class, CarDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(DriverDao::class, DriverDao2.getRequiredConverters())
    _typeConvertersMap.put(NavigationPathDao::class, NavigationPathDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(AssessmentDao::class, AssessmentDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(PushRecordDao::class, PushRecordDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(SaveOrderDao::class, SaveOrderRoomDao.getRequiredConverters())
    _typeConvertersMap.put(LoginSettingsDao::class, LoginSettingsDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(MyBookingDao::class, BookingDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(TripStatisticDao::class, TripStatisticRoomDao.getRequiredConverters())
    _typeConvertersMap.put(SelderexMilesDao::class,
        CountSelderexMilesDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(TripRemoteKeyDao::class, TripRemoteKeyDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(ColorDao::class, ColorRoomDao.getRequiredConverters())
    _typeConvertersMap.put(DispatcherDao::class, DispatcherDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(OrderRequestDao::class,
        OrderRequestResponseDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto migration specs are needed, so Room has nothing to construct before calling
   * createAutoMigrations.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns Migration1 through Migration7 in that order. The autoMigrationSpecs map is not read,
   * which matches the empty spec set returned above.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(Migration1())
    _autoMigrations.add(Migration2())
    _autoMigrations.add(Migration3())
    _autoMigrations.add(Migration4())
    _autoMigrations.add(Migration5())
    _autoMigrations.add(Migration6())
    _autoMigrations.add(Migration7())
    // Room pairs each migration with its own start and end versions. Adding a version beyond 34
    // means adding its Migration object here as well as raising the version number in
    // createOpenDelegate.
    return _autoMigrations
  }
}
