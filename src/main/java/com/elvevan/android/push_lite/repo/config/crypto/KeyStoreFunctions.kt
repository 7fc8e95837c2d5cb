/*
 * Creates, looks up and deletes AES secret keys by alias in the Android keystore, where
 * EncryptedStore keeps one key per stored value.
 */
package com.elvevan.android.push_lite.repo.config.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import java.security.KeyStore

import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

fun generateSecretKey(alias: String): SecretKey {
  val keyGenerator =
    KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
  keyGenerator.init(
    KeyGenParameterSpec.Builder(
      alias,
      KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
    )
      .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
      .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
      .build()
  )
  return keyGenerator.generateKey()
}

fun getSecretKey(alias: String): SecretKey? {
  val keyStore = KeyStore.getInstance("AndroidKeyStore")
  // The keystore must be loaded before use, and the Android keystore takes null because it reads
  // no stream.
  keyStore.load(null)
  // Yields null when the alias is missing or holds something other than a secret key.
  return (keyStore.getKey(alias, null) as? SecretKey)
}

fun deleteSecretKey(alias: String) {
  val keyStore = KeyStore.getInstance("AndroidKeyStore")
  keyStore.load(null)
  keyStore.deleteEntry(alias)
}
