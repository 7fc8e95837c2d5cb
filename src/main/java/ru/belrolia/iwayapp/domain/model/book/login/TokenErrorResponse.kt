/*
 * Wraps exactly one required SimpleError in an immutable value.
 */
package ru.belrolia.iwayapp.domain.model.book.login

import ru.belrolia.iwayapp.domain.model.book.SimpleError

data class TokenErrorResponse(val error: SimpleError)
