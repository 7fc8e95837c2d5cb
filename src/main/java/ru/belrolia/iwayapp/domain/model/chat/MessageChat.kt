/*
 * Carries one chat message's sender id, text, optional image and creation time string;
 * createdAtDate re-parses that string into a Long on every read.
 */
package ru.belrolia.iwayapp.domain.model.chat

import fu.l_2

import uh.c_2

data class MessageChat(
    @c_2("user_id")
    val userId: Int,
    val text: String,
    val image: MessageImage?,
    @c_2("created_at")
    val createdAt: String
) {
    val createdAtDate: Long
        get() = fu.c_2.toDate(l_2.parse(createdAt).toInstant()).time
}
