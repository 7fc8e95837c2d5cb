package app.photo.files

import android.os.Bundle

/** putAnyToBundle (BundleUtils.kt) under the name its callers import. */
fun putValue(bundle: Bundle, key: String, value: Any?) = putAnyToBundle(bundle, key, value)
