package com.elvevan.android.push_lite.analytics.data.events

/**
 * The device an event belongs to, identified by its device uid.
 */
data class User(val id: String)
