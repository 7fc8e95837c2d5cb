/*
 * Pairs an identifier with a password, which callers may omit when constructing.
 */
package ru.belrolia.iwayapp.domain.model.services

data class CredentialModel(
    val id: String,
    val password: String = ""
)
