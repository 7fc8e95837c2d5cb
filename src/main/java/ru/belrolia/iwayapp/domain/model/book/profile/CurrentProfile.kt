/*
 * Immutable holder for a profile's name, phone and email strings.
 */
package ru.belrolia.iwayapp.domain.model.book.profile

data class CurrentProfile(
    val name: String,
    val phone: String,
    val email: String,
)
