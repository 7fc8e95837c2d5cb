/*
 * Builds a fresh SystemInfo on each call from OS, launcher, installed-service and push-client
 * lookups, with getNetworkType as its only helper. Nothing is cached, so every call reads the
 * device again. The JvmName gives Java callers the class name SystemInfoKt, where the default
 * would have been derived from this file's name.
 */
@file:JvmName("SystemInfoKt")

package com.elvevan.android.push_lite.analytics

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import com.elvevan.android.push_lite.analytics.data.SystemInfo
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.push.remote.model.common.CommonSystemInfo
import com.elvevan.android.push_lite.utils.getDeviceModel
import com.elvevan.android.push_lite.utils.getDeviceName

/**
 * Collects the system facts for analytics: OS version, device, launcher, the versions of the push
 * client libraries and services on the device, and the active network type.
 */
internal fun getSystemInfo(context: Context, configuration: Configuration): SystemInfo {
    // The triple is unpacked by position, so its first three components are taken as major, minor
    // and patch.
    val (major, minor, patch) = CommonSystemInfo.getOsVersion()
    val launcherInfo = CommonSystemInfo.getLauncherInfo(context)
    val systemServiceInfo = CommonSystemInfo.getSystemServiceInfo(context)
    // LinkedHashMap keeps the order gms, hms, rms. A service whose version is null gets no key, so
    // the map can be empty.
    val pushServices = LinkedHashMap<String, String>()
    systemServiceInfo.googlePlayVersion?.let { pushServices["gmsVersion"] = it }
    systemServiceInfo.huaweiApiVersion?.let { pushServices["hmsVersion"] = it }
    systemServiceInfo.rustoreVersion?.let { pushServices["rmsVersion"] = it }
    // The literal libVersion must match AnalyticsEvent.SDK_VERSION by hand. The Rustore and Huawei
    // versions stay null when no client is configured for "rcm" or "hcm".
    return SystemInfo(
        osName = "Android",
        osVersionMajor = major,
        osVersionMinor = minor,
        osVersionPatch = patch,
        deviceName = getDeviceName(),
        isDebuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0,
        deviceModel = getDeviceModel(),
        launcherName = launcherInfo.name.orEmpty(),
        launcherVersion = launcherInfo.version.orEmpty(),
        libVersion = "3.11.1",
        libRustoreVersion = configuration.getPushClient("rcm")?.getLibVersion(),
        libHuaweiVersion = configuration.getPushClient("hcm")?.getLibVersion(),
        networkType = getNetworkType(context),
        signalStrength = null,
        pushServices = pushServices
    )
}

/**
 * activeNetworkInfo is deprecated in newer Android APIs, hence the suppression.
 */
@Suppress("DEPRECATION")
private fun getNetworkType(context: Context): String? = try {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    connectivityManager?.activeNetworkInfo?.typeName
} catch (e: SecurityException) {
    null
}
