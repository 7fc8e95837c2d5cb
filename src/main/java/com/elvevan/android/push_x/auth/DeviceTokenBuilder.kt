/*
 * Exposes TokenBuilder's inherited deviceName and deviceModel through public String getters, which
 * AuthController uses as deviceName and systemName in login requests.
 */
package com.elvevan.android.push_x.auth

import com.elvevan.android.push_lite.repo.push.remote.model.legacy.TokenBuilder

class DeviceTokenBuilder: TokenBuilder() {
    fun requireDeviceName(): String {
        return deviceName
    }
    fun requireDeviceModel(): String {
        return deviceModel
    }
}
