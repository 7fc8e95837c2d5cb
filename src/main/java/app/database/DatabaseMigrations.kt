/*
 * Upgrades a stored SQL schema one version at a time, from version 1 to version 27. Each private
 * object subclasses b_2 with a (from, to) version pair and overrides b, which passes an ordered
 * series of SQL statements to t on the c_2 it receives. Within one step, later statements depend
 * on the tables and columns that earlier statements leave behind. There is one object per step,
 * and the pairs run from 1→2 to 26→27 with no gaps, so every step assumes the schema left by all
 * the steps before it. The get functions at the end return these objects.
 */
package app.database

import j8.c_2
import z7.b_2

/**
 * All steps are private vals built once along with this singleton, so each getter returns the same
 * instance on every call.
 */
object DatabaseMigrations {

    private val migration1To2 = object : b_2(1, 2) {
        override fun b(database: c_2) {
            // Each existing Trip row gets number 0. SQLite refuses ADD COLUMN with NOT NULL unless
            // a non-null default is given, which is why every NOT NULL column added by ALTER in
            // this file carries a DEFAULT.
            database.t("ALTER TABLE Trip ADD COLUMN number INTEGER NOT NULL DEFAULT 0")
        }
    }

    private val migration2To3 = object : b_2(2, 3) {
        override fun b(database: c_2) {
            // AssessmentEntity is created under a temporary name, then the old table is dropped
            // and the new one renamed. No INSERT copies rows across, so the table holds no rows at
            // version 3.
            database.t("CREATE TABLE AssessmentEntity_new (id INTEGER PRIMARY KEY AUTOINCREMENT, tripId INTEGER NOT NULL, assessment INTEGER NOT NULL, comment TEXT NOT NULL, answers TEXT NOT NULL, image TEXT NOT NULL, canEdit NUMERIC NOT NULL)")
            database.t("DROP TABLE AssessmentEntity")
            database.t("ALTER TABLE AssessmentEntity_new RENAME TO AssessmentEntity")
            // type defaults to 1 rather than 0, so a Trip row that existed at version 2 reads type
            // 1, tripTime 0 and driverId 0 afterwards.
            database.t("ALTER TABLE Trip ADD COLUMN type INTEGER NOT NULL DEFAULT 1")
            database.t("ALTER TABLE Trip ADD COLUMN tripTime INTEGER NOT NULL DEFAULT 0")
            database.t("ALTER TABLE Trip ADD COLUMN driverId INTEGER NOT NULL DEFAULT 0")
        }
    }

    private val migration3To4 = object : b_2(3, 4) {
        override fun b(database: c_2) {
            // Every NavigationPathEntity row that existed before this step gets tripId 0, so all
            // of those older rows share key 0 in the index built next. None of these steps creates
            // NavigationPathEntity, so it must already exist at version 3.
            database.t("ALTER TABLE NavigationPathEntity ADD COLUMN tripId INTEGER NOT NULL DEFAULT 0")
            // There is no IF NOT EXISTS here, so the statement fails if an index with this name
            // already exists.
            database.t("CREATE INDEX index_NavigationPathEntity_tripId ON NavigationPathEntity(tripId)")
        }
    }

    private val migration4To5 = object : b_2(4, 5) {
        override fun b(database: c_2) {
            database.t("ALTER TABLE Trip ADD COLUMN isPseudoStatus INTEGER NOT NULL DEFAULT 0")
        }
    }

    private val migration5To6 = object : b_2(5, 6) {
        override fun b(database: c_2) {
            database.t("ALTER TABLE Trip ADD COLUMN driverActiveChat INTEGER NOT NULL DEFAULT 0")
        }
    }
    private val migration6To7 = object : b_2(6, 7) {
        override fun b(database: c_2) {
            // These are nullable TEXT columns with no DEFAULT, so each existing Trip row holds
            // NULL in both.
            database.t("ALTER TABLE Trip ADD COLUMN arrivalTo TEXT")
            database.t("ALTER TABLE Trip ADD COLUMN departureFrom TEXT")
        }
    }
    private val migration7To8 = object : b_2(7, 8) {
        override fun b(database: c_2) {
            database.t("ALTER TABLE Trip ADD COLUMN carClass TEXT")
        }
    }

