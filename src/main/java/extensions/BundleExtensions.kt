package extensions

import android.os.Bundle

/**
 * putAnyToBundle (app.photo.files) under the package its callers import.
 */
fun putAnyToBundle(bundle: Bundle, key: String, value: Any?) = app.photo.files.putAnyToBundle(bundle, key, value)
