package bookfind

import app.prefs.AppPreferences
import app.prefs.AppSettings
import java.util.Locale

/**
 * The settings the address step reads from the stored preferences.
 */

/** The booking token of the user; null for the guest id. */
fun AppSettings.Companion.authToken(userId: String): String? = AppPreferences.getBookTokenForUser(userId)

/** The Google place types that make an address a price address. */
fun AppSettings.Companion.priceAddressSettings(): List<String> = AppPreferences.googleTypes

/** The currency used when none is stored: RUB for a Russian locale, USD otherwise. */
fun AppSettings.Companion.defaultCurrency(): String =
    if (Locale.getDefault().language == "ru") "RUB" else "USD"