    private val migration8To9 = object : b_2(8, 9) {
        override fun b(database: c_2) {
            // Both columns are INTEGER NOT NULL, so each existing Trip row gets dispatcherId 0 and
            // dispatcherPhone 0.
            database.t("ALTER TABLE Trip ADD COLUMN dispatcherId INTEGER NOT NULL DEFAULT 0")
            database.t("ALTER TABLE Trip ADD COLUMN dispatcherPhone INTEGER NOT NULL DEFAULT 0")
        }
    }
    private val migration9To10 = object : b_2(9, 10) {
        override fun b(database: c_2) {
            // This is a nullable text column added alongside the integer dispatcherPhone from the
            // previous step; existing rows hold NULL.
            database.t("ALTER TABLE Trip ADD COLUMN dispatcherPhoneStr TEXT")
        }
    }
    private val migration10To11 = object : b_2(10, 11) {
        override fun b(database: c_2) {
            // This is a nullable REAL column separate from the integer tripTime added in 2→3;
            // existing rows hold NULL.
            database.t("ALTER TABLE Trip ADD COLUMN tripTimeFloat REAL")
        }
    }

    private val migration11To12 = object : b_2(11, 12) {
        override fun b(database: c_2) {
            // AssessmentEntity here is the table rebuilt in 2→3; existing rows get NULL.
            database.t("ALTER TABLE AssessmentEntity ADD COLUMN downloadedImages TEXT")
        }
    }

    private val migration12To13 = object : b_2(12, 13) {
        override fun b(database: c_2) {
            // Every column except id is nullable here. The 16→17 step replaces this table with a
            // NOT NULL version.
            database.t("CREATE TABLE PushRecord (id INTEGER PRIMARY KEY AUTOINCREMENT, status TEXT, messageId TEXT, tries INTEGER, deviceDate INTEGER)")
        }
    }

    private val migration13To14 = object : b_2(13, 14) {
        override fun b(database: c_2) {
            database.t("ALTER TABLE Trip ADD COLUMN meetingPoint TEXT")
        }
    }

    private val migration14To15 = object : b_2(14, 15) {
        override fun b(database: c_2) {
            // These three tables start with no rows. The 15→16 step drops them again with plain
            // DROP TABLE, which fails on a missing table, so it relies on this step having created
            // them.
            database.t("CREATE TABLE LoginSettings (id INTEGER PRIMARY KEY, lastModified INTEGER NOT NULL, bookToken TEXT NOT NULL, login TEXT NOT NULL, userId TEXT, name TEXT, email TEXT, phone TEXT, role TEXT, basicPaymentSystem TEXT, returnUrl TEXT, payPublicId TEXT, showCompany TEXT, abilityToCreate INTEGER, isTestUser INTEGER, showOrderId INTEGER, alert INTEGER, includedAdditionalService INTEGER, toCardAndCash INTEGER, toCardPayments INTEGER, internalNumber INTEGER, referenceTrip INTEGER, allowCoordinator INTEGER, showSendEnglishSms INTEGER, additionalAddressBanned INTEGER)")
            database.t("CREATE TABLE MyBooking (id INTEGER PRIMARY KEY, orderStatus INTEGER, dateArrival TEXT, dateDeparture TEXT, locationAddress TEXT, arrivalNumber TEXT, destinationAddress TEXT, departureNumber TEXT, cancellationTimeWithoutPenalty TEXT, duration INTEGER, serviceId INTEGER, tablet TEXT, notes TEXT, passengersNumber INTEGER, bookerNumber TEXT, myTransaction INTEGER, internalNumber TEXT, date TEXT, currency TEXT, userId TEXT, profileUserId TEXT, subaddress TEXT, carData TEXT, passengers TEXT, price TEXT, startPlace TEXT, finishPlace TEXT)")
            database.t("CREATE TABLE SavedOrder (id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT NOT NULL, fromAddress TEXT NOT NULL, toAddress TEXT NOT NULL, additionalAddress TEXT NOT NULL, carClassId INTEGER NOT NULL, priceId INTEGER NOT NULL, carClassCapacity INTEGER NOT NULL, otherDate INTEGER NOT NULL, otherTime INTEGER NOT NULL, fromFlightNumber TEXT NOT NULL, fromFlightTerminal TEXT NOT NULL, fromFlightDate INTEGER NOT NULL, fromFlightTime INTEGER NOT NULL, fromTrainNumber TEXT NOT NULL, fromTrainCabin TEXT NOT NULL, fromTrainDate INTEGER NOT NULL, fromTrainTime INTEGER NOT NULL, toFlightTerminal TEXT NOT NULL, toFlightDate INTEGER NOT NULL, toFlightTime INTEGER NOT NULL, toTrainDate INTEGER NOT NULL, toTrainTime INTEGER NOT NULL, tablet TEXT NOT NULL, notes TEXT NOT NULL, viewers TEXT NOT NULL, passengers TEXT NOT NULL, passengersTotal INTEGER NOT NULL, allowAdditionalAddress INTEGER NOT NULL, internalNumber TEXT NOT NULL, allowableSubaddress INTEGER NOT NULL)")
        }
    }

