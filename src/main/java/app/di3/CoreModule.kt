/*
 * Creates core objects on request: an AppSettings, the IwayDatabase opened through the t_2 helper
 * chain with its migration steps, and a LocaleChangedReceiver. The class keeps no fields, so
 * whoever calls these providers decides whether one instance is shared across the app.
 */
package app.di3

import android.content.Context
import app.database.DatabaseMigrations
import app.prefs.AppSettings
import ru.belrolia.iwayapp.core.local.IwayDatabase
import ru.belrolia.iwayapp.services.LocaleChangedReceiver
import v7.t_2

class CoreModule() {
    /**
     * Returns a new AppSettings on each call, and nothing here caches it.
     */
    fun providePreferenceWrapper(): AppSettings {
        return AppSettings()
    }

    /**
     * Passes the context, the IwayDatabase class and the name "IwayDatabase" to t_2.a. It then
     * passes the migration steps 1To2 through 26To27, listed out of numeric order but with each
     * step appearing once.
     */
    fun provideDatabase(context: Context): IwayDatabase {
          // Adding a getter to DatabaseMigrations has no effect until it is listed here too.
          return t_2.a(context, IwayDatabase::class.java, "IwayDatabase")
            .c()
            .b(
                DatabaseMigrations.getMigration10To11(),
                DatabaseMigrations.getMigration11To12(),
                DatabaseMigrations.getMigration12To13(),
                DatabaseMigrations.getMigration13To14(),
                DatabaseMigrations.getMigration14To15(),
                DatabaseMigrations.getMigration6To7(),
                DatabaseMigrations.getMigration7To8(),
                DatabaseMigrations.getMigration8To9(),
                DatabaseMigrations.getMigration9To10(),
                DatabaseMigrations.getMigration1To2(),
                DatabaseMigrations.getMigration2To3(),
                DatabaseMigrations.getMigration3To4(),
                DatabaseMigrations.getMigration4To5(),
                DatabaseMigrations.getMigration5To6(),
                DatabaseMigrations.getMigration15To16(),
                DatabaseMigrations.getMigration16To17(),
                DatabaseMigrations.getMigration17To18(),
                DatabaseMigrations.getMigration18To19(),
                DatabaseMigrations.getMigration19To20(),
                DatabaseMigrations.getMigration20To21(),
                DatabaseMigrations.getMigration21To22(),
                DatabaseMigrations.getMigration22To23(),
                DatabaseMigrations.getMigration23To24(),
                DatabaseMigrations.getMigration24To25(),
                DatabaseMigrations.getMigration25To26(),
                DatabaseMigrations.getMigration26To27()
            )
            .d()
    }

    /**
     * A new receiver is made per call, so a caller that registers it must keep that same object to
     * unregister it.
     */
    fun provideLocaleChangedReceiver() = LocaleChangedReceiver()

}
