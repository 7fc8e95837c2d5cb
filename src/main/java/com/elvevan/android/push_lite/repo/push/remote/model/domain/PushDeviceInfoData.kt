package com.elvevan.android.push_lite.repo.push.remote.model.domain

/**
 * The device report sent on registration (see buildPushDeviceInfo).
 */
data class PushDeviceInfo(
    val appPackage: String,
    val appVersion: String?,
    val providerUid: String?,
    val deviceUid: String?,
    val installationUid: String?,
    val osName: String,
    val locale: String?,
    val deviceModel: String?,
    val deviceName: String?,
    val version: String?,
    val memorySize: String?,
    val apiLevel: Int,
    val timeZoneUTCOffsetSecond: Int,
    val osVersionMajor: Int,
    val osVersionMinor: Int,
    val osVersionPatch: Int,
    val areNotificationsEnabled: Boolean,
    val isPowerSaveModeOn: Boolean,
    val launcherName: String?,
    val launcherVersion: String?,
    val googlePlayVersion: String?,
    val huaweiApiVersion: String?,
    val rustoreVersion: String?,
    val pnsPushAddresses: List<PnsPushAddress>,
    val platform: Int
)