    private val migration15To16 = object : b_2(15, 16) {
        override fun b(db: c_2) {
            // All four DROP statements run before any CREATE, and nothing is copied across, so
            // Trip, LoginSettings, MyBooking and SavedOrder hold no rows at version 16. Trip must
            // exist at version 15 for the first DROP to succeed.
            db.t("DROP TABLE Trip")
            db.t("DROP TABLE LoginSettings")
            db.t("DROP TABLE MyBooking")
            db.t("DROP TABLE SavedOrder")
            // Trip is rebuilt in a single CREATE that holds the columns added by 1→2 through 13→14
            // plus others such as carClassId, carId, startPoint and startTime. Because the table
            // is new, its NOT NULL columns need no DEFAULT.
            db.t("CREATE TABLE Trip_new (id INTEGER PRIMARY KEY NOT NULL, status INTEGER NOT NULL, comment TEXT, histories TEXT, clients TEXT, routes TEXT, city TEXT, number INTEGER NOT NULL, dispatcherPhone INTEGER NOT NULL, dispatcherPhoneStr TEXT, tripTime INTEGER NOT NULL, type INTEGER NOT NULL, driverActiveChat INTEGER NOT NULL, isPseudoStatus INTEGER NOT NULL, tripTimeFloat REAL, carClassId INTEGER NOT NULL, carId INTEGER NOT NULL, driverId INTEGER NOT NULL, dispatcherId INTEGER NOT NULL, startPoint TEXT, finishPoint TEXT, textTablet TEXT, meetingPoint TEXT, amountPassengers INTEGER NOT NULL, startTime INTEGER, carClass TEXT, arrivalTo TEXT, departureFrom TEXT)")
            // LoginSettings, MyBooking and SavedOrder are recreated with the same column lists as
            // in 14→15.
            db.t("CREATE TABLE LoginSettings_new (id INTEGER PRIMARY KEY, lastModified INTEGER NOT NULL, bookToken TEXT NOT NULL, login TEXT NOT NULL, userId TEXT, name TEXT, email TEXT, phone TEXT, role TEXT, basicPaymentSystem TEXT, returnUrl TEXT, payPublicId TEXT, showCompany TEXT, abilityToCreate INTEGER, isTestUser INTEGER, showOrderId INTEGER, alert INTEGER, includedAdditionalService INTEGER, toCardAndCash INTEGER, toCardPayments INTEGER, internalNumber INTEGER, referenceTrip INTEGER, allowCoordinator INTEGER, showSendEnglishSms INTEGER, additionalAddressBanned INTEGER)")
            db.t("CREATE TABLE MyBooking_new (id INTEGER PRIMARY KEY, orderStatus INTEGER, dateArrival TEXT, dateDeparture TEXT, locationAddress TEXT, arrivalNumber TEXT, destinationAddress TEXT, departureNumber TEXT, cancellationTimeWithoutPenalty TEXT, duration INTEGER, serviceId INTEGER, tablet TEXT, notes TEXT, passengersNumber INTEGER, bookerNumber TEXT, myTransaction INTEGER, internalNumber TEXT, date TEXT, currency TEXT, userId TEXT, profileUserId TEXT, subaddress TEXT, carData TEXT, passengers TEXT, price TEXT, startPlace TEXT, finishPlace TEXT)")
            db.t("CREATE TABLE SavedOrder_new (id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT NOT NULL, fromAddress TEXT NOT NULL, toAddress TEXT NOT NULL, additionalAddress TEXT NOT NULL, carClassId INTEGER NOT NULL, priceId INTEGER NOT NULL, carClassCapacity INTEGER NOT NULL, otherDate INTEGER NOT NULL, otherTime INTEGER NOT NULL, fromFlightNumber TEXT NOT NULL, fromFlightTerminal TEXT NOT NULL, fromFlightDate INTEGER NOT NULL, fromFlightTime INTEGER NOT NULL, fromTrainNumber TEXT NOT NULL, fromTrainCabin TEXT NOT NULL, fromTrainDate INTEGER NOT NULL, fromTrainTime INTEGER NOT NULL, toFlightTerminal TEXT NOT NULL, toFlightDate INTEGER NOT NULL, toFlightTime INTEGER NOT NULL, toTrainDate INTEGER NOT NULL, toTrainTime INTEGER NOT NULL, tablet TEXT NOT NULL, notes TEXT NOT NULL, viewers TEXT NOT NULL, passengers TEXT NOT NULL, passengersTotal INTEGER NOT NULL, allowAdditionalAddress INTEGER NOT NULL, internalNumber TEXT NOT NULL, allowableSubaddress INTEGER NOT NULL)")

            // The _new suffix is only temporary: after these four renames the schema uses the same
            // table names as before this step.
            db.t("ALTER TABLE Trip_new RENAME TO Trip")
            db.t("ALTER TABLE LoginSettings_new RENAME TO LoginSettings")
            db.t("ALTER TABLE MyBooking_new RENAME TO MyBooking")
            db.t("ALTER TABLE SavedOrder_new RENAME TO SavedOrder")
        }
    }

