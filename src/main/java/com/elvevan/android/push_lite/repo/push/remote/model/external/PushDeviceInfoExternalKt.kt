/*
 * Maps a domain PushDeviceInfo plus a caller-supplied device address into PushDeviceInfoExternal,
 * renaming some fields along the way.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.external

import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo
import com.elvevan.android.push_lite.utils.getTimeZone

/**
 * Fields are copied across except deviceAddress, which comes from the argument, and timezone,
 * which is read from getTimeZone() on each call rather than taken from the receiver; osName
 * becomes systemName and areNotificationsEnabled becomes notificationAlertAllowed.
 */
internal fun PushDeviceInfo.toExternal(deviceAddress: String?): PushDeviceInfoExternal =
    PushDeviceInfoExternal(
        deviceAddress = deviceAddress,
        deviceUID = deviceUid,
        deviceName = deviceName,
        systemName = osName,
        appPackage = appPackage,
        locale = locale,
        timezone = getTimeZone(),
        notificationAlertAllowed = areNotificationsEnabled
    )
