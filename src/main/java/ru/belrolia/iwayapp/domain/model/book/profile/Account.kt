/*
 * Carries user id, name and token; the mutable body flags are left out of equals, hashCode and
 * copy.
 */
package ru.belrolia.iwayapp.domain.model.book.profile

data class Account(
    val userId: String,
    val name: String,
    val token: String
) {
    var isError: Boolean = false
    var isSelected = false
    var isPersonalUnAuth = false
    var isLoading: Boolean = false
    var role: Boolean = false
}
