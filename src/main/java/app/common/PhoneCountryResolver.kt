/*
 * Picks a dispatcher phone number for the user's country and also normalizes or classifies phone
 * numbers by their leading dialling code. Dispatcher lookup turns a lower-case ISO country code,
 * taken from a geocoded point or from the GSM network, into a number from a built-in table, and
 * falls back to a string resource. The number helpers reread a semicolon-separated raw resource
 * into ParsedCountry records on every call to loadCountries, then compare leading digits of the
 * number with each record's code. Nothing is cached between calls apart from the Context, so the
 * public methods need no particular call order.
 */
package app.common

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import app.resources.RawIds
import app.resources.StringIds2
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.Locale
import ru.belrolia.iwayapp.domain.model.ParsedCountry
import ru.belrolia.iwayapp.domain.model.countries.CountryCodePhone
import ru.belrolia.iwayapp.domain.model.trip.Point

class PhoneCountryResolver(private val context: Context) {


    /**
     * Returns the network country's dispatcher number, or the default string resource when the
     * phone is not GSM, the network ISO is empty, or the table has no entry for it.
     */
    fun getNetworkDispatcherPhone(): String {
        var dispatcherPhone = context.getString(StringIds2.dispatcher_phone)

        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Only GSM phones are checked for the network country; any other phone type keeps the
        // default number.
        if ((tm.phoneType) == TelephonyManager.PHONE_TYPE_GSM) {
            val countryIso = tm.networkCountryIso
            // The ISO code is looked up exactly as the TelephonyManager returns it, without
            // lowercasing, and countryPhones() builds a new map on each of its two calls here.
            if (countryIso.isNotEmpty() && countryPhones()[countryIso] != null) {
                dispatcherPhone = countryPhones()[countryIso].toString()
            }
        }
        return dispatcherPhone
    }

    /**
     * Prefers the country of the given point, resolved through the Geocoder, and falls back to the
     * same GSM network lookup as getNetworkDispatcherPhone, then to the string resource.
     */
    fun getLocationDispatcherPhone(location: Point): String {
        var dispatcherPhone = context.getString(StringIds2.dispatcher_phone)

        val gCoder = Geocoder(context, Locale.getDefault())
        try {
            // Asks for at most one address, so only the closest match decides the country; the
            // result may be null or empty.
            val locations: List<Address>? = gCoder.getFromLocation(
                location.lat, location.lng, 1
            )

            if (locations != null) {
                val address = locations.firstOrNull()

                // Address country codes are lowercased before lookup, so "DE" and "de" both find
                // the table entry; a hit returns at once and skips the network check.
                if (address != null && !address.countryCode.isNullOrEmpty() && countryPhones()[address.countryCode.lowercase()] != null) {
                    dispatcherPhone = countryPhones()[address.countryCode.lowercase()]!!
                    return dispatcherPhone
                }
            }
        } catch (e: IOException) {
            // Fall back to the network country below.
        }

        // Reached when geocoding throws an IOException, returns nothing, or gives a country
        // missing from the table; any other exception type is not caught here and propagates to
        // the caller.
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if ((tm.phoneType) == TelephonyManager.PHONE_TYPE_GSM) {
            val countryIso = tm.networkCountryIso
            if (countryIso.isNotEmpty() && countryPhones()[countryIso.lowercase()] != null) {
                dispatcherPhone = countryPhones()[countryIso.lowercase()]!!
            }
        }
        return dispatcherPhone
    }

