/*
 * Gson model that maps a two-letter country code to its list of telephone calling codes, kept as
 * strings.
 */
package ru.belrolia.iwayapp.domain.model.countries

import com.google.gson.annotations.SerializedName

data class CountryCodePhone(
    @SerializedName("alpha_two_code")
    val countryCode: String,
    @SerializedName("calling_codes")
    val phoneCode: List<String>,
)
