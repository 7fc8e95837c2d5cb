/*
 * Error record whose helpers classify it by code, status and message text.
 */
package ru.belrolia.iwayapp.domain.model.book

data class SimpleError(
    val name: String,
    var message: String,
    val code: Int,
    var status: Int,
    val type: String? = null
) {
    /**
     * Either code or status in 500..511 or 598..599 counts, so code 0 with status 503 gives true.
     */
    fun is5xx(): Boolean =
        code in 500..511 || code in 598..599 || status in 500..511 || status in 598..599

    fun isFull(): Boolean = message.isNotEmpty()

    fun isNameRequired(): Boolean =
        message.contains("Name cannot be blank") || message.contains("Необходимо заполнить «Name».")
}