    // Dispatcher phone by lower-case ISO country code.
    private fun countryPhones(): Map<String, String> {
        // Keys must be lower-case ISO codes, because both lookup paths in
        // getLocationDispatcherPhone lowercase before reading; several countries share one number.
        return mapOf(
            "ru" to "8 800 000 0000",
            "kz" to "+7 727 000 0000",
            "fr" to "+44 20 7946 0000",
            "de" to "+44 20 7946 0000",
            "it" to "+39 06 0000 0000",
            "tr" to "+90 2120000000",
            "by" to "+7 495 000 00 00",
            "es" to "900 000 000",
            "gb" to "+44 20 7946 0000",
            "ua" to "+44 207 946 00 00",
            "hr" to "+420 22 000 0000",
            "ge" to "+7 495 000 00 00",
            "cz" to "+420 22 000 0000",
            "us" to "+1 202 555 0100",
            "ae" to "+44 20 7946 0000",
            "uz" to "+7 495 000 00 00",
            "at" to "+420 22 000 0000",
            "nl" to "+44 20 7946 0000",
            "th" to "+852 30 00 00 00",
            "cn" to "+852 30 00 00 00",
            "am" to "+7 495 000 00 00",
            "cy" to "+420 22 000 0000",
            "az" to "+7 495 000 00 00",
            "pl" to "+420 22 000 0000",
            "ch" to "+44 20 7946 0000",
            "be" to "+44 20 7946 0000",
            "pt" to "900 000 000",
            "rs" to "+420 22 000 0000",
            "gr" to "+420 22 000 0000",
            "hu" to "+420 22 000 0000",
            "id" to "+852 30 00 00 00",
            "fi" to "+420 22 000 0000",
            "sg" to "+852 30 00 00 00",
            "lv" to "+420 22 000 0000",
            "dk" to "+44 20 7946 0000",
            "in" to "+44 20 7946 0000",
            "eg" to "+44 20 7946 0000",
            "kg" to "+7 495 000 00 00",
            "kr" to "+852 30 00 00 00",
            "ee" to "+420 22 000 0000",
            "il" to "+972 40000000",
            "se" to "+44 20 7946 0000",
            "md" to "+7 495 000 00 00",
            "vn" to "+852 30 00 00 00",
            "lt" to "+420 22 000 0000",
            "bg" to "+420 22 000 0000",
            "hk" to "+852 30 00 00 00",
            "ro" to "+420 22 000 0000",
            "my" to "+852 30 00 00 00",
            "jp" to "+852 30 00 00 00",
            "tk" to "+7 495 000 00 00",
            "mn" to "+7 495 000 00 00",
            "si" to "+420 22 000 0000",
            "ma" to "900 000 000",
            "au" to "+852 30 00 00 00",
            "no" to "+44 20 7946 0000",
            "br" to "+55 213 000 0000",
            "me" to "+420 22 000 0000",
            "ie" to "+44 20 7946 0000",
            "cu" to "+1 202 555 0100",
            "ca" to "+1 202 555 0100",
            "mt" to "+420 22 000 0000",
            "za" to "+44 20 7946 0000",
            "bh" to "+44 20 7946 0000",
            "qa" to "+44 20 7946 0000",
            "mx" to "+1 202 555 0100",
            "do" to "+1 202 555 0100",
            "ph" to "+852 30 00 00 00",
            "lk" to "+44 20 7946 0000",
            "sa" to "+44 20 7946 0000",
            "ar" to "+55 213 000 0000",
            "tn" to "+44 20 7946 0000",
            "tz" to "+44 20 7946 0000",
            "lb" to "+44 20 7946 0000",
            "jo" to "+44 20 7946 0000",
            "ir" to "+7 495 000 00 00",
            "sk" to "+7 495 000 00 00",
            "mu" to "+44 20 7946 0000",
            "cl" to "+55 213 000 0000",
            "lu" to "+44 20 7946 0000",
            "ke" to "+44 20 7946 0000",
            "tm" to "+7 495 000 00 00",
            "rw" to "+44 20 7946 0000",
            "om" to "+44 20 7946 0000",
            "is" to "+44 20 7946 0000",
            "ug" to "+44 20 7946 0000",
            "dz" to "+44 20 7946 0000",
            "bd" to "+852 30 00 00 00",
            "mm" to "+852 30 00 00 00",
            "al" to "+90 2120000000",
            "pa" to "+1 202 555 0100",
            "ng" to "+44 20 7946 0000",
            "mk" to "+420 22 000 0000",
            "et" to "+44 20 7946 0000",
            "pe" to "+55 213 000 0000",
            "zm" to "+44 20 7946 0000",
            "co" to "+55 213 000 0000",
            "np" to "+852 30 00 00 00",
            "ba" to "+420 22 000 0000",
            "kw" to "+44 20 7946 0000",
            "nz" to "+852 30 00 00 00",
            "pk" to "+44 20 7946 0000",
            "ec" to "+55 213 000 0000",
            "mc" to "+44 20 7946 0000",
            "mv" to "+44 20 7946 0000",
            "gh" to "+44 20 7946 0000",
            "sn" to "+44 20 7946 0000",
            "ss" to "+44 20 7946 0000",
            "cr" to "+1 202 555 0100",
            "la" to "+852 30 00 00 00",
            "zw" to "+44 20 7946 0000",
            "bb" to "+1 202 555 0100",
            "sc" to "+44 20 7946 0000",
            "kh" to "+852 30 00 00 00",
            "mz" to "+44 20 7946 0000",
            "gi" to "900 000 000",
            "bo" to "+55 213 000 0000",
            "aw" to "+1 202 555 0100",
            "pr" to "+1 202 555 0100",
            "sv" to "+1 202 555 0100",
            "uy" to "+55 213 000 0000",
            "ve" to "+55 213 000 0000",
            "iq" to "+7 495 000 00 00",
            "tj" to "+7 495 000 00 00",
            "sd" to "+44 20 7946 0000",
        )
    }

