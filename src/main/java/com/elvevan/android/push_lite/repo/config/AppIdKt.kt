/*
 * Builds an AppId from a string through c_2 and returns it only when both the providerUid and
 * tenantUuid keys are present and non-empty. Any other outcome, including a caught b_2, is logged
 * and returns null.
 */
@file:JvmName("AppIdKt")

package com.elvevan.android.push_lite.repo.config

import com.elvevan.android.push_lite.logger.Logger
import xt.b_2
import xt.c_2

fun parseAppIdString(appId: String): AppId? {
    try {

        val jsonObject = c_2(appId)

        if (jsonObject.m("providerUid") && jsonObject.m("tenantUuid")) {
            val providerUid = jsonObject.l("providerUid")
            val tenantUuid = jsonObject.l("tenantUuid")
            if (providerUid.isNotEmpty() && tenantUuid.isNotEmpty()) {
                return AppId(providerUid, tenantUuid)
            }
        }
    } catch (e: b_2) {
        Logger.e(e, "Error parsing App Id")
    }

    // Reached both for missing or empty values and after a caught b_2, so the exception case logs
    // twice.
    val errorMessage = "Failed to parse malformed App Id: $appId"
    Logger.e(errorMessage)
    return null
}
