/*
 * Converts push payload data into Bundles whose values are all strings. Text input goes through
 * jsonStringToBundle first and is retried as Base64 when that gives no entries. Map input is
 * copied entry by entry, and parsedData and enrichedData are decoded only when ednaEncodingMethod
 * is BASE64. The string paths return an empty Bundle for the exceptions they catch instead of
 * passing them on.
 */
package com.elvevan.android.push_lite.utils

import android.os.Bundle
import android.util.Base64
import xt.b_2
import xt.c_2
import java.io.UnsupportedEncodingException

internal object BundleTools {

    @Throws(b_2::class)
    private fun toBundle(json: c_2): Bundle {
        return Bundle().also {
            json.s().forEach { key ->
                val value = json.l(key)
                it.putString(key, value)
            }
        }
    }

    fun base64JsonStringToBundle(base64Str: String?): Bundle {
        try {
            // Bad Base64 input raises IllegalArgumentException, which is caught below; the decoded
            // bytes become text in the platform default charset before c_2 is built from them.
            val byteArray = Base64.decode(base64Str, Base64.DEFAULT)
            val decodedBase64String = String(byteArray)
            return toBundle(c_2(decodedBase64String))
        } catch (e: UnsupportedEncodingException) {
            return Bundle()
        } catch (e: b_2) {
            return Bundle()
        } catch (e: IllegalArgumentException) {
            return Bundle()
        }
    }

    fun dataToBundle(dataString: String): Bundle {
        val bundle = jsonStringToBundle(dataString)
        // An empty Bundle can mean either that parsing failed or that the input had no entries; in
        // both cases the same text is retried as Base64.
        if (bundle.size() == 0) {
            return base64JsonStringToBundle(dataString)
        } else {
            return bundle
        }

    }

    fun jsonStringToBundle(jsonString: String): Bundle {
        try {
            return toBundle(c_2(jsonString))
        } catch (b: b_2) {
            return Bundle()
        }
    }

    /**
     * Copies every pair as a string extra; as a member extension it can only be called where
     * BundleTools is in scope.
     */
    fun Map<String, String>.mapToBundle(): Bundle {
        return Bundle().also {
            this.forEach { entry ->
                it.putString(entry.key, entry.value)
            }
        }
    }

    fun dataToBundle(dataMap: Map<String, String>): Bundle {
        // The encoding flag is read from the same map, so
        // {"ednaEncodingMethod":"BASE64","parsedData":"aGk="} stores parsedData as "hi". Any other
        // entry, including ednaEncodingMethod itself, is copied unchanged.
        val encodedParams = setOf("parsedData", "enrichedData")
        return Bundle().also {
            dataMap.forEach { entry ->
                if (encodedParams.contains(entry.key)) {
                    val value = when (dataMap["ednaEncodingMethod"]) {
                        "BASE64" -> {
                            val byteArray = Base64.decode(entry.value, Base64.DEFAULT)
                            val decodedBase64String = String(byteArray)
                            decodedBase64String
                        }
                        else -> entry.value
                    }
                    it.putString(entry.key, value)
                } else {
                    it.putString(entry.key, entry.value)
                }
            }
        }
    }
}
