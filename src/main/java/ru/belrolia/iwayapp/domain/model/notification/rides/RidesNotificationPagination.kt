/*
 * Pairs a list of rides notifications with a separate count value.
 */
package ru.belrolia.iwayapp.domain.model.notification.rides

data class RidesNotificationPagination(
  val items: List<RidesNotification>,
  val count: Int
)
