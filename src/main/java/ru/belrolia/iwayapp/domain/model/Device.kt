/*
 * Pairs a phone string with a DeviceCharacters record; both are required and non-null.
 */
package ru.belrolia.iwayapp.domain.model

data class Device(
    val phone: String,
    val device: DeviceCharacters
)
