/*
 * Holds an offer message's id, nullable content and required timestamp, plus three mutable
 * defaulted fields that callers may change later.
 */
package ru.belrolia.iwayapp.domain.model.notification.offers

import uh.c_2

data class OffersNotification(
    @c_2(value = "message_id")
    val messageId: Int,
    val content: String?,
    @c_2(value = "sent_or_received_at")
    val sentOrReceivedAt: String,
    var isShowDate: Boolean = false,
    var isUnreadOffers: Boolean = false,
    var page: Int = 0,
)
