/*
 * Decides whether the device is in a battery-saving state that this package is not exempt from.
 * checkPowerSaveMode combines isPowerSaveMode with the battery optimization exemption.
 * isPowerSaveMode picks a Settings.System reader based on Build.MANUFACTURER, or uses PowerManager
 * when no vendor matches. Each vendor reader falls back to the PowerManager flag when its key is
 * missing.
 */
package com.elvevan.android.push_lite.utils

import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

internal fun checkPowerSaveMode(context: Context): Boolean {
    // True only when saving is on and the package is not exempt; an exempt package gets false even
    // in saving mode.
    return isPowerSaveMode(context) && !isIgnoringBatteryOptimize(context)
}

private fun isIgnoringBatteryOptimize(context: Context): Boolean {
    val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
    // A missing PowerManager counts as not exempt.
    return powerManager?.isIgnoringBatteryOptimizations(context.packageName) ?: false
}

private fun isPowerSaveMode(context: Context): Boolean {
    val manufacturer = Build.MANUFACTURER
    // The PowerManager value is computed on every device but kept only when no vendor branch
    // matches; matching is a case-insensitive substring test, so "HUAWEI" selects the Huawei
    // reader.
    val isPowerSaveModeAndroid = isPowerSaveModeAndroid(context)
    var powerSaveMode = isPowerSaveModeAndroid
    if (manufacturer.contains("Huawei", true)) {
        powerSaveMode = isPowerSaveModeHuawei(context)
    } else if (manufacturer.contains("Xiaomi", true)) {
        powerSaveMode = isPowerSaveModeXiaomi(context)
    } else if (manufacturer.contains("Samsung", true)) {
        powerSaveMode = isPowerSaveModeSamsung(context)
    } else if (manufacturer.contains("HTC", true)) {
        powerSaveMode = isPowerSaveModeHTC(context)
    }
    return powerSaveMode
}

private fun isPowerSaveModeAndroid(context: Context): Boolean {
    val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
    return powerManager?.isPowerSaveMode ?: false
}

private fun isPowerSaveModeHTC(context: Context): Boolean {
    return try {
        // Only a stored value of exactly 1 counts as on; a missing key falls back to PowerManager.
        Settings.System.getInt(context.contentResolver, "user_powersaver_enable") == 1
    } catch (e: Settings.SettingNotFoundException) {
        isPowerSaveModeAndroid(context)
    }
}

private fun isPowerSaveModeHuawei(context: Context): Boolean {
    return try {
        // Only the value 4 counts as on; any other stored value gives false without consulting
        // PowerManager.
        Settings.System.getInt(context.contentResolver, "SmartModeStatus") == 4
    } catch (e: Settings.SettingNotFoundException) {
        isPowerSaveModeAndroid(context)
    }
}

private fun isPowerSaveModeSamsung(context: Context): Boolean {
    val psm = try { Settings.System.getInt(context.contentResolver, "psm_switch") } catch (e: Settings.SettingNotFoundException) { 0 }
    val psmMax = try { Settings.System.getInt(context.contentResolver, "powersaving_switch") } catch (e: Settings.SettingNotFoundException) { 0 }
    // A missing key reads as 0, so PowerManager decides only when both keys are 0 or absent;
    // otherwise either key equal to 1 means on. For example, psm_switch 2 with powersaving_switch
    // 0 gives false with no fallback.
    return if (psm == 0 && psmMax == 0) isPowerSaveModeAndroid(context) else (psm == 1 || psmMax == 1)
}

private fun isPowerSaveModeXiaomi(context: Context): Boolean {
    return try {
        // As with HTC, only 1 counts as on, and the PowerManager flag is used only when the key is
        // missing.
        Settings.System.getInt(context.contentResolver, "POWER_SAVE_MODE_OPEN") == 1
    } catch (e: Settings.SettingNotFoundException) {
        isPowerSaveModeAndroid(context)
    }
}
