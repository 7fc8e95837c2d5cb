/*
 * Reduces a login reply to success, blocked and error checks built from its simple error, token,
 * auth message and settings.
 */
package ru.belrolia.iwayapp.domain.model.book.login

import ru.belrolia.iwayapp.domain.model.book.SimpleError

data class LoginResponse(
    val simpleError: SimpleError?,
    val token: String?,
    val auth: AuthResult?,
    val loginSettings: LoginSettings?
) {
    val error: String?
        get() {
            // A simple error for which is5xx() is true gives "500". Any other simple error gives
            // its own message. Without one, the auth message or null is used.
            return if (simpleError != null && simpleError.is5xx()) {
                "500"
            } else if (simpleError != null) simpleError.message else auth?.message
        }

    val isBlockedUser
        get() = loginSettings?.run {
            abilityToCreate == false || isTestUser == true
        } ?: false

    fun loginSuccess() = token != null && loginSettings?.isValid() == true
    /**
     * Status 503 counts as 5xx here, but 512 or 597 does not.
     */
    fun is5xx() = if (simpleError != null) simpleError.status in 500..511 || simpleError.status in 598..599 else false
}
