/*
 * Plain value holder for five device fields, with equality, hashing and copy provided by the data
 * class.
 */
package com.elvevan.android.push_lite.analytics.data.model

data class PushDeviceInfoModel(
    val appPackage: String,
    val providerUid: String,
    val deviceUid: String,
    val deviceAddress: String,
    val platform: Int
) {
    companion object {
        /**
         * Returns an instance whose four strings are empty and whose platform is 0.
         */
        fun empty() = PushDeviceInfoModel(
            appPackage = "",
            providerUid = "",
            deviceUid = "",
            deviceAddress = "",
            platform = 0
        )
    }
}
