/*
 * Standalone helpers the push code calls for device and app facts, package-name encoding,
 * map-to-JSON conversion and a check that a message bundle carries this library's required keys.
 */
package com.elvevan.android.push_lite.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Base64
import com.elvevan.android.push_lite.logger.Logger
import org.json.JSONObject

/**
 * isEdnaPush requires all three keys, so adding a key here makes every bundle that lacks it fail
 * the check.
 */
private val REQUIRED_PUSH_PARAMS = arrayOf("messageId", "serverMessageId", "chlSentAt")

// Ascii85-encodes the package name, then Base64-encodes the result without line wrapping
internal fun generateProviderUid(packageName: String): String =
    Ascii85Utils.encode(packageName.toByteArray()).toByteArray().let {
        Base64.encodeToString(
            it,
            Base64.NO_WRAP
        )
    }


internal fun getDeviceModel(): String {
    return (Build.MANUFACTURER + " " + Build.MODEL).replace("\"", "")
}

internal fun getDeviceName(): String {
    return Build.USER.toString().replace("\"", "")
}

internal fun getAvailableMemory(context: Context): Long? {
    try {
        val mi = ActivityManager.MemoryInfo()
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(mi)
        // availMem is in bytes, and dividing by 0x100000 gives whole MiB with the remainder
        // truncated, e.g. 1,572,864 bytes yields 1; any failure is logged and returns null.
        return (mi.availMem) /
                0x100000L
    } catch (e: Throwable) {
        Logger.e("Unable to get free memory size %s", e.message)
        return null
    }
}

internal fun getAppVersion(context: Context, packageName: String): String {
    try {
        // Yields "0" when the package manager or package info is null, or when the package is not
        // found.
        val pManager = context.packageManager ?: return "0"
        val pInfo = pManager.getPackageInfo(packageName, 0) ?: return "0"
        return pInfo.versionName + " (" + pInfo.versionCode + ")"
    } catch (e: PackageManager.NameNotFoundException) {
        Logger.e("Unable to get app version %s", e.message)
        return "0"
    }
}

internal fun pushAddressToJson(pnsPushAddress: Map<String, String>) =
    JSONObject(pnsPushAddress).toString()

/**
 * True only when every key in REQUIRED_PUSH_PARAMS is present, whatever its value, so an empty
 * bundle gives false.
 */
internal fun isEdnaPush(message: Bundle) = REQUIRED_PUSH_PARAMS.all { key ->
    message.keySet().contains(key)
}
