package a8

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource

/**
 * room-paging's LimitOffsetPagingSource under the name the code uses; i() is convertRows(query,
 * itemCount), the page read that a subclass supplies.
 */
abstract class c_2<Value : Any>(
    sourceQuery: RoomRawQuery,
    db: RoomDatabase,
    vararg tables: String
) : LimitOffsetPagingSource<Value>(sourceQuery, db, *tables) {

    protected open suspend fun i(query: RoomRawQuery, itemCount: Int): List<Value> =
        super.convertRows(query, itemCount)

    override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Value> =
        i(limitOffsetQuery, itemCount)
}
