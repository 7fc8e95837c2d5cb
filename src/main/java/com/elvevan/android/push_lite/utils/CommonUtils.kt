/*
 * Small Context helpers plus a parser that turns push address text into a string map.
 */
package com.elvevan.android.push_lite.utils

import android.content.Context
import xt.b_2
import xt.c_2
import java.util.HashMap
import java.util.Locale

object CommonUtils {

    fun getCurrentLocale(context: Context): Locale? {
        // Returns null when resources or configuration is null.
        return context.resources?.configuration?.locale
    }

    fun getPackageName(context: Context): String {
        return context.applicationInfo?.packageName ?: ""
    }

    @Throws(b_2::class)
    fun pushAddressToMap(jsonPushAddress: String): Map<String, String> {
        val json = c_2(jsonPushAddress)
        return HashMap<String, String>().also {
            json.s().forEach { key ->
                val value = json.l(key)
                it[key] = value
            }
        }
    }

}
