/*
 * Turns a password into hex and back with one AES-GCM key, picked lazily on first use: the Android
 * key store key under KEY_ALIAS, created there if missing, or a 256-bit key generated in memory
 * for the process when any key store step throws. encryptHex lets the cipher pick a fresh IV and
 * writes it in front of the cipher text; decryptHex splits it off again, so a hex string decrypts
 * only under the key that produced it.
 */
package app.common

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Encrypts the stored partner-login password: AES-GCM with a key kept in the Android key store
 * (a key of this process where the key store is not there), as hex of IV + cipher text.
 */
object AesCipher {
    private const val KEY_ALIAS = "book_login_password"
    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    /**
     * decryptHex takes the first IV_SIZE bytes as the IV that encryptHex put in front.
     */
    private const val IV_SIZE = 12
    private const val TAG_BITS = 128

    private val key: SecretKey by lazy { androidKeyStoreKey() ?: processKey() }

    @JvmStatic
    fun encryptHex(text: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key)
        // For 5 bytes of text: a 12-byte IV, 5 cipher bytes and a 16-byte tag (TAG_BITS 128), 33
        // bytes in all, written as 66 hex digits.
        return (cipher.iv + cipher.doFinal(text.toByteArray(Charsets.UTF_8))).toHex()
    }

    @JvmStatic
    fun decryptHex(hex: String): String {
        val bytes = hex.hexToBytes()
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, bytes, 0, IV_SIZE))
        // doFinal checks the tag, so altered hex or a different key throws instead of returning
        // text.
        return String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE), Charsets.UTF_8)
    }

    /**
     * runCatching turns any failure, such as no key store or a refused key generation, into null,
     * which sends the lazy key to processKey.
     */
    private fun androidKeyStoreKey(): SecretKey? = runCatching {
        // The key store has to be loaded before keys can be read from it.
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        (keyStore.getKey(KEY_ALIAS, null) as? SecretKey) ?: KeyGenerator
            .getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            .apply {
                init(
                    KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build()
                )
            }
            .generateKey()
    }.getOrNull()

    private fun processKey(): SecretKey = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()

    /**
     * Two lower-case digits per byte; a negative byte prints unsigned, so -1 becomes "ff".
     */
    private fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }

    /**
     * Reverses toHex: "ff" reads as 255 and toByte turns it into -1; text that is not hex throws
     * NumberFormatException.
     */
    private fun String.hexToBytes(): ByteArray = chunked(2).map { it.toInt(16).toByte() }.toByteArray()
}
