/*
 * Supplies the by-id DELETE statement and its key binding for Room's delete adapter.
 */
package app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import ru.belrolia.iwayapp.domain.model.review.AssessmentEntity

/**
 * Deletes the rows of the given `AssessmentEntity` instances by their primary key.
 */
internal class AssessmentDeleter : EntityDeleteOrUpdateAdapter<AssessmentEntity>() {
    override fun createQuery(): String = "DELETE FROM `AssessmentEntity` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: AssessmentEntity) {
      val id = entity.id
      // A null id binds NULL, and id = NULL matches no row, so nothing is deleted.
      if (id == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, id)
      }
    }
}
