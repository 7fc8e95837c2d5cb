/*
 * Pairs start and end coordinates, each held as a string.
 */
package ru.belrolia.iwayapp.domain.model.book.book

data class ResultIwayAddress(val fromLatLng: String, val toLatLng: String)
