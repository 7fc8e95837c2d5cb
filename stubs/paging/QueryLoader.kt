package paging

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import ru.belrolia.iwayapp.domain.model.trip.Trip

/**
 * room-paging's LimitOffsetPagingSource for Trip rows under the name the code uses; execute() is
 * convertRows(query, itemCount), the page read that a subclass supplies.
 */
abstract class QueryLoader(
    sourceQuery: RoomRawQuery,
    db: RoomDatabase,
    tables: Array<String>
) : LimitOffsetPagingSource<Trip>(sourceQuery, db, *tables) {

    protected abstract suspend fun execute(windowUtils: RoomRawQuery, itemCount: Int): List<Trip>

    override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Trip> =
        execute(limitOffsetQuery, itemCount)
}