    private val migration16To17 = object : b_2(16, 17) {
        override fun b(database: c_2) {
            // AssessmentEntity and Trip each gain one nullable text column, so existing rows hold
            // NULL.
            database.t("ALTER TABLE AssessmentEntity ADD COLUMN questions TEXT ")
            database.t("ALTER TABLE Trip ADD COLUMN customDriver TEXT")

            // These columns are added to the MyBooking that 15→16 left empty, so no existing rows
            // receive values.
            database.t("ALTER TABLE MyBooking ADD COLUMN lang TEXT")
            database.t("ALTER TABLE MyBooking ADD COLUMN cancellationTime TEXT")
            database.t("ALTER TABLE MyBooking ADD COLUMN isCancelableForUser INTEGER")

            // All four LoginSettings columns are nullable with no DEFAULT. flexibleTariff survives
            // only until 24→25, whose rebuilt table leaves it out.
            database.t("ALTER TABLE LoginSettings ADD COLUMN password TEXT")
            database.t("ALTER TABLE LoginSettings ADD COLUMN nextModified INTEGER")
            database.t("ALTER TABLE LoginSettings ADD COLUMN needReLogin INTEGER")
            database.t("ALTER TABLE LoginSettings ADD COLUMN flexibleTariff INTEGER ")

            // PushRecord is dropped before its replacement is created, and no rows are copied. The
            // replacement makes status, messageId, tries and deviceDate NOT NULL, where the 12→13
            // table allowed NULL.
            database.t("DROP TABLE PushRecord")
            database.t("CREATE TABLE PushRecord_new (id INTEGER PRIMARY KEY AUTOINCREMENT, status TEXT NOT NULL, messageId TEXT NOT NULL, tries INTEGER NOT NULL, deviceDate INTEGER NOT NULL)")
            database.t("ALTER TABLE PushRecord_new RENAME TO PushRecord")

            database.t("CREATE TABLE TripStatistic (id INTEGER PRIMARY KEY, clientId INTEGER, date TEXT, trips INTEGER, cities INTEGER, countries INTEGER)")

            // SavedOrder is rebuilt with no rows copied. The separate date and time columns for
            // flights and trains become single TEXT columns (other, fromFlight, fromTrain,
            // toFlight, toTrain). New columns include the selfPassenger fields, the
            // wasDeletedTablet, wasAddedTablet and wasFilledNameAndEmail flags, and
            // flexibleTariffState.
            database.t("DROP TABLE SavedOrder")
            database.t("CREATE TABLE SavedOrder_new (id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT NOT NULL, fromAddress TEXT NOT NULL, toAddress TEXT NOT NULL, additionalAddress TEXT NOT NULL, carClassId INTEGER NOT NULL, priceId INTEGER NOT NULL, carClassCapacity INTEGER NOT NULL, allowableSubaddress INTEGER NOT NULL, other TEXT NOT NULL, fromFlight TEXT NOT NULL, fromTrain TEXT NOT NULL, toFlight TEXT NOT NULL, toTrain TEXT NOT NULL, tablet TEXT NOT NULL, notes TEXT NOT NULL, viewers TEXT NOT NULL, passengers TEXT NOT NULL, passengersTotal INTEGER NOT NULL, allowAdditionalAddress INTEGER NOT NULL, internalNumber TEXT NOT NULL, selfPassenger INTEGER NOT NULL, selfPassengerName TEXT NOT NULL, selfPassengerEmail TEXT NOT NULL, selfPassengerPhone TEXT NOT NULL, wasDeletedTablet INTEGER NOT NULL, wasAddedTablet INTEGER NOT NULL, wasFilledNameAndEmail INTEGER NOT NULL, flexibleTariffState INTEGER NOT NULL )")
            database.t("ALTER TABLE SavedOrder_new RENAME TO SavedOrder")
        }
    }

