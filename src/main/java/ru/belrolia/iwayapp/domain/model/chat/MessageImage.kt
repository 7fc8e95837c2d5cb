/*
 * Holds the URL of an image attached to a chat message.
 */
package ru.belrolia.iwayapp.domain.model.chat

import uh.c_2

data class MessageImage(
    @c_2("image_url")
    val imageUrl: String
)
