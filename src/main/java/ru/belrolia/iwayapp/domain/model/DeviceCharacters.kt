/*
 * Describes a device; the push token may be null, and os and version have defaults.
 */
package ru.belrolia.iwayapp.domain.model

import uh.c_2

data class DeviceCharacters(
    @c_2("hardware_id")
    val hardwareId: String,
    @c_2("push_token")
    val fcmToken: String?,
    @c_2("lang")
    val lang: String,
    @c_2("os")
    val os: String = "android",
    @c_2("app_version")
    val version: String = "2.2.5"
)
