package d8

// androidx.room.util's statement and database helpers under the package name the code uses;
// each hands on to the real one.

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

fun getColumnIndex(stmt: SQLiteStatement, name: String): Int =
    androidx.room.util.getColumnIndex(stmt, name)

fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int =
    androidx.room.util.getColumnIndexOrThrow(stmt, name)

fun <R> performBlocking(
    db: RoomDatabase,
    isReadOnly: Boolean,
    inTransaction: Boolean,
    block: (SQLiteConnection) -> R
): R = androidx.room.util.performBlocking(db, isReadOnly, inTransaction, block)
