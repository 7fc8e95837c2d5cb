package com.elvevan.android.push_lite.repo.push.remote.model.errors

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Оболочка для исключительных ситуаций, когда сервер возвращает тело не в формате [SystemErrorDto]
 */
@JsonClass(generateAdapter = true)
internal data class ServiceErrorWrapper(
    @field:Json(name = "serviceError") val serviceError: String,
)
