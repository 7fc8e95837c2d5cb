package com.elvevan.android.push_lite.repo.push.remote.model.errors

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property serviceError могут указывать описание ошибки в произвольном формате.
 * @property systemError для сообщений о некорректных аргументах или внутренней ошибке сервера.
 */
@JsonClass(generateAdapter = true)
internal data class ServerErrorDto(
    @field:Json(name = "serviceError") val serviceError: String?,
    @field:Json(name = "systemError") val systemError: SystemErrorDto?,
)
