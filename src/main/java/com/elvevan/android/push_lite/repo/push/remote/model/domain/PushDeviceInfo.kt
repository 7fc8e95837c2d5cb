/*
 * Collects device, OS, app and push-token facts from the Android Context and helper utilities into
 * one PushDeviceInfo. buildPushDeviceInfo reads each fact in turn and guards only the push-token
 * parsing with a try, so a parsing failure leaves pnsPushAddresses empty instead of stopping the
 * build. The package name it reports is the real package name plus a suffix supplied by the
 * caller.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.domain

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.elvevan.android.push_lite.repo.push.remote.model.common.CommonSystemInfo
import com.elvevan.android.push_lite.utils.CommonUtils
import com.elvevan.android.push_lite.utils.checkPowerSaveMode
import com.elvevan.android.push_lite.utils.getAppVersion
import com.elvevan.android.push_lite.utils.getAvailableMemory
import com.elvevan.android.push_lite.utils.getDeviceModel
import com.elvevan.android.push_lite.utils.getDeviceName
import com.elvevan.android.push_lite.utils.getTimeZoneOffset
import com.elvevan.android.push_lite.repo.push.remote.model.common.Platform
import xt.b_2

internal fun buildPushDeviceInfo(
    context: Context,
    appPackagePostfix: String,
    pushToken: String,
    deviceUid: String,
    installationUid: String,
    providerUid: String
): PushDeviceInfo {
    val packageName = CommonUtils.getPackageName(context)
    // The reported package adds the postfix, so "com.app" + ".dev" gives "com.app.dev", while
    // appVersion below is looked up with the unsuffixed name.
    val pkgName = packageName + appPackagePostfix
    val (major, minor, patch) = CommonSystemInfo.getOsVersion()
    val locale = CommonUtils.getCurrentLocale(context)
    // A b_2 thrown while parsing the token is logged at debug level and becomes null, so the rest
    // of the info is still built.
    val pushAddress = try {
        CommonUtils.pushAddressToMap(pushToken)
    } catch (e: b_2) {
        Log.d("buildPushDeviceInfo", "pushAddressToMap exception: ", e)
        null
    }
    val pnsAddress = arrayListOf<PnsPushAddress>()
    // A null or empty map leaves pnsAddress empty; otherwise each map entry becomes one
    // PnsPushAddress of its key and value.
    if (!pushAddress.isNullOrEmpty()) {
        pushAddress.forEach { map ->
            pnsAddress.add(PnsPushAddress(map.key, map.value))
        }
    }
    val freeRamMb = getAvailableMemory(context)
    val launcherInfo = CommonSystemInfo.getLauncherInfo(context)
    val systemServiceInfo = CommonSystemInfo.getSystemServiceInfo(context)
    val appVersion = getAppVersion(context, packageName)

    // A null locale gives an empty country, and the time-zone offset is divided by 1000 for the
    // seconds field, e.g. 10800000 becomes 10800.
    return PushDeviceInfo(
        appPackage = pkgName,
        appVersion = appVersion,
        providerUid = providerUid,
        deviceUid = deviceUid,
        installationUid = installationUid,
        osName = "Android",
        locale = locale?.country ?: "",
        deviceModel = getDeviceModel(),
        deviceName = getDeviceName(),
        version = "3.11.1",
        memorySize = freeRamMb.toString(),
        apiLevel = Build.VERSION.SDK_INT,
        timeZoneUTCOffsetSecond = getTimeZoneOffset().div(1000),
        osVersionMajor = major,
        osVersionMinor = minor,
        osVersionPatch = patch,
        areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled(),
        isPowerSaveModeOn = checkPowerSaveMode(context),
        launcherName = launcherInfo.name,
        launcherVersion = launcherInfo.version,
        googlePlayVersion = systemServiceInfo.googlePlayVersion,
        huaweiApiVersion = systemServiceInfo.huaweiApiVersion,
        rustoreVersion = systemServiceInfo.rustoreVersion,
        pnsPushAddresses = pnsAddress,
        platform = Platform.ANDROID.int
    )
}
