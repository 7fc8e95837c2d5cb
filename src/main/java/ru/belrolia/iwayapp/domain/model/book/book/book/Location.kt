/*
 * Holds an address, a location string and a place identifier, with the identifier's field
 * annotated with the key place_id.
 */
package ru.belrolia.iwayapp.domain.model.book.book.book

import uh.c_2

data class Location(
        var address: String,
        var location: String,
        /**
         * Идентификатор места
         */
        @field:c_2("place_id")
        var placeId: String
)
