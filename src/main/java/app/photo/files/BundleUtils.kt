/*
 * Stores one value of any supported runtime type in a Bundle by choosing the matching typed put
 * method, and throws IllegalStateException for unsupported types.
 */
package app.photo.files

import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import androidx.core.app.BundleCompat
import java.io.Serializable

fun putAnyToBundle(bundle: Bundle, key: String, value: Any?) {
    // Branches are tried top to bottom, so a String uses putString, not putCharSequence, and a
    // Bundle uses putBundle, not putParcelable. A Serializable List is stored before the List
    // branch is reached.
    when (value) {
        // Null is stored as a null Parcelable, so the key is present but holds no value.
        null -> bundle.putParcelable(key, null as Parcelable?)
        is String -> bundle.putString(key, value)
        is Int -> bundle.putInt(key, value)
        is Short -> bundle.putShort(key, value)
        is Long -> bundle.putLong(key, value)
        is Byte -> bundle.putByte(key, value)
        is ByteArray -> bundle.putByteArray(key, value)
        is Char -> bundle.putChar(key, value)
        is CharArray -> bundle.putCharArray(key, value)
        is CharSequence -> bundle.putCharSequence(key, value)
        is Float -> bundle.putFloat(key, value)
        is Bundle -> bundle.putBundle(key, value)
        is Binder -> BundleCompat.putBinder(bundle, key, value)
        is Parcelable -> bundle.putParcelable(key, value)
        is Serializable -> bundle.putSerializable(key, value)
        is List<*> -> {
            // Copied into an ArrayList, which is Serializable.
            bundle.putSerializable(key, ArrayList(value))
        }
        else -> throw IllegalStateException("Type ${value.javaClass.canonicalName} of property $key is not supported")
    }
}
