package recaptcha

import io.reactivex.Single
import ru.belrolia.iwayapp.domain.model.recaptcha.InterPrise

/**
 * Asks the back end to assess a reCAPTCHA Enterprise token; the answer carries its score.
 */
interface RecaptchaRepository {
    fun checkGoogleRecaptchaToken(token: String, siteKeyType: String): Single<InterPrise>

    fun checkGoogleRecaptchaInterPriseToken(token: String): Single<InterPrise> =
        checkGoogleRecaptchaToken(token, SITE_KEY_TYPE)

    operator fun invoke(token: String): Single<InterPrise> = checkGoogleRecaptchaInterPriseToken(token)

    companion object {
        // The key type of the app's reCAPTCHA site key.
        const val SITE_KEY_TYPE = "android"
    }
}
