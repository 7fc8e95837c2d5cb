/*
 * Holds the home-screen package name and version; either may be null.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.common

data class LauncherInfo(
    val name: String?,
    val version: String?,
)
