/*
 * An Exception carrying a message and, optionally, a cause throwable.
 */
package com.elvevan.android.push_lite.exception

class MetaConfigurationException : Exception {
    constructor(string: String) : super(string)

    constructor(string: String, cause: Throwable?) : super(string, cause)
}
