package encryption

import android.util.Base64
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.manager.EventManager
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * Encrypts the subscriber id and type for the push server with the public key it sent at device
 * registration (Base64 X.509 RSA key). The result is Base64; a failure is reported and gives null.
 */
class Encryptor(private val eventManager: EventManager) {

    fun encrypt(value: String?, publicKey: String?): String? {
        if (value == null || publicKey == null) return null
        return try {
            val key = KeyFactory.getInstance(KEY_ALGORITHM)
                .generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)))
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, key)
            Base64.encodeToString(cipher.doFinal(value.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        } catch (e: Exception) {
            eventManager.transferExceptionEvent(ExceptionEvent(e))
            null
        }
    }

    companion object {
        private const val KEY_ALGORITHM = "RSA"
        private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"
    }
}
