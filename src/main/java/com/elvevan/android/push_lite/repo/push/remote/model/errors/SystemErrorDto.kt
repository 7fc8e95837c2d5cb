/*
 * Holds a server error's code and description, both required, non-null JSON strings.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.errors

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SystemErrorDto(
    @field:Json(name = "errorCode") val errorCode: String,
    @field:Json(name = "errorDescription") val errorDescription: String,
)
