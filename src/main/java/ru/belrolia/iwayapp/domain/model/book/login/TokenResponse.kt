/*
 * Wraps one TokenResult, which holds only a token string, under result.
 */
package ru.belrolia.iwayapp.domain.model.book.login

data class TokenResponse(val result: TokenResult)
