/*
 * Each class moves the schema up exactly one version with plain SQL on the given connection, and
 * the steps chain from 27 to 34, so a database at any version in between runs only the remaining
 * steps, in order.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

// The automatic steps 27 -> 34 that IwayDatabase_Impl.createAutoMigrations returns. Each one adds
// what the version-34 schema has and app.database.DatabaseMigrations (1 -> 27) never created.

/** Car, Driver and Dispatcher get the isUpdateCash flag that clear() sets. */
class Migration1 : Migration(27, 28) {
    override fun migrate(connection: SQLiteConnection) {
        // SQLite needs a non-null default to add a NOT NULL column, and DEFAULT 1 also fills the
        // existing rows.
        connection.execSQL("ALTER TABLE `Car` ADD COLUMN `isUpdateCash` INTEGER NOT NULL DEFAULT 1")
        connection.execSQL("ALTER TABLE `Driver` ADD COLUMN `isUpdateCash` INTEGER NOT NULL DEFAULT 1")
        connection.execSQL("ALTER TABLE `Dispatcher` ADD COLUMN `isUpdateCash` INTEGER NOT NULL DEFAULT 1")
    }
}

class Migration2 : Migration(28, 29) {
    override fun migrate(connection: SQLiteConnection) {
        // IF NOT EXISTS lets the step run when the table is already there; orderId is the primary
        // key, so one stored request and response per order.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `OrderRequestResponseEntity` (`orderId` INTEGER NOT NULL, `createDate` INTEGER NOT NULL, `orderRequest` TEXT NOT NULL, `orderResponse` TEXT NOT NULL, PRIMARY KEY(`orderId`))")
    }
}

class Migration3 : Migration(29, 30) {
    override fun migrate(connection: SQLiteConnection) {
        // driver_data may be null, so existing bookings get null here, while number starts at 0.
        connection.execSQL("ALTER TABLE `MyBooking` ADD COLUMN `driver_data` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `MyBooking` ADD COLUMN `number` INTEGER NOT NULL DEFAULT 0")
    }
}

class Migration4 : Migration(30, 31) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `SaveOrderEntity` ADD COLUMN `timestamp` INTEGER NOT NULL DEFAULT 0")
    }
}

class Migration5 : Migration(31, 32) {
    override fun migrate(connection: SQLiteConnection) {
        // SQLite takes false as the integer 0, so existing rows start with 0.
        connection.execSQL("ALTER TABLE `Trip` ADD COLUMN `is_fast_ride` INTEGER NOT NULL DEFAULT false")
        connection.execSQL("ALTER TABLE `MyBooking` ADD COLUMN `is_fast_ride` INTEGER NOT NULL DEFAULT false")
    }
}

class Migration6 : Migration(32, 33) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `Trip` ADD COLUMN `trip_duration_sec` INTEGER NOT NULL DEFAULT 0")
    }
}

class Migration7 : Migration(33, 34) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `Trip` ADD COLUMN `can_edit_assessment` INTEGER NOT NULL DEFAULT false")
    }
}
