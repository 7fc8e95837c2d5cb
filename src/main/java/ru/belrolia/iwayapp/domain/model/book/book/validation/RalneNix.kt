/*
 * Holds the value of CheckTimeResult's nullable ralneNix field; unlike that parent, all four
 * fields here are non-nullable.
 */
package ru.belrolia.iwayapp.domain.model.book.book.validation

import uh.c_2

data class RalneNix(
	@c_2("allow_booking")
	val allowBooking: Boolean,

	@c_2("notice")
	val notice: String,

	@c_2("min_allowed_time_order")
	val minAllowedTimeOrder: String,

	@c_2("recommended_time_order")
	val recommendedTimeOrder: String
)
