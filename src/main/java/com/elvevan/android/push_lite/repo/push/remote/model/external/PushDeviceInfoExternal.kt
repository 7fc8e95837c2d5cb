/*
 * Plain device-details holder without Moshi annotations, so it is never parsed from JSON here;
 * every field except notificationAlertAllowed is nullable.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.external

data class PushDeviceInfoExternal(
    val deviceAddress: String?,
    val deviceUID: String?,
    val deviceName: String?,
    val systemName: String?,
    val appPackage: String?,
    val locale: String?,
    val timezone: String?,
    val notificationAlertAllowed: Boolean
)
