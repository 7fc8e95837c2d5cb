package com.elvevan.android.push_lite.exception

/**
 * The app's manifest meta-data for the push library is missing or wrong.
 */
class MetaConfigurationException : RuntimeException {
    constructor(string: String) : super(string)

    constructor(string: String, cause: Throwable?) : super(string, cause)
}
