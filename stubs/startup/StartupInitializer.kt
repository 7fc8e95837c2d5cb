/*
 * Stands for ThreeTenABP's AndroidThreeTen.init(context), the start-up call that loads the time
 * zone rules for org.threeten.bp. The build uses the plain threetenbp jar, whose rules ship inside
 * it, so initializing only loads them once.
 */
package startup

import android.content.Context
import org.threeten.bp.zone.ZoneRulesProvider

object StartupInitializer {
    @JvmStatic
    fun initialize(context: Context) {
        ZoneRulesProvider.getAvailableZoneIds()
    }
}
