/*
 * Moshi model for a JSON object whose only field, "systemError", holds a SystemErrorDto.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.errors

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SystemErrorWrapper(
    @Json(name = "systemError")
    val systemError: SystemErrorDto
)
