/*
 * Carries a push status as an Int and the device date as a String; pushId defaults to null.
 */
package ru.belrolia.iwayapp.domain.model.push

import uh.c_2

data class PushRecordRequest(
    val status: Int,
    @c_2("message_id") val messageId: String?,
    @c_2("device_date") val deviceDate: String,
    @c_2("push_id") val pushId: Int? = null
)
