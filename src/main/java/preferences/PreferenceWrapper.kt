package preferences

/**
 * The stored settings the booking search reads: the user's currency and when prices were last
 * loaded (millis).
 */
interface PreferenceWrapper {
    val currency: String
    var lastPriceUpdateTime: Long
}