    private val migration17To18 = object : b_2(17, 18) {
        override fun b(database: c_2) {
            // This step, 18→19 and 21→22 all alter SavedOrder, so each relies on the table rebuilt
            // in 16→17. That table exists only until 22→23 drops it.
            database.t("ALTER TABLE SavedOrder ADD COLUMN currency TEXT")
        }
    }

    private val migration18To19 = object : b_2(18, 19) {
        override fun b(database: c_2) {
            // Existing SavedOrder rows get isEnableFlexibleTariff 0.
            database.t("ALTER TABLE SavedOrder ADD COLUMN isEnableFlexibleTariff INTEGER NOT NULL DEFAULT 0")
        }
    }

    private val migration19To20 = object : b_2(19, 20) {
        override fun b(database: c_2) {
            // None of these steps creates a Driver table, so one must exist at version 19 for this
            // ALTER to succeed. rating is nullable, so existing drivers hold NULL.
            database.t("ALTER TABLE Driver ADD COLUMN rating REAL")
        }
    }

    private val migration20To21 = object : b_2(20, 21) {
        override fun b(database: c_2) {
            // The table is keyed by the cardNumber text, so a second row with the same card number
            // violates the primary key. An insert that omits points stores 0.
            database.t("CREATE TABLE CountSelderexMiles (cardNumber TEXT PRIMARY KEY NOT NULL, points REAL NOT NULL DEFAULT 0)")
        }
    }

    private val migration21To22 = object : b_2(21, 22) {
        override fun b(database: c_2) {
            // The same column name is added to two tables, both defaulting to 0. The LoginSettings
            // copy is dropped again by the 24→25 rebuild, which leaves it out.
            database.t("ALTER TABLE LoginSettings ADD COLUMN flexibleTariffAgreement INTEGER NOT NULL DEFAULT 0")
            database.t("ALTER TABLE SavedOrder ADD COLUMN flexibleTariffAgreement INTEGER NOT NULL DEFAULT 0")
        }
    }
    private val migration22To23 = object : b_2(22, 23) {
        override fun b(database: c_2) {
            // SaveOrderEntity has userId as its primary key, so it holds at most one row per
            // userId, with four NOT NULL text columns. SavedOrder is then dropped with no rows
            // copied, and no later step refers to SavedOrder.
            database.t("CREATE TABLE SaveOrderEntity (userId TEXT PRIMARY KEY NOT NULL, findAddressModel TEXT NOT NULL, passengersModel TEXT NOT NULL, additionallyModel TEXT NOT NULL, paymentModel TEXT NOT NULL)")
            database.t("DROP TABLE SavedOrder")
        }
    }

