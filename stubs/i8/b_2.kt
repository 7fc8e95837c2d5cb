package i8

import androidx.sqlite.SQLiteConnection

/** androidx.sqlite.SQLiteConnection under the name the code uses; C1() is prepare(). */
class b_2(val connection: SQLiteConnection) : SQLiteConnection by connection {
    fun C1(sql: String): d_2 = d_2(prepare(sql))
}
