/*
 * Deletes a PushRecord by id alone. A null id binds NULL, and because id = NULL is never true in
 * SQL, such a record deletes nothing.
 */
package app.dao

import i8.SQLiteStatement
import ru.belrolia.iwayapp.domain.model.push.PushRecord
import v7.EntityDeleteOrUpdateAdapter

internal class PushRecordDeletionAdapter : EntityDeleteOrUpdateAdapter<PushRecord>() {
    override fun createQuery(): String = "DELETE FROM `PushRecord` WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: PushRecord) {
        val id: Long? = entity.id
        if (id == null) {
            statement.bindNull(1)
        } else {
            statement.bindLong(1, id)
        }
    }
}