    /**
     * Formats a number with the first country code found among its leading digits, giving "" for
     * null and the input unchanged when no code matches.
     */
    fun normalizePhone(number: String?): String {
        if (number == null) {
            return ""
        }
        // Keeps the original number when no country in the list matches any prefix.
        var newNumber: String = number
        try {
            // Every country is tested and none breaks the loop, so when several match, the one
            // latest in file order decides the result; for "4420..." a record with code "44"
            // matches on the two-character prefix.
            for (country in loadCountries()) {
                // For each country the longer prefixes are tried first; a number shorter than four
                // characters makes substring throw, and the catch below then returns it unchanged.
                if (country.code == number.substring(0, 4)) {
                    newNumber = formatWithCountryCode(country, number)
                    // The continue stops shorter prefixes of the same country from formatting the
                    // number again.
                    continue
                }
                if (country.code == number.substring(0, 3)) {
                    newNumber = formatWithCountryCode(country, number)
                    continue
                }
                if (country.code == number.substring(0, 2)) {
                    newNumber = formatWithCountryCode(country, number)
                    continue
                }
                if (country.code == number.substring(0, 1)) {
                    newNumber = formatWithCountryCode(country, number)
                }
            }
        } catch (e: java.lang.Exception) {
            return number
        }
        return newNumber
    }

    /**
     * Returns the first country in file order whose code equals the first 6, 4, 3, 2 or 1
     * characters of the cleaned phone, or null when none does.
     */
    fun findCountryCode(phone: String): CountryCodePhone? {
        // Plus signs, hyphens and spaces are stripped so that "+7 495-..." is compared as
        // "7495...".
        val formattedPhone = phone.trim().replace("+", "").replace("-", "").replace(" ", "")

        // Because the loop returns on the first country that matches any prefix length, file order
        // can matter more than match length: a record with code "7" listed before one with code
        // "7495" wins for "7495...".
        for (country in loadCountries()) {
            // Precondition: the cleaned phone must have at least six characters, or this substring
            // throws and nothing here catches it; five-character prefixes are never tested.
            if (formattedPhone.substring(0, 6) == country.code) {
                return CountryCodePhone(country.countryCode1, listOf(country.code))
            }
            if (formattedPhone.substring(0, 4) == country.code) {
                return CountryCodePhone(country.countryCode1, listOf(country.code))
            }
            if (formattedPhone.substring(0, 3) == country.code) {
                return CountryCodePhone(country.countryCode1, listOf(country.code))
            }
            if (formattedPhone.substring(0, 2) == country.code) {
                return CountryCodePhone(country.countryCode1, listOf(country.code))
            }
            if (formattedPhone.substring(0, 1) == country.code) {
                return CountryCodePhone(country.countryCode1, listOf(country.code))
            }
        }
        return null
    }

    /**
     * Formats the number for the country's countryCode1 through PhoneNumberUtils and makes sure
     * the result starts with a plus sign.
     */
    private fun formatWithCountryCode(country: ParsedCountry, number: String): String {
        var newNumber: String =
            PhoneNumberUtils.formatNumber(number, country.countryCode1)
        // Output that already contains a plus is returned as it is, so no second plus is added.
        if (newNumber.contains("+")) {
            return newNumber
        }
        newNumber = "+$newNumber"
        return newNumber
    }

    /**
     * Parses the raw country_codes resource into ParsedCountry records, one per well-formed line,
     * in file order.
     */
    fun loadCountries(): ArrayList<ParsedCountry> {
        val countries: ArrayList<ParsedCountry> = ArrayList(250)
        try {
            BufferedReader(
                InputStreamReader(
                    context.resources.openRawResource(RawIds.country_codes),
                    StandardCharsets.UTF_8
                )
            ).use { reader ->
                var line: String
                // Each line is expected as name;country code;dialling code/operator, for example
                // "X;xx;12/34" gives name X, country code xx, code 12 and operator 34, each
                // trimmed of spaces and control characters.
                while (reader.readLine().also { line = it } != null) {
                    val tokens: Array<String> = line.split(";").toTypedArray()

                    // Lines with fewer than three fields are skipped without error.
                    if (tokens.size > 2) {
                        val codes: Array<String> = tokens[2].split("/").toTypedArray()
                        // A third field without a slash yields a single element and the line is
                        // skipped, so every record has both a code and an operator.
                        if (codes.size > 1) {
                            val name = tokens[0].trim { it <= ' ' }
                            val countryCode = tokens[1].trim { it <= ' ' }
                            val code = codes[0].trim { it <= ' ' }
                            val operator = codes[1].trim { it <= ' ' }

                            countries.add(
                                ParsedCountry(
                                    name,
                                    countryCode,
                                    code,
                                    operator
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: Throwable) {

        }
        // Any Throwable while reading is swallowed, so callers get whatever lines were parsed
        // before it, possibly an empty list, which makes both lookups find no match.
        return countries
    }
}
