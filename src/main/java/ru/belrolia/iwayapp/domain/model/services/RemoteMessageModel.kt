/*
 * Carries a message identifier together with its string key-value data payload.
 */
package ru.belrolia.iwayapp.domain.model.services

data class RemoteMessageModel(
    val messageId: String,
    val data: Map<String, String>
)
