/*
 * Carries a user's required id string for JSON serialization.
 */
package com.elvevan.android.push_lite.analytics.dto.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class UserDto(
	val id: String
)