    private val migration23To24 = object : b_2(23, 24) {
        override fun b(database: c_2) {
            // Existing Trip rows get transOrderId 0 and transOrderType 0, and existing MyBooking
            // rows get orderType 0.
            database.t("ALTER TABLE Trip ADD COLUMN transOrderId INTEGER NOT NULL DEFAULT 0")
            database.t("ALTER TABLE Trip ADD COLUMN transOrderType INTEGER NOT NULL DEFAULT 0")
            database.t("ALTER TABLE MyBooking ADD COLUMN orderType INTEGER NOT NULL DEFAULT 0")
        }
    }

    private val migration24To25 = object : b_2(24, 25) {
        override fun b(database: c_2) {
            // This adds seven Trip columns. Only additionalServices is nullable; the rest are NOT
            // NULL with defaults, so, for example, an existing trip reads isCurrentTrip 0,
            // canReview 0, adultsAmount 0 and childrenAmount 0.
            database.t("ALTER TABLE Trip ADD COLUMN updatedAt TEXT NOT NULL DEFAULT ''")
            database.t("ALTER TABLE Trip ADD COLUMN isCurrentTrip INTEGER NOT NULL DEFAULT 0")
            database.t("ALTER TABLE Trip ADD COLUMN assessment INTEGER NOT NULL DEFAULT 0")
            database.t("ALTER TABLE Trip ADD COLUMN canReview INTEGER NOT NULL DEFAULT 0")
            database.t("ALTER TABLE Trip ADD COLUMN additionalServices TEXT DEFAULT NULL")
            database.t("ALTER TABLE Trip ADD COLUMN adultsAmount INTEGER NOT NULL DEFAULT 0")
            database.t("ALTER TABLE Trip ADD COLUMN childrenAmount INTEGER NOT NULL DEFAULT 0")

            // TripRemoteKey is keyed by the loadStrategy text, so each strategy has at most one
            // row. nextKey may be NULL.
            database.t("CREATE TABLE TripRemoteKey (loadStrategy TEXT PRIMARY KEY NOT NULL, nextKey INTEGER)")

            // None of these steps creates Car, so it must exist at version 24. colorId is nullable
            // and starts as NULL.
            database.t("ALTER TABLE Car ADD COLUMN colorId INTEGER DEFAULT NULL")

            // LoginSettings is rebuilt so that every column gets an explicit DEFAULT. The new
            // table has no flexibleTariff or flexibleTariffAgreement column, so their values are
            // not carried over. id is an INTEGER PRIMARY KEY and therefore the rowid, so a copied
            // row whose id is NULL gets a fresh number.
            database.t("CREATE TABLE newLoginSettings (id INTEGER PRIMARY KEY DEFAULT NULL, lastModified INTEGER NOT NULL DEFAULT 0, nextModified INTEGER DEFAULT NULL, bookToken TEXT NOT NULL DEFAULT '', login TEXT NOT NULL DEFAULT '', password TEXT DEFAULT NULL, userId TEXT DEFAULT NULL, name TEXT DEFAULT NULL, email TEXT DEFAULT NULL, phone TEXT DEFAULT NULL, role TEXT DEFAULT NULL, basicPaymentSystem TEXT DEFAULT NULL, returnUrl TEXT DEFAULT NULL, payPublicId TEXT DEFAULT NULL, showCompany TEXT DEFAULT NULL, abilityToCreate INTEGER DEFAULT NULL, isTestUser INTEGER DEFAULT NULL, showOrderId INTEGER DEFAULT NULL, alert INTEGER DEFAULT NULL, includedAdditionalService INTEGER DEFAULT NULL, toCardAndCash INTEGER DEFAULT NULL, toCardPayments INTEGER DEFAULT NULL, internalNumber INTEGER DEFAULT NULL, referenceTrip INTEGER DEFAULT NULL, allowCoordinator INTEGER DEFAULT NULL, showSendEnglishSms INTEGER DEFAULT NULL, additionalAddressBanned INTEGER DEFAULT NULL, needReLogin INTEGER DEFAULT NULL)")
            // The copy names each column explicitly, so column order in the old table does not
            // matter, but every named column must exist at version 24. password, nextModified and
            // needReLogin exist only because 16→17 added them.
            database.t("INSERT INTO newLoginSettings(id, lastModified, nextModified, bookToken, login, password, userId, name, email, phone, role, basicPaymentSystem, returnUrl, payPublicId, showCompany, abilityToCreate, isTestUser, showOrderId, alert, includedAdditionalService, toCardAndCash, toCardPayments, internalNumber, referenceTrip, allowCoordinator, showSendEnglishSms, additionalAddressBanned, needReLogin) SELECT id, lastModified, nextModified, bookToken, login, password, userId, name, email, phone, role, basicPaymentSystem, returnUrl, payPublicId, showCompany, abilityToCreate, isTestUser, showOrderId, alert, includedAdditionalService, toCardAndCash, toCardPayments, internalNumber, referenceTrip, allowCoordinator, showSendEnglishSms, additionalAddressBanned, needReLogin FROM LoginSettings")
            database.t("DROP TABLE LoginSettings")
            database.t("ALTER TABLE newLoginSettings RENAME TO LoginSettings")

            // bookerNumber is nullable but has a DEFAULT, so existing rows take that default
            // rather than NULL.
            database.t("ALTER TABLE Trip ADD COLUMN bookerNumber TEXT DEFAULT ''")

            // ColorItem starts with no rows. Every column has a DEFAULT, so an insert may name
            // only some of them.
            database.t("CREATE TABLE ColorItem (id INTEGER PRIMARY KEY NOT NULL DEFAULT -1, nameRu TEXT NOT NULL DEFAULT '', nameEn TEXT NOT NULL DEFAULT '', deleted INTEGER NOT NULL DEFAULT 0)")

            // MyBooking gains the same adultsAmount, childrenAmount and additionalServices columns
            // that Trip gained earlier in this step, with the same defaults.
            database.t("ALTER TABLE MyBooking ADD COLUMN childrenAmount INTEGER NOT NULL DEFAULT 0")
            database.t("ALTER TABLE MyBooking ADD COLUMN adultsAmount INTEGER NOT NULL DEFAULT 0")
            database.t("ALTER TABLE MyBooking ADD COLUMN additionalServices TEXT DEFAULT NULL")

            // This must run after the rebuild above. The INSERT copies only the columns it names,
            // so an allowViewer column added before the rebuild would not reach the new table.
            database.t("ALTER TABLE LoginSettings ADD COLUMN allowViewer INTEGER DEFAULT NULL")
        }
    }

