package util

import androidx.sqlite.SQLiteStatement

/** androidx.room.util's statement helper (SQLiteStatementUtil) under the name the code uses. */
object ShowInternalNumberUseCase {
    fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(stmt, name)
}
