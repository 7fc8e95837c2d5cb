/*
 * Represents a user name either as a given string value or as the Login case.
 */
package ru.belrolia.iwayapp.domain.model.user

sealed interface UserName {

    data class Name(val value: String) : UserName

    object Login : UserName
}
