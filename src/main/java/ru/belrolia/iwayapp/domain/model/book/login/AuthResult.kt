/*
 * Pairs a field name with the message reported for it.
 */
package ru.belrolia.iwayapp.domain.model.book.login

data class AuthResult(val field: String, val message: String)
