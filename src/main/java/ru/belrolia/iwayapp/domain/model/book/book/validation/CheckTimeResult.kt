package ru.belrolia.iwayapp.domain.model.book.book.validation

import uh.c_2

/**
 * Only allowBooking and similarOrders are non-nullable; ralneNix and the text fields may be null.
 */
data class CheckTimeResult(
	@c_2("allow_booking")
	val allowBooking: Boolean,

	@c_2("notice")
	val notice: String?,

	@c_2("notice_to_user")
	val noticeToUser: String?,

	@c_2("similar_orders")
	val similarOrders: Any,

	@c_2("min_allowed_time_order")
	val minTimeOrder: String?,

	@c_2("fast_ride")
	val ralneNix: RalneNix?
)
