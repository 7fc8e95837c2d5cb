package com.elvevan.android.push_lite.analytics.data.model

/**
 * The analytics settings the push server gives the device.
 */
data class DeviceSettingsModel(
    val sendRemoteEvents: Boolean?
)
