/*
 * Holds a required type, handled and synthetic flags, and an optional string map, for Moshi JSON.
 */
package com.elvevan.android.push_lite.analytics.dto.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MechanismDto(
    val `data`: Map<String, String>? = null,
    val handled: Boolean,
    val synthetic: Boolean,
    val type: String
)
