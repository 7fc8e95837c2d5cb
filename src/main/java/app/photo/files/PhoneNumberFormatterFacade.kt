package app.photo.files

import ru.belrolia.iwayapp.domain.model.ParsedCountry

/**
 * The PhoneNumberFormatter.kt helper under the object name its callers use.
 */
object PhoneNumberFormatter {
    @JvmStatic
    fun formatPhoneNumber(phone: String?, parsedCountries: List<ParsedCountry>): String =
        app.photo.files.formatPhoneNumber(phone, parsedCountries)
}
