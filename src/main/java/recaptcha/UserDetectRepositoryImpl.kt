/*
 * Checks a user-detect token with the server and returns its result as a Single. The call is
 * signed with a hash of the token and a key read from the app settings, and a response without a
 * result becomes an error.
 */
package recaptcha

import app.photo.files.prepareNetworkIO
import app.photo.files.sha256
import app.photo.files.superviseNetworkIO
import app.platform.SettingsStore
import io.reactivex.Single
import ru.belrolia.iwayapp.core.remote.WebServiceProvider
import ru.belrolia.iwayapp.domain.model.recaptcha.UserDetect

class UserDetectRepositoryImpl(
        private val webServiceProvider: WebServiceProvider
) : UserDetectRepository {
    override fun checkUserDetectToken(token: String): Single<UserDetect> {
        return webServiceProvider.checkUserDetectToken(signUserDetect(token), token)
                .map { it.result!! }
                .prepareNetworkIO()
                .superviseNetworkIO()
    }

    /**
     * Signature: the token's SHA-256, followed by the stored key, hashed again with SHA-256.
     */
    private fun signUserDetect(token: String): String {
        val productKey = SettingsStore.getInstance().readString("secret_key")
        val signParams = mutableListOf<String>()

        signParams.add(token.sha256())

        return signParams
            .joinToString(separator = "")
            .plus(productKey)
            .sha256()
    }
}
