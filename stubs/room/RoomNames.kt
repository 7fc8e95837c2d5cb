package room

// androidx.room's RoomDatabase and entity adapters under the names the code uses.

typealias RoomDatabase = androidx.room.RoomDatabase

typealias EntityInsertionAdapter<T> = androidx.room.EntityInsertAdapter<T>

typealias EntityDeletionAdapter<T> = androidx.room.EntityDeleteOrUpdateAdapter<T>
