/*
 * Builds a hexadecimal SHA-1 device identifier once, in the constructor's property initializer.
 * The initializer gets a device string from getDeviceId and hashes it together with the package
 * name. If the result is in collisionsSet, it hashes a random UUID plus build fields instead.
 * getDeviceId prefers the Android ID and turns to the phone identifier only when the Android ID
 * equals COLLISION_ANDROID_ID; a random UUID covers any empty result. The companion hash backs
 * both paths and generateNewDeviceUuid, which needs no Context.
 */
package com.elvevan.android.push_lite.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.elvevan.android.push_lite.logger.Logger
import y3.b_2
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.UUID

internal class DeviceUidGenerator internal constructor(context: Context) {

    val deviceUid: String = Logger.d("Generating deviceUid").run {
        val deviceId = getDeviceId(context)
        val appId = CommonUtils.getPackageName(context)
        // Because appId takes part in the hash, one device yields different uids for different
        // packages; hash runs its arguments together, so hash("ab", "c") equals hash("abc").
        var deviceUid = hash(deviceId, appId)
        if (collisionsSet.contains(deviceUid)) {
            Logger.d("DeviceUid has collision.")
            Logger.d("Getting deviceId as randomUUID")
            // The replacement leaves out appId and starts from a random UUID, so it is not
            // reproduced by a later construction.
            deviceUid =
                hash(UUID.randomUUID().toString() +
                    Build.BRAND +
                    Arrays.toString(Build.SUPPORTED_ABIS) +
                    Build.DEVICE +
                    Build.MANUFACTURER +
                    Build.MODEL +
                    Build.PRODUCT)
        }
        deviceUid
    }.also { deviceUid ->
        Logger.d("Generated deviceUid: %s", deviceUid)
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    private fun getDeviceId(context: Context): String {
        var deviceId: String? = null
        val androidId: String? = Settings.Secure.getString(context.contentResolver, "android_id")
        Logger.d("AndroidId: %s", androidId)
        if (COLLISION_ANDROID_ID == androidId) {
            // androidId is a known shared value: fall back to the IMEI where permitted
            Logger.d("Not allowed androidId")
            // Phone identifiers are read only on API 28 and below, and only when b_2.a returns
            // PERMISSION_GRANTED for READ_PHONE_STATE; otherwise deviceId stays null and the
            // random UUID branch below takes over.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val isPermissionGranted = b_2.a(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                if (isPermissionGranted) {
                    Logger.d("Getting  IMEI")
                    // The imei getter exists from API 26; older releases use the deviceId getter.
                    deviceId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        telephonyManager.imei
                    } else {
                        telephonyManager.deviceId
                    }
                }
            }
        } else {
            deviceId = androidId
            Logger.d("Allowed android androidId")
        }
        // isEmpty covers both null and "", so every path that produced no identifier gets a random
        // UUID.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.d("Getting deviceId as randomUUID")
            deviceId = UUID.randomUUID().toString()
        }

        // Build fields are appended in every case, including after a random UUID; Arrays.toString
        // renders the ABI array in brackets, such as "[arm64-v8a, armeabi-v7a]".
        deviceId = deviceId +
                Build.BRAND +
                Arrays.toString(Build.SUPPORTED_ABIS) +
                Build.DEVICE +
                Build.MANUFACTURER +
                Build.MODEL +
                Build.PRODUCT

        Logger.d("DeviceId: %s", deviceId)
        return deviceId
    }

    companion object {
        /**
         * A getter, so each read builds a new set; the initializer compares the full hash string
         * against these entries.
         */
        val collisionsSet: Set<String>
            get() = hashSetOf(
                    "1d553b096821f0cc774abe4f918e06a2646c22a5",
                    "5dd148fb8cfb016236f9daa920c5f4a8147dc9e4"
            )
        private const val COLLISION_ANDROID_ID = "9774d56d682e549c"

        fun generateNewDeviceUuid(): String {
            val deviceUuid = hash(UUID.randomUUID().toString())
            Logger.d("DeviceId: %s", deviceUuid)
            return deviceUuid
        }

        /**
         * Feeds each argument's UTF-8 bytes into one SHA1 digest in the given order and renders
         * the result through BigInteger in base 16; NoSuchAlgorithmException is rethrown as an
         * unchecked RuntimeException.
         */
        fun hash(vararg s: String): String {
            val  method = "SHA1"
            try {
                val digest = MessageDigest.getInstance(method)
                s.forEach {
                    val strByte = it.toByteArray()
                    digest.update(strByte)
                }
                return BigInteger(digest.digest()).toString(16)
            } catch (ex: NoSuchAlgorithmException) {
                throw RuntimeException(ex)
            }
        }

    }

}
