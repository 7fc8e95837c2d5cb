package util

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

/** androidx.room.util's DBUtil under the name the code uses; performBlocking hands on to the real one. */
object DBUtil {
    fun <R> performBlocking(
        db: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> R
    ): R = androidx.room.util.performBlocking(db, isReadOnly, inTransaction, block)
}
