/*
 * Builds a sample OffersNotification whose content is JSON shaped like OffersResponse.
 */
@file:JvmName("OffersNotificationKt")

package ru.belrolia.iwayapp.domain.model.notification.offers

fun getTestOffersNotificationModel(): OffersNotification {
    // The two flags and page keep their defaults of false, false and 0.
    return OffersNotification(
        messageId = 0,
        content = "{\"text\": \"Test text\",\"header\": {\"text\":\"Test header\", \"imageUrl\":\"REPLACE WITH URL\"},\"bigContent\": {\"text\": \"Test text\",\"header\": {\"text\": \"Test header\",\"imageUrl\": \"REPLACE WITH URL\"}}}",
        sentOrReceivedAt = "2025-08-26T10:00:00+07:00",
    )
}
