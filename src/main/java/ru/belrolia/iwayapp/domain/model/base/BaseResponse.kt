package ru.belrolia.iwayapp.domain.model.base

/**
 * Обобщенный ответ сервера, который приходит на каждый запрос
 *
 * @property result Полезная информация, которую передает сервер
 * @property error Ошибка, которая возникла к серверной части приложения
 */
data class BaseResponse<out T>(
    val result: T?,
    val error: ApiError?
)
