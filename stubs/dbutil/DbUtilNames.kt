package dbutil

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// androidx.room.util's helpers under the names the code uses; each hands on to the real one.

/** DBUtil: execute() is performSuspending. */
object DatabaseExecutor {
    suspend fun <R> execute(
        db: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> R
    ): R = androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block)
}

/** SQLiteStatementUtil. */
object ShowInternalNumberUseCase {
    fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(stmt, name)
}
