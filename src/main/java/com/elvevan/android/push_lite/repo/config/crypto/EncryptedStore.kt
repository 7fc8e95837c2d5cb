/*
 * Keeps strings in SharedPreferences encrypted with a per-alias AES key from the Android keystore.
 * putString makes a key and encrypts the string. It saves the Base64 ciphertext under the alias
 * and the Base64 IV under "IV_" plus the alias. getString reads both back and decrypts them with
 * the same key, while removeString drops the key and both entries. Failures are logged and
 * swallowed rather than thrown.
 */
package com.elvevan.android.push_lite.repo.config.crypto

import android.content.SharedPreferences
import android.util.Base64
import android.util.Log

import java.nio.charset.Charset

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

class EncryptedStore(private val sharedPreferences: SharedPreferences) :
  IEncryptedStore {

  companion object {
    /**
     * Must match the CBC block mode and PKCS7 padding that generateSecretKey sets on the key, or
     * cipher init fails.
     */
    const val TRANSFORMATION = "AES/CBC/PKCS7Padding"
    const val TAG = "EncryptedStore"
  }

  override fun getString(alias: String): String? {
    Log.d("getString", "al: $alias")
    return try {
      val key = getSecretKey(alias)
      val decodedIV = sharedPreferences.getString("IV_$alias", "")
      val encodedValue = sharedPreferences.getString(alias, "")

      if (encodedValue == null || decodedIV == null) {
        return null
      }

      val spec = IvParameterSpec(Base64.decode(decodedIV, Base64.DEFAULT))
      val cipher = Cipher.getInstance(TRANSFORMATION).apply {
        init(Cipher.DECRYPT_MODE, key, spec)
      }
      String(cipher.doFinal(Base64.decode(encodedValue, Base64.DEFAULT)), Charset.defaultCharset())

    } catch (t: Throwable) {
      // Drop the unreadable entry together with its key
      removeString(alias)
      // Any failure ends here and returns null after the entry is cleared, including a missing
      // key, which makes cipher init throw.
      Log.d(TAG, "getString: ", t)
      null
    }
  }

  override fun putString(string: String, alias: String) {
    Log.d("putString", "al: $alias")
    try {
      val key = generateSecretKey(alias)
      val cipher = Cipher.getInstance(TRANSFORMATION).apply {
        // No IV is passed, so the cipher picks one. It is read back from cipher.iv and stored,
        // because decryption needs the same IV.
        init(Cipher.ENCRYPT_MODE, key)
      }

      val encodedIV = Base64.encodeToString(cipher.iv, Base64.DEFAULT)
      val encryptedBytes = cipher.doFinal(string.toByteArray())
      val decodedBytes = Base64.encodeToString(encryptedBytes, Base64.DEFAULT)

      sharedPreferences.edit().putString("IV_$alias", encodedIV).putString(alias, decodedBytes)
        .apply()
    } catch (t: Throwable) {
      Log.d(TAG, "putString: ", t)
    }
  }

  override fun removeString(alias: String) {
    Log.d("removeString", "al: $alias")
    try {
      deleteSecretKey(alias)
      sharedPreferences.edit().remove("IV_$alias").remove(alias).apply()
    } catch (t: Throwable) {
      Log.d(TAG, "removeString: ", t)
    }
  }
}
