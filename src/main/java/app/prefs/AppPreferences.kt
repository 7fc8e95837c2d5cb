/*
 * Keeps the app's settings and session data in Android SharedPreferences behind one companion
 * object, so callers read and write values through static-style properties and setters instead of
 * preference keys. init must run first: it binds the context, opens two plain stores and tries to
 * build a third, encrypted one. The first plain store is the one clearAll wipes; the second is
 * read and written only by isMessageShown and setFlag, so it survives clearAll. Most getters read
 * from the clearable store with a fixed fallback, and many setters go through the private putLong,
 * putInt and putString helpers, which write asynchronously with apply. A few values are derived on
 * read: the masked phone number, the search types list, the currency and its symbol.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.telephony.PhoneNumberUtils
import app.common.PhoneCountryResolver
import crypto.EncryptedPrefs
import crypto.MasterKey
import ralnenix.RalneNixMode
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Locale
import ru.belrolia.iwayapp.domain.model.ParsedCountry
import ru.belrolia.iwayapp.domain.model.trip.Trip

abstract class AppPreferences {

    companion object PreferenceAccessors {
        /**
         * Returns the companion itself, so callers holding accessors reach the same single set of
         * stores and caches.
         */
        val accessors: PreferenceAccessors get() = this

        /**
         * Set only by init; reading it or either store below before init throws
         * UninitializedPropertyAccessException.
         */
        lateinit var context: Context

        lateinit var sharedPreferences: SharedPreferences

        /**
         * Separate file from sharedPreferences, so clearAll leaves its flags in place.
         */
        lateinit var sharedPreferencesNotClearCash: SharedPreferences

        /**
         * Stays null when building the master key or the encrypted store throws during init.
         */
        private var encryptedPreferences: SharedPreferences? = null

        /**
         * In-memory copy of the PREF_UNIQUE_ID entry; an empty value makes orLoadUniqueId read the
         * store again.
         */
        private var uniqueId: String = ""

        fun init(context: Context) {
            AppPreferences.context = context

            sharedPreferences = context.getSharedPreferences("IWAY", Context.MODE_PRIVATE)

            sharedPreferencesNotClearCash = context.getSharedPreferences("IWAY_NO_CLEAR", Context.MODE_PRIVATE)

            // Both exception types are caught and printed, so init still returns normally and the
            // two plain stores stay usable even when encryption setup fails.
            try {
                val key = MasterKey
                    .Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()

                encryptedPreferences = EncryptedPrefs
                    .create(
                        context, "encrypt", key,
                        EncryptedPrefs.PrefKeyScheme.AES256_SIV,
                        EncryptedPrefs.PrefValueScheme.AES256_GCM
                    )
            } catch (e: GeneralSecurityException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        /**
         * Reads 0 when no id has been stored.
         */
        var personId: Long
            get() = sharedPreferences.getLong("PERSON_ID", 0)
            set(id) {
                putLong("PERSON_ID", id)
            }

        fun getPhoneNumber(): String {
            return sharedPreferences.getString("PHONE_NUMBER", "") ?: ""
        }

        fun setPhoneNumber(number: String) {
            putString("PHONE_NUMBER", number)
        }

        val email: String
            get() = sharedPreferences.getString("EMAIL", "") ?: ""
        fun setEmail(number: String) {
            putString("EMAIL", number)
        }

        val maskedPhoneNumber: String
            get() {
                // The formatted number is cached under its own key, so the country lookup and
                // formatting run only while this entry is empty.
                var number = sharedPreferences.getString("MASKED_PHONE_NUMBER", "") ?: ""

                if (number == "") {
                    number = getPhoneNumber()
                    val countries = PhoneCountryResolver(context).loadCountries()
                    var currentCountry: ParsedCountry? = null
                    // For each country in load order, its code is compared with the first 4, 3, 2
                    // and 1 digits; a code equals at most one of these prefixes, and the loop
                    // stops at the first country that matches any. Example: number 4930123456
                    // matches a country with code 49 at the two-digit check. An empty number
                    // matches nothing.
                    for (country in countries) {
                        if (number.length >= 4 && country.code == number.substring(0, 4)) {
                            currentCountry = country
                        }
                        if (number.length >= 3 && country.code == number.substring(0, 3)) {
                            currentCountry = country
                        }
                        if (number.length >= 2 && country.code == number.substring(0, 2)) {
                            currentCountry = country
                        }
                        if (number.isNotEmpty() && country.code == number.substring(0, 1)) {
                            currentCountry = country
                        }
                        if (currentCountry != null) {
                            break
                        }
                    }

                    if (currentCountry != null) {
                        // A code of 49 or a DE country gets a fixed split after two digits:
                        // 4930123456 becomes +49 30123456, with no further grouping.
                        if (currentCountry.code == "49" || currentCountry.countryCode1 == "DE") {
                            number = String.format(
                                "%s%s%s%s",
                                "+",
                                "${number.substring(0, 2)}",
                                " ",
                                number.substring(2)
                            )
                        } else {
                            // Other countries get a plus sign in front of the platform formatting
                            // of the whole digit string for that country's region.
                            number = String.format(
                                "%s%s",
                                "+",
                                PhoneNumberUtils.formatNumber(number, currentCountry.countryCode1)
                            )
                        }
                    }

                    // The value is stored even when no country matched, in which case it is the
                    // raw phone number. setPhoneNumber does not touch this entry, so the stored
                    // value stays until setMaskedPhoneNumber or clearAll replaces it.
                    setMaskedPhoneNumber(number)
                }

                return number
            }
        fun setMaskedPhoneNumber(number: String) {
            putString("MASKED_PHONE_NUMBER", number)
        }
        val personName: String
            get() = sharedPreferences.getString("PERSON_NAME", "") ?: ""
        fun setPersonName(name: String) {
            putString("PERSON_NAME", name)
        }

        var accessToken: String
            get() = sharedPreferences.getString("ACCESS_TOKEN", "") ?: ""
            set(value) = putString("ACCESS_TOKEN", value)


        /**
         * Unlike the other string getters, this one gives null rather than an empty string when no
         * token is stored.
         */
        val refreshToken: String?
            get() = sharedPreferences.getString("REFRESH_TOKEN", null)

        fun setRefreshToken(token: String) {
            putString("REFRESH_TOKEN", token)
        }


        var rtmToken: String
            get() = sharedPreferences.getString("RTM_TOKEN", "") ?: ""
            set(value) = putString("RTM_TOKEN", value)

        //бронирование
        var bookToken: String
            get() = sharedPreferences.getString("BOOK_TOKEN_TAG", "") ?: ""
            set(value) = putString("BOOK_TOKEN_TAG", value)

        /** How long the address search waits after the last typed character before it searches. */
        fun searchDebounceMillis(): Long = 500L

        // Показывает необходим ли токен для бронирования
        fun getBookTokenForUser(userId: String): String? {
            // Gives null for exactly this id and the stored bookToken, possibly empty, for every
            // other id.
            return if (userId == "1859") null else bookToken
        }

        val googleTypes: List<String>
            get() {
                // Stored as one string with semicolon-separated entries, for example "address;
                // airport", which yields [address, airport] after every space is removed.
                val stringTypes = sharedPreferences.getString("google_types", null)
                try {
                    val list: MutableList<String> = ArrayList()
                    // When the key is absent, the non-null assertion throws and the catch below
                    // supplies the three default types.
                    val array =
                        Regex(";").split(stringTypes!!, 0).toTypedArray()
                    for (string in array) {
                        list.add(string.replace(" ", ""))
                    }
                    return list
                } catch (e: NullPointerException) {
                    return listOf("street_address", "establishment", "airport")
                }

            }

        fun setGoogleTypes(value: String) {
            putString("google_types", value)
        }

        /**
         * Falls back to 24 when never set.
         */
        var ordersTimerGetSettingUserInHoursValue: Long
            get() = sharedPreferences.getLong(
                "orders_timer_get_setting_user_in_hours",
                24
            )
            set(value) = putLong(
                "orders_timer_get_setting_user_in_hours",
                value
            )


        /**
         * Writes the same way as putLong, but through its own editor chain; orderIdRalneNix and
         * repeatSearchRalneNix both read 0 until set.
         */
        fun setRepeatSearchRalneNixValue(value: Long) {
            sharedPreferences
                .edit()
                .putLong("repeat_search_fast_ride", value)
                .apply()
        }

        val repeatSearchRalneNix: Long
            get() = sharedPreferences
                .getLong("repeat_search_fast_ride", 0)

        fun setOrderIdRalneNix(value: Long) {
            sharedPreferences
                .edit()
                .putLong("order_id_fast_ride", value)
                .apply()
        }

        val orderIdRalneNix: Long
            get() = sharedPreferences
                .getLong("order_id_fast_ride", 0)

        /**
         * True only if some client of the trip is marked as the user's own trip and its short
         * phone equals the stored phone number, ignoring case; a trip with no clients gives false.
         */
        fun isPhoneInTrip(trip: Trip): Boolean {
            val phoneFromSettings = getPhoneNumber()
            if (!trip.clients.isNullOrEmpty()) {
                // Destructuring takes the second component as the phone and the fifth as the
                // self-trip flag, so it depends on the component order of the client type.
                for ((_, phoneShort, _, _, selfTrip) in trip.clients) {
                    if (phoneShort != null && phoneFromSettings.equals(
                            phoneShort,
                            ignoreCase = true
                        ) && selfTrip
                    ) {
                        return true
                    }
                }
            }

            return false
        }

        /**
         * Empties only the main store; message flags in sharedPreferencesNotClearCash and the
         * in-memory uniqueId copy are kept.
         */
        fun clearAll() {
            sharedPreferences.edit().clear().apply()
        }

        /**
         * The message id itself is the key, false when absent, and setFlag writes the same store.
         */
        fun isMessageShown(messageId: String): Boolean {
            return sharedPreferencesNotClearCash.getBoolean(messageId, false)
        }

        fun setFlag(key: String, value: Boolean) {
            val editor = sharedPreferencesNotClearCash.edit()
            editor.putBoolean(key, value)
            editor.apply()
        }

        val savedTime: Long
            get() = sharedPreferences.getLong("SAVED_TIME", 0)
        fun setSavedTime(millis: Long) {
            putLong("SAVED_TIME", millis)
        }

        fun setCurrentUser(isCurrentUser: Boolean) {
            sharedPreferences.edit().putBoolean("CURRENT_USER", isCurrentUser).apply()
        }

        fun setCorporateUser(isCorporateUser: Boolean) {
            sharedPreferences.edit().putBoolean("CORPORATE_USER", isCorporateUser).apply()
        }

        val corporateUser: Boolean
            get() = sharedPreferences.getBoolean("CORPORATE_USER", false)

        val currentUser: Boolean
            get() = sharedPreferences.getBoolean("CURRENT_USER", false)

        /**
         * Prefixes the raw stored value, so with no token stored the result is the prefix followed
         * by an empty string.
         */
        val bearerAccessToken: String
            get() = "Bearer " + sharedPreferences.getString("ACCESS_TOKEN", "")

        val bearerRefreshToken: String
            get() = "Bearer " + sharedPreferences.getString("REFRESH_TOKEN", "")

        val serviceError: String
            get() = getStringOrEmpty("service_error")

        private fun getStringOrEmpty(key: String): String {
            return sharedPreferences.getString(key, "") ?: ""
        }

        fun setServiceError(value: String) {
            putString("service_error", value)
        }

        var currentCurrency: String
            get() {
                // An empty stored value means no choice was saved, and a locale-based default is
                // returned without being written back.
                val currencyName = sharedPreferences.getString("current_currency", "") ?: ""


                if (currencyName.isEmpty()) {
                    // Example: with a Russian device language and nothing stored, the result is
                    // RUB; any other language gives USD.
                    if (Locale.getDefault().language == "ru") {
                        return "RUB"
                    } else {
                        return "USD"
                    }
                }

                return currencyName
            }
            set(value) = putString("current_currency", value)


        var lastRemainVersion: String
            get() = sharedPreferences.getString("last.remain.version", "") ?: ""
            set(value) = putString("last.remain.version", value)

        fun setLastRemainVersionCode(value: Int) {
            putInt("last.remain.version.code", value)
        }

        val currencySymbol: String
            get() {
                // Maps known currency codes to their display symbols; any other stored code falls
                // through to the locale-based fallback below.
                when (currentCurrency) {
                    "KZT" -> return "\u20b8"
                    "RUB" -> return "\u20bd"
                    "BYN" -> return "Br"
                    "USD" -> return "$"
                    "EUR" -> return "\u20ac"
                    "CZK" -> return "K\u010d"
                    "TRY" -> return "\u20ba"
                    "AED" -> return "\u062f.\u0625"
                    "CNY" -> return "\u00a5"
                    "GBP" -> return "\u00a3"
                    "INR" -> return "\u20b9"
                }
                return if (Locale.getDefault().language == "ru") "\u20bd" else "\u20ac"

            }

        /**
         * Each helper opens its own editor and writes asynchronously with apply, so the value is
         * visible to later reads in this process immediately but reaches disk later.
         */
        private fun putLong(key: String, value: Long) {
            val editor = sharedPreferences.edit()
            editor.putLong(key, value)
            editor.apply()
        }

        private fun putInt(key: String, value: Int) {
            val editor = sharedPreferences.edit()
            editor.putInt(key, value)
            editor.apply()
        }

        private fun putString(key: String, value: String) {
            val editor = sharedPreferences.edit()
            editor.putString(key, value)
            editor.apply()
        }

        /**
         * Each timer below reads its listed default until a setter stores a value.
         */
        var orderTimerWaitingSeconds: Long
            get() = sharedPreferences.getLong("order_timer_waiting_seconds", 3000)
            set(value) = putLong("order_timer_waiting_seconds", value)

        var orderTimerDelayMilliseconds: Long
            get() = sharedPreferences.getLong("order_timer_delay_milliseconds", 500)
            set(value) = putLong("order_timer_delay_milliseconds", value)

        /**
         * This object has no setter for this key, so the value here is 300000 unless something
         * else writes the same key.
         */
        val summaryUpdateNoMoreThanMinutes: Long
            get() = sharedPreferences.getLong("summary_update_no_more_than_minutes", 300000)

        var timerCashRequestPrice: Long
            get() = sharedPreferences.getLong("timer_cash_request_price", 0)
            set(value) = putLong("timer_cash_request_price", value)

        var timerReviewScreenInterval: Long
            get() = sharedPreferences.getLong("timer_review_screen_interval", 60)
            set(value) = putLong("timer_review_screen_interval", value)

        var timerUpdateCurrentTrip: Long
            get() = sharedPreferences.getLong("timer_update_current_trip", 30)
            set(value) = putLong("timer_update_current_trip", value)

        var detailUpdateTimerSeconds: Long
            get() = sharedPreferences.getLong("detail_update_timer_seconds", 10)
            set(value) = putLong("detail_update_timer_seconds", value)

        var timerUpdateHistoryListTrips: Long
            get() = sharedPreferences.getLong("timer_update_history_list_trips", 60)
            set(value) = putLong("timer_update_history_list_trips", value)

        var timerUpdateListTrips: Long
            get() = sharedPreferences.getLong("timer_update_list_trips", 60)
            set(value) = putLong("timer_update_list_trips", value)

        var ordersListUpdateTimerSeconds: Long
            get() = sharedPreferences.getLong("orders_list_update_timer_seconds", 60)
            set(value) = putLong("orders_list_update_timer_seconds", value)

        var ordersDetailUpdateTimerSeconds: Long
            get() = sharedPreferences.getLong("orders_detail_update_timer_seconds", 60)
            set(value) = putLong("orders_detail_update_timer_seconds", value)

        val lastNeedReLogin: String
            get() {
                // A stored null is turned into an empty string.
                val value = sharedPreferences.getString("last_need_re_login", "")
                return value ?: ""
            }

        fun setLastNeedReLogin(value: String) {
            putString("last_need_re_login", value)
        }

        fun setNeedReLogin(value: Boolean) {
            sharedPreferences.edit().putBoolean("NEED_RE_LOGIN", value).apply()
        }

        fun setShowedAnonsSelderex(value: Boolean) {
            sharedPreferences.edit().putBoolean("SHOWED_ANONS_SELDEREX", value).apply()
        }

        val showedAnonsSelderex: Boolean
            get() = sharedPreferences.getBoolean("SHOWED_ANONS_SELDEREX", false)

        /**
         * A stored name that is not a RalneNixMode constant makes valueOf throw; runCatching turns
         * that into OFF.
         */
        val ralneNixMode: RalneNixMode
            get() {
                // Reads the stored enum name, defaulting to OFF when the key is absent.
                val value = runCatching {
                    val value = sharedPreferences.getString("mode_fast_ride", "OFF")
                    RalneNixMode.valueOf(value ?: "OFF")
                }.getOrNull()

                return value ?: RalneNixMode.OFF
            }

        fun setRalneNixMode(value: RalneNixMode) {
            sharedPreferences.edit().putString("mode_fast_ride", value.name).apply()
        }

        /**
         * Updates the in-memory copy first, then writes it with commit, which blocks until the
         * value is on disk, unlike the apply writes elsewhere.
         */
        fun saveUniqueId(value: String) {
            uniqueId = value
            sharedPreferences.edit().apply {
                putString(
                    "PREF_UNIQUE_ID",
                    uniqueId
                )
                commit()
            }
        }

        /**
         * The synchronized getter loads the stored id once and reuses it; if nothing is stored,
         * the copy stays empty and every call reads the store again.
         */
        @get:Synchronized
        val orLoadUniqueId: String
            get() {
                if (uniqueId.isEmpty()) {
                    val uniqueID = sharedPreferences.getString("PREF_UNIQUE_ID", null)
                    uniqueId = uniqueID ?: ""
                }
                return uniqueId
            }

        val selderexPersonCard: String
            get() {
                val value = sharedPreferences.getString("SELDEREX_PERSON_CARD", "")
                return value ?: ""
            }

        fun setSelderexPersonCard(value: String) {
            sharedPreferences.edit().putString("SELDEREX_PERSON_CARD", value).apply()
        }

        fun setSelderexBonusPayment(value: Boolean) {
            sharedPreferences.edit().putBoolean("selderex_bonus_payment", value).apply()
        }

        val selderexBonusPayment: Boolean
            get() = sharedPreferences.getBoolean("selderex_bonus_payment", false)

        fun setSelderexBonusMilesCoefficient(value: Float) {
            sharedPreferences.edit().putFloat("selderex_bonus_miles_coefficient", value).apply()
        }

        /**
         * Falls back to 4 when no coefficient has been stored.
         */
        val selderexBonusMilesCoefficient: Float
            get() = sharedPreferences.getFloat("selderex_bonus_miles_coefficient", 4f)

        fun setReviewAppShow(value: Boolean) {
            sharedPreferences.edit().putBoolean("is_review_app_show", value).apply()
        }

        /**
         * Defaults to true, so the review prompt counts as enabled until set otherwise.
         */
        val reviewAppShow: Boolean
            get() = sharedPreferences.getBoolean("is_review_app_show", true)

        /**
         * Stores only what the caller passes; any counting of app starts is done by the caller.
         */
        fun setCountStartApp(value: Int) {
            sharedPreferences.edit().putInt("count_start_app", value).apply()
        }

        val countStartApp: Int
            get() = sharedPreferences.getInt("count_start_app", 0)

        fun setNotificationsNotShowPreviews(value: Boolean) {
            sharedPreferences.edit().putBoolean("notificationsNotShowPreviews", value).apply()
        }

        /**
         * Stored inverted: with no value saved the stored flag defaults to true, so this getter
         * reports false, and setNotificationsNotShowPreviews(false) makes it report true.
         */
        val notificationsShowPreviews: Boolean
            get() = !sharedPreferences.getBoolean("notificationsNotShowPreviews", true)

        val fcmToken: String
            get() {
                val value = sharedPreferences.getString("FCM_TOKEN", "")
                return value ?: ""
            }

        fun setFcmToken(value: String) {
            putString("FCM_TOKEN", value)
        }

        /**
         * The count is read back by sendSmsCount, which gives 0 before the first write.
         */
        fun setSendSmsCount(count: Int) {
            sharedPreferences.edit().putInt("send_sms_count", count).apply()
        }

        val sendSmsCount: Int
            get() = sharedPreferences.getInt("send_sms_count", 0)

        fun setReadContactsRequested(value: Boolean) {
            sharedPreferences.edit().putBoolean("READ_CONTACTS_REQUESTED", value).apply()
        }

        val readContactsRequested: Boolean
            get() = sharedPreferences.getBoolean("READ_CONTACTS_REQUESTED", true)
    }
}
