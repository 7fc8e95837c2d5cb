/*
 * Carries one analytics event for JSON with Moshi; only environment is required, every other field
 * defaults to null, and EventDtoJsonAdapter reads and writes it field by field.
 */
package com.elvevan.android.push_lite.analytics.dto.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class EventDto(
    val environment: String,
    val exception: ExceptionDto? = null,
    val extra: Map<String, String>? = null,
    val level: String? = null,
    val logger: String? = null,
    val sdk: SdkDto? = null,
    val tags: Map<String, String>? = null,
    val user: UserDto? = null,
    val message: String? = null,
    val params: List<String>? = null
)
