package d8

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending

/** androidx.room.util.DBUtil under the name the code uses: d() performBlocking, e() performSuspending. */
object b_2 {
    fun <R> d(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (i8.b_2) -> R): R =
        performBlocking(db, isReadOnly, inTransaction) { block(i8.b_2(it)) }

    /**
     * Unlike Room's performSuspending, whose block may suspend, e takes a plain block and passes
     * it the connection wrapped in i8.b_2.
     */
    suspend fun <R> e(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (i8.b_2) -> R): R =
        performSuspending(db, isReadOnly, inTransaction) { block(i8.b_2(it)) }
}
