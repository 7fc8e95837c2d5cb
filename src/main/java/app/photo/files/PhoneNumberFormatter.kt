/*
 * Removes spaces and hyphens, adds a leading "+", and formats the number for the region of the
 * first ParsedCountry whose code matches its leading digits. Null, blank or failing input gives
 * "". When no country matches, the original text is returned unchanged.
 */
package app.photo.files

import android.telephony.PhoneNumberUtils
import ru.belrolia.iwayapp.domain.model.ParsedCountry

fun formatPhoneNumber(phone: String?, parsedCountries: List<ParsedCountry>): String {
    return try {
        if (phone == null || phone.isBlank()) {
            return ""
        } else {
            val phoneNumber = if (!phone.contains("+")) {
                "+" + phone.replace(" ", "").replace("-", "")
            } else {
                phone.replace(" ", "").replace("-", "")
            }

            // A number shorter than five characters, such as "+123", throws here, and the catch
            // returns "".
            val countryCode1 = phoneNumber.substring(1, 2)
            val countryCode2 = phoneNumber.substring(1, 3)
            val countryCode3 = phoneNumber.substring(1, 4)
            val countryCode4 = phoneNumber.substring(1, 5)

            // Countries are checked in list order, each against prefixes of one to four digits. An
            // earlier country with a short match beats a later one with a longer match.
            val countryCode = parsedCountries.let { countries ->
                countries.forEach {
                    if (it.code == countryCode1) {
                        return@let it.countryCode1
                    }
                    if (it.code == countryCode2) {
                        return@let it.countryCode1
                    }
                    if (it.code == countryCode3) {
                        return@let it.countryCode1
                    }
                    if (it.code == countryCode4) {
                        return@let it.countryCode1
                    }
                }
                ""
            }

            if (countryCode.isNullOrEmpty()) {
                return phone
            }

            PhoneNumberUtils.formatNumber(phoneNumber, countryCode)
        }
    } catch (e: Throwable) {
        ""
    }
}
