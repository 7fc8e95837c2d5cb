/*
 * Property delegates that keep values in SharedPreferences as Base64 text without line breaks. The
 * key lambda is called on every read and write, so the key can change with state. Writes use
 * apply, which saves to disk in the background but is seen at once by later reads in the process.
 * Both delegates share decodeBase64.
 */
package com.elvevan.android.push_x.extentions

import android.content.SharedPreferences
import android.util.Base64
import com.elvevan.android.push_x.auth.SubscriberIdType
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A nullable String kept Base64-encoded under the key the lambda gives; null removes the key.
 */
fun SharedPreferences.stringNullableWithBase64(key: () -> String): ReadWriteProperty<Any, String?> =
    object : ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String? =
            getString(key(), null)?.let { decodeBase64(it) }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            if (value == null) {
                edit().remove(key()).apply()
            } else {
                edit().putString(key(), Base64.encodeToString(value.toByteArray(), Base64.NO_WRAP)).apply()
            }
        }
    }

/**
 * A SubscriberIdType kept as its Base64-encoded name. A stored value that is not Base64 (the old
 * plain format) reads as UNKNOWN_USER_TYPE.
 */
fun SharedPreferences.subscriberIdTypeWithBase64(key: () -> String): ReadWriteProperty<Any, SubscriberIdType?> =
    object : ReadWriteProperty<Any, SubscriberIdType?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): SubscriberIdType? {
            val stored = getString(key(), null) ?: return null
            // A missing key gives null, but a stored value that fails to decode gives
            // UNKNOWN_USER_TYPE, so the two cases stay apart.
            val name = decodeBase64(stored) ?: return SubscriberIdType.UNKNOWN_USER_TYPE
            return SubscriberIdType.getByName(name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: SubscriberIdType?) {
            if (value == null) {
                edit().remove(key()).apply()
            } else {
                // The enum's name is stored, not its ordinal, so reordering SubscriberIdType does
                // not change what is read back.
                edit().putString(key(), Base64.encodeToString(value.name.toByteArray(), Base64.NO_WRAP)).apply()
            }
        }
    }

/**
 * Base64.decode throws IllegalArgumentException on bad input; that is turned into null so the
 * callers choose the fallback.
 */
private fun decodeBase64(value: String): String? =
    try {
        String(Base64.decode(value, Base64.NO_WRAP))
    } catch (e: IllegalArgumentException) {
        null
    }
