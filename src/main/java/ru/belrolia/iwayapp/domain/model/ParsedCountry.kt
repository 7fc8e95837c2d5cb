/*
 * Plain record of a country's name, code and two further country-code strings.
 */
package ru.belrolia.iwayapp.domain.model

data class ParsedCountry(
    val name: String,
    val code: String,
    val countryCode1: String,
    val countryCode2: String
)
