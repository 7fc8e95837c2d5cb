package androidx.room

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

/** androidx.room.RxRoom under the name the code uses: a.a() createFlowable, a.b() createMaybe, a.d() createSingle. */
@Suppress("UNCHECKED_CAST")
class g_2 {
    /**
     * Each block gets what RxRoom hands it wrapped in i8.b_2, not RxRoom's own argument.
     */
    companion object a {
        fun <T> a(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, block: (i8.b_2) -> T): Flowable<T> =
            RxRoom.createFlowable<Any>(db, inTransaction, tableNames) { block(i8.b_2(it)) } as Flowable<T>

        fun <T> b(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (i8.b_2) -> T?): Maybe<T> =
            RxRoom.createMaybe<Any>(db, isReadOnly, inTransaction) { block(i8.b_2(it)) } as Maybe<T>

        fun <T> d(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (i8.b_2) -> T): Single<T> =
            RxRoom.createSingle<Any>(db, isReadOnly, inTransaction) { block(i8.b_2(it)) } as Single<T>
    }
}
