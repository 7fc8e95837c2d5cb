/*
 * Stores and loads ColorItem rows through a RoomDatabase. saveColors hands the whole list to a
 * private insertion adapter whose INSERT OR REPLACE statement is bound once per item. getColor
 * prepares a select by id, maps the first result row to a ColorItem and throws when no row exists.
 * Both run their work inside performBlocking, which supplies the SQLiteConnection; the write
 * passes the flags false, true and the read passes true, false.
 */
package app.dao

import d8.getColumnIndex
import d8.performBlocking
import i8.SQLiteConnection
import i8.SQLiteStatement
import kotlin.reflect.KClass
import ru.belrolia.iwayapp.domain.model.ColorItem
import v7.EntityInsertionAdapter
import v7.RoomDatabase

class ColorRoomDao(private val db: RoomDatabase) : ColorDao {
    private val insertionAdapter = ColorItemInsertionAdapter()

    public override fun saveColors(color: List<ColorItem>): Unit = performBlocking(db, false, true) { _connection ->
        insertColorsInTransaction(color, _connection)
    }

    /**
     * For example, getColor(7) on a table without id 7 ends in error() with an
     * IllegalStateException, never null, so callers must only ask for ids they know are stored.
     */
    public override fun getColor(id: Int): ColorItem {
        // SQLite table names ignore case, so colorItem matches the ColorItem table used by the
        // insert.
        val _sql: String = "select * from colorItem where colorItem.id = ?"
        return performBlocking(db, true, false) { _connection ->
            queryColorItem(_sql, id, _connection)
        }
    }

    private fun queryColorItem(
        _sql: String,
        id: Int,
        _connection: SQLiteConnection,
    ): ColorItem {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, id.toLong())
            val _cursorIndexOfId: Int = getColumnIndex(_stmt, "id")
            val _cursorIndexOfNameRu: Int = getColumnIndex(_stmt, "nameRu")
            val _cursorIndexOfNameEn: Int = getColumnIndex(_stmt, "nameEn")
            val _cursorIndexOfDeleted: Int = getColumnIndex(_stmt, "deleted")
            val _result: ColorItem = if (_stmt.step()) {
                val _tmpId: Int
                _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
                val _tmpNameRu: String
                _tmpNameRu = _stmt.getText(_cursorIndexOfNameRu)
                val _tmpNameEn: String
                _tmpNameEn = _stmt.getText(_cursorIndexOfNameEn)
                val _tmpDeleted: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_cursorIndexOfDeleted).toInt()
                // Any nonzero stored value counts as true; the insert adapter only ever writes 1
                // or 0.
                _tmpDeleted = _tmp != 0
                ColorItem(
                    id = _tmpId,
                    nameRu = _tmpNameRu,
                    nameEn = _tmpNameEn,
                    deleted = _tmpDeleted,
                )
            } else {
                error("The query result was empty, but expected a single row to return a NON-NULL object of type <ru.belrolia.iwayapp.domain.model.ColorItem>.")
            }
            return _result
        } finally {
            // Closing in finally releases the statement even when the empty-result error is
            // thrown.
            _stmt.close()
        }
    }

    private fun insertColorsInTransaction(list: List<ColorItem>, _connection: SQLiteConnection):
            Unit = insertionAdapter.insert(_connection, list)

    private class ColorItemInsertionAdapter : EntityInsertionAdapter<ColorItem>() {
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ColorItem` (`id`,`nameRu`,`nameEn`,`deleted`) VALUES (?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: ColorItem) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindText(2, entity.nameRu)
            statement.bindText(3, entity.nameEn)
            val _tmp: Int = if (entity.deleted) 1 else 0
            statement.bindLong(4, _tmp.toLong())
        }
    }

    public companion object {
        /**
         * Reports no converter classes; every ColorItem column is bound and read as a plain
         * integer or text.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
