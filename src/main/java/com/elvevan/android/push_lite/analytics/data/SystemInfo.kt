/*
 * A value carrier filled by getSystemInfo; it computes nothing itself. The nullable fields are
 * those whose source can be absent, such as an unconfigured push client or no active network.
 * signalStrength is null in every instance that getSystemInfo builds.
 */
package com.elvevan.android.push_lite.analytics.data

/**
 * The device and library facts sent as tags with every analytics event.
 */
data class SystemInfo(
    val osName: String,
    val osVersionMajor: Int,
    val osVersionMinor: Int,
    val osVersionPatch: Int,
    val deviceName: String,
    val isDebuggable: Boolean,
    val deviceModel: String,
    val launcherName: String,
    val launcherVersion: String,
    val libVersion: String,
    val libRustoreVersion: String?,
    val libHuaweiVersion: String?,
    val networkType: String?,
    val signalStrength: String?,
    val pushServices: Map<String, String>
) {
    companion object {
        /**
         * Returns a placeholder with -1 version parts, blank strings, null optionals and no push
         * services. Since this is a data class, any two results of empty() compare equal with ==.
         */
        fun empty() = SystemInfo(
            osName = "",
            osVersionMajor = -1,
            osVersionMinor = -1,
            osVersionPatch = -1,
            deviceName = "",
            isDebuggable = false,
            deviceModel = "",
            launcherName = "",
            launcherVersion = "",
            libVersion = "",
            libRustoreVersion = null,
            libHuaweiVersion = null,
            networkType = null,
            signalStrength = null,
            pushServices = emptyMap()
        )
    }
}
