/*
 * Maps NavigationPathEntity rows to and from prepared SQL statements on the given Room database.
 * findNavigationPath reads the row for a trip and wraps the result in an Rx Maybe.
 * insertNavigationPath writes one row and blocks the caller until it is done. Both methods use the
 * single converter held in a field: it turns the point list into JSON text for the list column and
 * back again, and a null list is stored as SQL NULL.
 */
package dao

import androidx.room.RxRoom
import app.dao.NavigationPathDao
import d8.getColumnIndexOrThrow
import d8.performBlocking
import io.reactivex.Maybe
import kotlin.reflect.KClass
import ru.belrolia.iwayapp.core.local.converters.PointListConverter
import ru.belrolia.iwayapp.domain.model.trip.NavigationPathEntity
import v7.RoomDatabase

/**
 * Reads and writes NavigationPathEntity rows; the point list is stored as JSON text.
 */
class NavigationPathDaoImpl(private val database: RoomDatabase) : NavigationPathDao {
    /**
     * One instance serves both directions, so text written by toJson is read back by fromJson of
     * the same converter.
     */
    private val __pointListConverter = PointListConverter()

    override fun findNavigationPath(id: Long): Maybe<NavigationPathEntity> {
        // When the lambda returns null the Maybe completes empty, and when it returns a built
        // entity the Maybe emits that entity.
        return RxRoom.createMaybe(database, true, false) { connection ->
            val _stmt = connection.prepare("SELECT * FROM NavigationPathEntity WHERE tripId = ?")
            try {
                _stmt.bindLong(1, id)
                // Indices are looked up by column name, so reading does not depend on the column
                // order that SELECT * returns.
                val _cursorIndexOfTripId: Int = getColumnIndexOrThrow(_stmt, "tripId")
                val _cursorIndexOfStartPoint: Int = getColumnIndexOrThrow(_stmt, "startPoint")
                val _cursorIndexOfEndPoint: Int = getColumnIndexOrThrow(_stmt, "endPoint")
                val _cursorIndexOfList: Int = getColumnIndexOrThrow(_stmt, "list")
                val _cursorIndexOfLength: Int = getColumnIndexOrThrow(_stmt, "length")
                // Only the first matching row is read. If step() returns false, no row has this
                // tripId, so null is returned and the Maybe is empty.
                if (_stmt.step()) {
                    NavigationPathEntity(
                        _stmt.getLong(_cursorIndexOfTripId),
                        _stmt.getText(_cursorIndexOfStartPoint),
                        _stmt.getText(_cursorIndexOfEndPoint),
                        if (_stmt.isNull(_cursorIndexOfList)) null else __pointListConverter.fromJson(_stmt.getText(_cursorIndexOfList)),
                        _stmt.getLong(_cursorIndexOfLength)
                    )
                } else {
                    null
                }
            } finally {
                // Closing in finally releases the statement even when a getter or the JSON parse
                // throws.
                _stmt.close()
            }
        }
    }

    override fun insertNavigationPath(path: NavigationPathEntity): Unit = performBlocking(database, false, true) { connection ->
        val _stmt = connection.prepare("INSERT OR REPLACE INTO `NavigationPathEntity` (`tripId`,`startPoint`,`endPoint`,`list`,`length`) VALUES (?,?,?,?,?)")
        try {
            _stmt.bindLong(1, path.tripId)
            _stmt.bindText(2, path.startPoint)
            _stmt.bindText(3, path.endPoint)
            // The local copy lets the null check and the use see one value, and allows the smart
            // cast.
            val _tmpList = path.list
            // A null list becomes SQL NULL, which findNavigationPath reads back as a null list, so
            // null survives the round trip.
            if (_tmpList == null) {
                _stmt.bindNull(4)
            } else {
                _stmt.bindText(4, __pointListConverter.toJson(_tmpList))
            }
            _stmt.bindLong(5, path.length)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    companion object {
        /**
         * Returns no classes, because the only converter is built inside this class.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
