package d8

import androidx.sqlite.SQLiteStatement

/** androidx.room.util's statement helpers under the name the code uses: c() getColumnIndexOrThrow. */
object l_2 {
    fun c(stmt: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(if (stmt is i8.d_2) stmt.statement else stmt, name)
}
