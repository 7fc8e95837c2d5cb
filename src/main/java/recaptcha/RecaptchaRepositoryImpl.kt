/*
 * Sends a client token and its site key type to the server for checking and returns the result as
 * a Single. Each request is signed with a hash built from both values and a key read from the app
 * settings. The call goes through the shared network helpers, and a response without a result
 * becomes an error in the Single.
 */
package recaptcha

import app.photo.files.prepareNetworkIO
import app.photo.files.sha256
import app.photo.files.superviseNetworkIO
import app.platform.SettingsStore
import io.reactivex.Single
import ru.belrolia.iwayapp.core.remote.WebServiceProvider
import ru.belrolia.iwayapp.domain.model.recaptcha.InterPrise
import ru.belrolia.iwayapp.domain.model.recaptcha.InterPriseRequest

class RecaptchaRepositoryImpl(
        private val webServiceProvider: WebServiceProvider
) : RecaptchaRepository {

    override fun checkGoogleRecaptchaToken(token: String, siteKeyType: String): Single<InterPrise> {
        val request = InterPriseRequest(token, siteKeyType)
        // The signature goes alongside the request body. The !! turns a missing result into an
        // error in the Single.
        return webServiceProvider.checkGoogleRecaptchaInterPriseToken(signRequest(token, siteKeyType), request)
                .map { it.result!! }
                .prepareNetworkIO()
                .superviseNetworkIO()
    }

    /**
     * The token's hash and the key type's hash are joined in that order, the stored key is
     * appended and the whole string is hashed with SHA-256.
     */
    private fun signRequest(token: String, siteKeyType: String): String {
        val productKey = SettingsStore.getInstance().readString("secret_key")
        val signParams = mutableListOf<String>()

        signParams.add(token.sha256())
        signParams.add(siteKeyType.sha256())

        return signParams
            .joinToString(separator = "")
            .plus(productKey)
            .sha256()
    }
}
