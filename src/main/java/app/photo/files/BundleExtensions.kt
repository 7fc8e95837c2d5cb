package app.photo.files

import android.os.Bundle

/**
 * putAnyToBundle called on the bundle it writes to.
 */
fun Bundle.putAnyToBundle(key: String, value: Any?) = putAnyToBundle(this, key, value)

fun Bundle.putValue(key: String, value: Any?) = putAnyToBundle(this, key, value)
