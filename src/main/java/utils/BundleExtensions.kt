package utils

import android.os.Bundle

/**
 * putAnyToBundle (app.photo.files) called on the bundle it writes to.
 */
fun Bundle.putAnyToBundle(key: String, value: Any?) = app.photo.files.putAnyToBundle(this, key, value)
