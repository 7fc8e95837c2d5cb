package z7

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import j8.c_2

/** androidx.room.migration.Migration under the name the code uses; b() is migrate(). */
abstract class b_2(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    abstract fun b(database: c_2)

    override fun migrate(db: SupportSQLiteDatabase) = b(c_2(db))
}
