package com.elvevan.android.push_lite.analytics

/**
 * The result of a request whose answer carries nothing.
 */
class Ok
