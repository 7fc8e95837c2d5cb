/*
 * Deletes one stored booking row chosen by its id. The booking's id is the only parameter, and a
 * null id is bound as NULL, which matches no row because `id = NULL` is never true.
 */
package app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBooking

internal class BookingDeleteAdapter : EntityDeleteOrUpdateAdapter<MyBooking>() {
    override fun createQuery(): String =
        "DELETE FROM `MyBooking` WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: MyBooking) {
        if (entity.id == null) {
            statement.bindNull(1)
        } else {
            statement.bindLong(1, entity.id)
        }
    }
}
