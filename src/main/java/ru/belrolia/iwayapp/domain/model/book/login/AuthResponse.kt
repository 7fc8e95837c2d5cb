/*
 * Wraps a list of per-field authentication messages.
 */
package ru.belrolia.iwayapp.domain.model.book.login

data class AuthResponse(val result: List<AuthResult>)
