package ru.belrolia.iwayapp.domain.model.base

import com.google.gson.annotations.SerializedName

/**
 * Обобщённый ответ сервиса при запросе списка сущностей с возможностью пагинации
 *
 * @property items Список сущностей, которые удалось получить от сервера
 * @property count Количество сущностей
 * @property currentPage Текущая страница пагинации
 * @property pageCount Количество страниц
 */
data class PaginationResponse<out T>(
    val items: List<T>,
    val count: Int,
    @SerializedName("current_page")
    val currentPage: Int,
    @SerializedName("page_count")
    val pageCount: Int
)
