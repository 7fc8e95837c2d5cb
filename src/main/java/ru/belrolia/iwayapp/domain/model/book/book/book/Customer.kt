/*
 * Contact details of a booking customer, where every field may be null.
 */
package ru.belrolia.iwayapp.domain.model.book.book.book

data class Customer(
    val email: String?,
    val name: String?,
    val phone: String?
)
