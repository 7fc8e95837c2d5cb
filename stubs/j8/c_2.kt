package j8

import androidx.sqlite.db.SupportSQLiteDatabase

/** androidx.sqlite.db.SupportSQLiteDatabase under the name the code uses; t() is execSQL(). */
class c_2(val database: SupportSQLiteDatabase) : SupportSQLiteDatabase by database {
    fun t(sql: String) = execSQL(sql)
}
