package v7

// androidx.room's RoomDatabase and entity adapters under the names the code uses.

typealias RoomDatabase = androidx.room.RoomDatabase

typealias EntityInsertAdapter<T> = androidx.room.EntityInsertAdapter<T>

typealias EntityInsertionAdapter<T> = androidx.room.EntityInsertAdapter<T>

typealias EntityDeleteOrUpdateAdapter<T> = androidx.room.EntityDeleteOrUpdateAdapter<T>

typealias EntityDeletionOrUpdateAdapter<T> = androidx.room.EntityDeleteOrUpdateAdapter<T>

typealias d0_2 = androidx.room.RoomDatabase

typealias m0_2 = androidx.room.RoomRawQuery
