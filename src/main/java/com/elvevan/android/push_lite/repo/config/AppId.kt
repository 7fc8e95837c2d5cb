/*
 * Holds the provider UID and tenant UUID read from an App Id string.
 */
package com.elvevan.android.push_lite.repo.config

data class AppId(
    val providerUid: String,
    val tenantUuid: String
)
