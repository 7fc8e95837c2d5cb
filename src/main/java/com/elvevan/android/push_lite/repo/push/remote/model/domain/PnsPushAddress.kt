package com.elvevan.android.push_lite.repo.push.remote.model.domain

/**
 * One push service name with the device's address (token) on it.
 */
data class PnsPushAddress(
    val pns: String,
    val pnsPushAddress: String
)
