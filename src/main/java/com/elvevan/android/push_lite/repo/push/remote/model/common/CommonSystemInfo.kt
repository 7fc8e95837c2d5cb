/*
 * Collects device facts from Android APIs: the OS release split into numbers, the package and
 * version of the home-screen app, and versions of three service packages. Every lookup catches its
 * expected errors and logs or swallows them. The affected value stays -1 or null, so callers get
 * partial results instead of exceptions.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.common

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import com.elvevan.android.push_lite.logger.Logger
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import to.PassengerCounts
import z3.a_2

object CommonSystemInfo {
    // Splits Build.VERSION.RELEASE into major, minor and patch; unparsed parts stay -1.
    fun getOsVersion(): PassengerCounts {
        val osVersion = Build.VERSION.RELEASE
        var major = -1
        var minor = -1
        var patch = -1

        try {
            // A parse failure keeps the parts already set. "14" gives 14, -1, -1. "13.0.beta"
            // gives 13, 0, -1. An empty release splits to one empty part, so all three stay -1.
            val osVersionSplit = osVersion.split(".")

            major = if (osVersionSplit.isNotEmpty()) {
                osVersionSplit[0].toInt()
            } else {
                -1
            }

            minor = if (osVersionSplit.size > 1) {
                osVersionSplit[1].toInt()
            } else {
                -1
            }

            patch = if (osVersionSplit.size > 2) {
                osVersionSplit[2].toInt()
            } else {
                -1
            }
        } catch (ignored: NumberFormatException) {
        }

        return PassengerCounts(major, minor, patch)
    }

    fun getLauncherInfo(context: Context): LauncherInfo {
        var name: String? = null
        var version: String? = null

        val packageManager = context.packageManager
        if (packageManager != null) {
            // This asks which activity handles the home intent. The package of that activity is
            // reported as the launcher name.
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
            val resolveInfo: ResolveInfo? =
                packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            val activityInfo: ActivityInfo? = resolveInfo?.activityInfo

            activityInfo?.packageName?.let {
                name = it

                // For packages starting with com.miui, the version comes from the MIUI system
                // property, not from the app's versionName.
                version = if (it.startsWith("com.miui")) {
                    getSystemProperty("ro.miui.ui.version.name")
                } else {
                    try {
                        packageManager.getPackageInfo(it, 0).versionName
                    } catch (e: PackageManager.NameNotFoundException) {
                        Logger.w(e.message)
                        null
                    }
                }
            }
        }

        return LauncherInfo(name, version)
    }

    // Reads the first line printed by the getprop command for the given property.
    private fun getSystemProperty(propName: String): String? {
        try {
            val stringBuilder = StringBuilder()
            // If the command prints no line, readLine returns null and the builder holds the text
            // "null" instead of the method returning null.
            val process = Runtime.getRuntime().exec("getprop $propName")
            BufferedReader(
                InputStreamReader(process.inputStream), 1024
            ).use { input ->
                stringBuilder.append(input.readLine())
            }
            return stringBuilder.toString()
        } catch (e: SecurityException) {
            Logger.w("Error on getting system property: " + e.localizedMessage)
        } catch (e: IOException) {
            Logger.w("Error on getting system property: " + e.localizedMessage)
        }
        return null
    }

    fun getSystemServiceInfo(
        context: Context
    ): SystemServiceInfo {
        var gmsVersion: String? = null
        var hmsVersion: String? = null
        var rustoreVersion: String? = null

        val packageManager = context.packageManager

        // The three lookups are independent. A missing package only leaves its own field null and
        // does not stop the others.
        try {
            gmsVersion = a_2.a(packageManager.getPackageInfo("com.google.android.gms", 0)).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.d("Can't get Google Play Service version: $e")
        }

        try {
            hmsVersion = packageManager.getPackageInfo("com.huawei.hwid", 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.d("Can't get Huawei api service version: $e")
        }

        try {
            rustoreVersion = packageManager.getPackageInfo("ru.vk.store", 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.d("Can't get Rustore api service version: $e")
        }

        return SystemServiceInfo(gmsVersion, hmsVersion, rustoreVersion)
    }
}
