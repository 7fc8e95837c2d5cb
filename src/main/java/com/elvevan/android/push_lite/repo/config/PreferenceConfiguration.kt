/*
 * Reads one manifest flag at construction that decides whether default device UID generation is
 * enabled.
 */
package com.elvevan.android.push_lite.repo.config

import android.content.Context
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.utils.getMetaData

class PreferenceConfiguration(context: Context) {

    val isUsingDefaultDeviceUID: Boolean

    init {
        val metaData = context.getMetaData()
        // Defaults to true when the key is absent from metadata.
        isUsingDefaultDeviceUID = metaData.getBoolean(META_DEFAULT_DEVICE_UID, true)
        Logger.d("Enable default device UID generation = %s", isUsingDefaultDeviceUID)
    }

    companion object {
        const val META_DEFAULT_DEVICE_UID = "com.pushserver.android.useDefaultDeviceUID"
    }
}
