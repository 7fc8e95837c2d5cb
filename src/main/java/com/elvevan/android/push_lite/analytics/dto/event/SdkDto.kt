/*
 * Pairs a required SDK name with a required version string.
 */
package com.elvevan.android.push_lite.analytics.dto.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SdkDto(
	val name: String,
	val version: String
)
