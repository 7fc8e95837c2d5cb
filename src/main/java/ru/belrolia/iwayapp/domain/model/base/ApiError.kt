package ru.belrolia.iwayapp.domain.model.base

/**
 * Ошибка, которая приходит с сервера
 *
 * @property name Имя ошибки
 * @property message Описание ошибки
 * @property type Поле может быть пустым
 */
data class ApiError(
    val name: String,
    val message: String,
    val code: Long,
    val status: Long,
    val type: String
) {
    /**
     * Является ли ошибка кодом 5xx
     */
    fun is5xx(): Boolean {
        // The ranges exclude their upper bound, so this matches 500–511 or 598–599 in either code
        // or status.
        return code in 500L until 512L || code in 598L until 600L ||
            status in 500L until 512L || status in 598L until 600L
    }
}
