/*
 * Maps the domain PushDeviceInfo onto the wire DTO field by field, using named arguments so order
 * does not matter, and converts each push address through its own toDto extension.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo

/**
 * permissions is not passed, so the DTO constructor's default value applies to it. Every other
 * parameter copies the domain property of the same name, and the address list is rebuilt as a new
 * list.
 */
fun PushDeviceInfo.toDto(): PushDeviceInfoDto {
    return PushDeviceInfoDto(
        appPackage = appPackage,
        appVersion = appVersion,
        osName = osName,
        deviceModel = deviceModel,
        osVersionMajor = osVersionMajor,
        osVersionMinor = osVersionMinor,
        osVersionPatch = osVersionPatch,
        apiLevel = apiLevel,
        areNotificationsEnabled = areNotificationsEnabled,
        isPowerSaveModeOn = isPowerSaveModeOn,
        pnsPushAddresses = pnsPushAddresses.map { it.toDto() },
        deviceName = deviceName,
        version = version,
        memorySize = memorySize,
        deviceUid = deviceUid,
        installationUid = installationUid,
        providerUid = providerUid,
        locale = locale,
        timeZoneUTCOffsetSecond = timeZoneUTCOffsetSecond,
        platform = platform,
        launcherName = launcherName,
        launcherVersion = launcherVersion,
        googlePlayVersion = googlePlayVersion,
        huaweiApiVersion = huaweiApiVersion,
        rustoreVersion = rustoreVersion
    )
}
