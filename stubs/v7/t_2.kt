package v7

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration

/** androidx.room.Room under the name the code uses: a() databaseBuilder. */
object t_2 {
    fun <T : RoomDatabase> a(context: Context, klass: Class<T>, name: String?): a_2<T> =
        a_2(Room.databaseBuilder(context, klass, name))

    /** RoomDatabase.Builder: c() allowMainThreadQueries (the DAOs are read on the main thread), b() addMigrations, d() build. */
    class a_2<T : RoomDatabase>(private val builder: RoomDatabase.Builder<T>) {
        fun c(): a_2<T> = apply { builder.allowMainThreadQueries() }

        fun b(vararg migrations: Migration): a_2<T> = apply { builder.addMigrations(*migrations) }

        fun d(): T = builder.build()
    }
}
