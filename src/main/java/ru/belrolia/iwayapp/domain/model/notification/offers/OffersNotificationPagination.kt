/*
 * Holds one page of offers, its number, and whether more pages follow.
 */
package ru.belrolia.iwayapp.domain.model.notification.offers

data class OffersNotificationPagination(
    val content: List<OffersNotification>,
    val hasNext: Boolean,
    val number: Int
)
