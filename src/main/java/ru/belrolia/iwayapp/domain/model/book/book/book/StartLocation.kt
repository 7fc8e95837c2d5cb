/*
 * Holds a trip's start point (address, location, place id and time) plus optional flight, terminal
 * and train details.
 */
package ru.belrolia.iwayapp.domain.model.book.book.book

import uh.c_2

/**
 * Only the four flight and train fields may be null; the other four must be non-null.
 */
data class StartLocation(
    val address: String,
    val location: String,
    @c_2("place_id")
    val placeId: String,
    val time: String,
    @c_2("flight_number")
    val flightNumber: String?,
    @c_2("terminal_number")
    val terminalNumber: String?,
    @c_2("train_carriage_number")
    val trainCarriageNumber: String?,
    @c_2("train_number")
    val trainNumber: String?,
)
