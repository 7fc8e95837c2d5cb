/*
 * Final point of a route. Two of its fields are read from snake_case JSON names, and the terminal
 * number and time may be null.
 */
package ru.belrolia.iwayapp.domain.model.book.book.book

import json.JsonName

data class FinishLocation(
    val address: String,
    val location: String,
    @JsonName("place_id")
    val placeId: String,
    @JsonName("terminal_number")
    val terminalNumber: String?,
    val time: String?
)
