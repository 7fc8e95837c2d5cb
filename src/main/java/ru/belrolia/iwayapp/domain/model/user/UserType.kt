/*
 * Distinguishes three user kinds, unauthorized physicist, authorized physicist and legal, each
 * carrying its user id.
 */
package ru.belrolia.iwayapp.domain.model.user

sealed interface UserType {

    data class UnauthorizedPhysicist(
        val userId: String,
    ) : UserType

    data class AuthorizedPhysicist(
        val userId: String
    ) : UserType

    data class Legal(
        val userId: String,
    ) : UserType
}
