/*
 * Wraps one address suggestion and derives display text and an icon from it. fullAddress and
 * secondAddress build strings from structuredFormatting and the IATA/ICAO codes. getHintIcon picks
 * a drawable from the types list. mapToHindAddress bundles the icon and both text lines into a
 * HintAddress.
 */
package ru.belrolia.iwayapp.domain.model.book.book

import app.resources.DrawableIds
import uh.c_2
import util.generateTag

@Suppress("SpellCheckingInspection")
data class GoogleAddress(
    @c_2("IATA")
    val iata: String?,
    @c_2("iata")
    val iata2: String?,
    val description: String,
    val id: String?,
    @c_2("matched_substrings")
    val matchedSubstrings: List<MatchedSubstring>?,
    val geometry: Geometry?,
    @c_2("place_id")
    val placeId: String,
    val reference: String?,
    @c_2("structured_formatting")
    val structuredFormatting: StructuredFormatting?,
    val terms: List<Term>?,
    @c_2("ICAO")
    val icao: String?,
    @c_2("icao")
    val icao2: String?,
    val types: List<String>?,
    var isDopInexactPrice: Boolean = false
) {
    val fullAddress: String
        get() {
            // With no main text, description is returned. Otherwise the secondary text is appended
            // only when it is not blank, so "Main" and "City" give "Main, City".
            val main = mainAddress ?: return description
            return if (structuredFormatting?.secondaryText.isNullOrBlank().not()) {
                main + ", " + structuredFormatting?.secondaryText
            } else {
                main
            }
        }

    /**
     * Later checks overwrite earlier ones, and the last list element that matches wins. So
     * ["airport", "transit_station"] yields transit_station, and a null or empty list yields
     * other.
     */
    private fun getAddressType(): String {
        var addressType = "other"
        types?.forEach {
            if (it.contains("airport", true)) {
                addressType = "airport"
            }
            if (it.contains("train_station", true)) {
                addressType = "train_station"
            }
            if (it.contains("lodging", true)) {
                addressType = "lodging"
            }
            if (it.contains("transit_station", true)) {
                addressType = "transit_station"
            }
        }
        return addressType
    }

    // The code may arrive under either the upper-case or the lower-case key.
    private fun getIATA(): String? = iata ?: iata2

    /**
     * Like getIATA, the upper-case field is used whenever it is non-null, even if it is blank.
     */
    private fun getICAO(): String? = icao ?: icao2

    /**
     * For airports, isFrom selects the landing icon and false selects takeoff. Any other type
     * falls back to the building icon.
     */
    fun getHintIcon(isFrom: Boolean) = when (getAddressType()) {
        "airport" -> {
            if (isFrom) {
                DrawableIds.vector_address_icon_landing
            } else {
                DrawableIds.vector_address_icon_takeoff
            }
        }
        "train_station" -> DrawableIds.vector_address_icon_railway
        "lodging" -> DrawableIds.vector_hotel
        "transit_station" -> DrawableIds.vector_address_icon_bus
        else -> DrawableIds.vector_address_icon_building
    }

    val location: String
        get() {
            val location = "${geometry?.location?.lat ?: ""},${geometry?.location?.lng ?: ""}"
            // Both coordinates missing leaves a lone comma, which becomes "". One missing
            // coordinate still gives something like "55.7,".
            if (location == ",") return ""
            return location
        }

    /**
     * Kept out of JVM serialization of the fields.
     */
    @Transient
    private var tag: String? = null

    val mainAddress: String?
        get() {
            return structuredFormatting?.mainText
        }

    val secondAddress: String?
        get() {
            val address = structuredFormatting?.secondaryText
            val isIATAEmpty = getIATA().isNullOrBlank()
            val isICAOEmpty = getICAO().isNullOrBlank()
            val isBoardAddressEmpty = address.isNullOrBlank()
            // Non-blank parts are joined with " • " in the order address, IATA, ICAO. For example,
            // "London" with IATA "LHR" and a blank ICAO gives "London • LHR"; all blank gives
            // null.
            return when {
                (!isBoardAddressEmpty && !isIATAEmpty && !isICAOEmpty) -> "$address • ${getIATA()} • ${getICAO()}"
                (!isBoardAddressEmpty && !isIATAEmpty) -> "$address • ${getIATA()}"
                (!isBoardAddressEmpty && !isICAOEmpty) -> "$address • ${getICAO()}"
                (!isBoardAddressEmpty) -> "$address"
                (!isIATAEmpty && !isICAOEmpty) -> "${getIATA()} • ${getICAO()}"
                (!isIATAEmpty) -> "${getIATA()}"
                (!isICAOEmpty) -> "${getICAO()}"
                else -> null
            }
        }

    fun getTag(): String? {
        // Generated on the first call, then reused for this instance.
        if (tag == null) tag = generateTag()
        return tag
    }

    fun mapToHindAddress(isFrom: Boolean) = HintAddress(
        hintIcon = getHintIcon(isFrom),
        hintMainAddress = mainAddress,
        hintSecondAddress = secondAddress
    )
}
