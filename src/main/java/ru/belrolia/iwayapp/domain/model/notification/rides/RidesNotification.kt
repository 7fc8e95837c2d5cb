/*
 * Holds one rides notification, with a mutable status and an isShowDate flag that defaults to
 * false.
 */
package ru.belrolia.iwayapp.domain.model.notification.rides

import uh.c_2

data class RidesNotification(
  val id: Int,
  val types: List<Int>,
  var status: Int,
  val body: String,
  @c_2("message_id") val messageId: String?,
  @c_2("trip_id") val tripId: Int?,
  @c_2("created_at") val createdAt: String,
  var isShowDate : Boolean = false
)
