package database

/** androidx.room.RoomRawQuery under the name the code uses; its block is getBindingFunction(). */
typealias WindowUtils = androidx.room.RoomRawQuery

/** androidx.room.RoomDatabase under a second name the code uses. */
typealias SqlQuery = androidx.room.RoomDatabase

val WindowUtils.block: (androidx.sqlite.SQLiteStatement) -> Unit get() = getBindingFunction()
