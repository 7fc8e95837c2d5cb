/*
 * Context extensions read the app's manifest meta-data and string resources by name, and two
 * functions read the JVM default time zone.
 */
package com.elvevan.android.push_lite.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import com.elvevan.android.push_lite.exception.MetaConfigurationException

internal fun Context.getMetaData(): Bundle {
    val appInfo: ApplicationInfo
    try {
        appInfo = packageManager
                .getApplicationInfo(packageName, PackageManager.GET_META_DATA)
    } catch (e: PackageManager.NameNotFoundException) {
        // A missing package and a package without meta-data both surface as
        // MetaConfigurationException, so a caller handles one exception type.
        throw MetaConfigurationException("Meta data not found in manifest ${e.localizedMessage}")
    }
    return appInfo.metaData ?: throw MetaConfigurationException("Meta data not found in manifest")
}

internal fun Context.getStringResourceByName(resName: String?): String {
    val packageName = packageName
    // getIdentifier gives 0 when no string resource has this name, and getString then throws
    // Resources.NotFoundException.
    val resId = resources.getIdentifier(resName, "string", packageName)
    return getString(resId)
}

internal fun getTimeZone(): String {
    val tz = java.util.TimeZone.getDefault()
    return tz.id
}

internal fun getTimeZoneOffset(): Int {
    val tz = java.util.TimeZone.getDefault()
    // rawOffset is in milliseconds and ignores daylight saving; for example, a zone at UTC+3 gives
    // 10800000.
    return tz.rawOffset
}
