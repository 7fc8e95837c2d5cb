package app.photo.files

import android.os.Bundle

/**
 * putAnyToBundle (BundleUtils.kt) under the object and member names its callers use.
 */
object BundleUtils {
    fun putAnyToBundle(bundle: Bundle, key: String, value: Any?) = app.photo.files.putAnyToBundle(bundle, key, value)

    fun put(bundle: Bundle, key: String, value: Any?) = app.photo.files.putAnyToBundle(bundle, key, value)

    fun putValue(bundle: Bundle, key: String, value: Any?) = app.photo.files.putAnyToBundle(bundle, key, value)
}
