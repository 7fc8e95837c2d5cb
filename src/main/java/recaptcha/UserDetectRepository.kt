package recaptcha

import io.reactivex.Single
import ru.belrolia.iwayapp.domain.model.recaptcha.UserDetect

/**
 * Asks the back end to verify a user-detect token; the answer tells whether it succeeded.
 */
interface UserDetectRepository {
    fun checkUserDetectToken(token: String): Single<UserDetect>

    operator fun invoke(token: String): Single<UserDetect> = checkUserDetectToken(token)
}
