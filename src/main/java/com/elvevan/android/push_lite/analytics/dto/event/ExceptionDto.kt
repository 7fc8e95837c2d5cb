/*
 * Wraps the required list of ValueDto entries for one event's exception.
 */
package com.elvevan.android.push_lite.analytics.dto.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ExceptionDto(
    val values: List<ValueDto>
)
