package v7

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import i8.d_2

/** androidx.room.EntityInsertAdapter under the name the code uses: b() createQuery, a() bind, d() insert. */
abstract class k_2<T> : EntityInsertAdapter<T>() {
    protected abstract fun b(): String

    protected abstract fun a(statement: d_2, entity: T)

    override fun createQuery(): String = b()

    override fun bind(statement: SQLiteStatement, entity: T) = a(d_2(statement), entity)

    fun d(connection: SQLiteConnection, entity: T) = insert(connection, entity)
}
