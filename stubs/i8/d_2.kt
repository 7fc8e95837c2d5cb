package i8

import androidx.sqlite.SQLiteStatement

/**
 * androidx.sqlite.SQLiteStatement under the name the code uses: m() bindLong, n() bindNull,
 * J() bindText, j() bindDouble, x1() step, Z0() getText.
 */
class d_2(val statement: SQLiteStatement) : SQLiteStatement by statement {
    fun m(index: Int, value: Long) = bindLong(index, value)

    fun n(index: Int) = bindNull(index)

    fun J(index: Int, value: String) = bindText(index, value)

    fun j(index: Int, value: Double) = bindDouble(index, value)

    fun x1(): Boolean = step()

    fun Z0(index: Int): String = getText(index)
}
