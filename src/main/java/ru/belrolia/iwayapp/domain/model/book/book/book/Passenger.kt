/*
 * Holds a passenger's email, name and phone as non-null strings.
 */
package ru.belrolia.iwayapp.domain.model.book.book.book

data class Passenger(
    val email: String,
    val name: String,
    val phone: String
)