    private val migration25To26 = object : b_2(25, 26) {
        override fun b(database: c_2) {
            // costCenterControl is nullable, so existing LoginSettings rows hold NULL.
            database.t("ALTER TABLE LoginSettings ADD COLUMN costCenterControl INTEGER DEFAULT NULL")
        }
    }

    private val migration26To27 = object : b_2(26, 27) {
        override fun b(database: c_2) {
            // The second LoginSettings rebuild leaves out returnUrl, showCompany, showOrderId and
            // alert, so those values are not carried over. It copies allowViewer and
            // costCenterControl, which exist only after the end of 24→25 and after 25→26.
            database.t("CREATE TABLE newLoginSettings (id INTEGER PRIMARY KEY DEFAULT NULL, lastModified INTEGER NOT NULL DEFAULT 0, nextModified INTEGER DEFAULT NULL, bookToken TEXT NOT NULL DEFAULT '', login TEXT NOT NULL DEFAULT '', password TEXT DEFAULT NULL, userId TEXT DEFAULT NULL, name TEXT DEFAULT NULL, email TEXT DEFAULT NULL, phone TEXT DEFAULT NULL, role TEXT DEFAULT NULL, basicPaymentSystem TEXT DEFAULT NULL, payPublicId TEXT DEFAULT NULL, abilityToCreate INTEGER DEFAULT NULL, isTestUser INTEGER DEFAULT NULL, includedAdditionalService INTEGER DEFAULT NULL, toCardAndCash INTEGER DEFAULT NULL, toCardPayments INTEGER DEFAULT NULL, internalNumber INTEGER DEFAULT NULL, referenceTrip INTEGER DEFAULT NULL, allowCoordinator INTEGER DEFAULT NULL, showSendEnglishSms INTEGER DEFAULT NULL, additionalAddressBanned INTEGER DEFAULT NULL, needReLogin INTEGER DEFAULT NULL, allowViewer INTEGER DEFAULT NULL, costCenterControl INTEGER DEFAULT NULL)")
            database.t("INSERT INTO newLoginSettings(id, lastModified, nextModified, bookToken, login, password, userId, name, email, phone, role, basicPaymentSystem, payPublicId, abilityToCreate, isTestUser, includedAdditionalService, toCardAndCash, toCardPayments, internalNumber, referenceTrip, allowCoordinator, showSendEnglishSms, additionalAddressBanned, needReLogin, allowViewer, costCenterControl) SELECT id, lastModified, nextModified, bookToken, login, password, userId, name, email, phone, role, basicPaymentSystem, payPublicId, abilityToCreate, isTestUser, includedAdditionalService, toCardAndCash, toCardPayments, internalNumber, referenceTrip, allowCoordinator, showSendEnglishSms, additionalAddressBanned, needReLogin, allowViewer, costCenterControl FROM LoginSettings")
            database.t("DROP TABLE LoginSettings")
            database.t("ALTER TABLE newLoginSettings RENAME TO LoginSettings")

            // TripStatistic loses its id column, and clientId becomes the primary key and rowid.
            // If two old rows share a clientId, for example two rows with clientId 7, the INSERT
            // hits a primary key conflict and fails. An old row whose clientId is NULL gets a
            // newly assigned clientId.
            database.t("CREATE TABLE newTripStatistic (clientId INTEGER PRIMARY KEY DEFAULT NULL, date TEXT DEFAULT NULL, trips INTEGER DEFAULT NULL, cities INTEGER DEFAULT NULL, countries INTEGER DEFAULT NULL)")
            database.t("INSERT INTO newTripStatistic(clientId, date, trips, cities, countries) SELECT clientId, date, trips, cities, countries FROM TripStatistic")
            database.t("DROP TABLE TripStatistic")
            database.t("ALTER TABLE newTripStatistic RENAME TO TripStatistic")

            // Dispatcher starts with no rows. deleted and name are NOT NULL with no DEFAULT, so
            // every insert must supply both.
            database.t("CREATE TABLE Dispatcher (id INTEGER PRIMARY KEY NOT NULL, phone TEXT DEFAULT NULL, deleted INTEGER NOT NULL, name TEXT NOT NULL )")

            // Existing Trip rows get tollRoad 0.
            database.t("ALTER TABLE Trip ADD COLUMN tollRoad INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Each getter returns its private step object unchanged. The getters are listed in
     * alphabetical order of their names, not in version order, so getMigration1To2 sits between
     * the 19→20 and 20→21 getters, and 2To3 through 9To10 come last.
     */
    fun getMigration10To11() = migration10To11
    fun getMigration11To12() = migration11To12
    fun getMigration12To13() = migration12To13
    fun getMigration13To14() = migration13To14
    fun getMigration14To15() = migration14To15

    fun getMigration15To16() = migration15To16
    fun getMigration16To17() = migration16To17
    fun getMigration17To18() = migration17To18
    fun getMigration18To19() = migration18To19
    fun getMigration19To20() = migration19To20
    fun getMigration1To2() = migration1To2
    fun getMigration20To21() = migration20To21
    fun getMigration21To22() = migration21To22
    fun getMigration22To23() = migration22To23
    fun getMigration23To24() = migration23To24
    fun getMigration24To25() = migration24To25
    fun getMigration25To26() = migration25To26
    fun getMigration26To27() = migration26To27
    fun getMigration2To3() = migration2To3
    fun getMigration3To4() = migration3To4
    fun getMigration4To5() = migration4To5
    fun getMigration5To6() = migration5To6
    fun getMigration6To7() = migration6To7
    fun getMigration7To8() = migration7To8
    fun getMigration8To9() = migration8To9
    fun getMigration9To10() = migration9To10
}
