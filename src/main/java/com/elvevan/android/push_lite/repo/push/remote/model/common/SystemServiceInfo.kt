/*
 * Holds version strings for three service packages; null where lookup failed.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.common

data class SystemServiceInfo(
    val googlePlayVersion: String?,
    val huaweiApiVersion: String?,
    val rustoreVersion: String?
)
