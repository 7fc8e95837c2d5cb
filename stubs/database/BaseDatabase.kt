package database

/** androidx.room.RoomDatabase under the name the code uses. */
typealias BaseDatabase = androidx.room.RoomDatabase
