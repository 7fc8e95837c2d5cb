/*
 * Carries a single token string; unlike Token, it has no refresh token.
 */
package ru.belrolia.iwayapp.domain.model.book.login

data class TokenResult(
    val token: String
)
