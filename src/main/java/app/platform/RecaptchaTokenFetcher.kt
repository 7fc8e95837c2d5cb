/*
 * Produces a user verification token wrapped in a Result. It asks Google reCAPTCHA for a LOGIN
 * action when Google services are enabled, otherwise runs Huawei SafetyDetect user detection, and
 * otherwise returns a failure. The Google branch reports errors from fetching the client and then
 * swallows them. The Huawei branch turns its listener-based task into a suspend call.
 */
package app.platform

import android.app.Application
import app.resources.StringIds2
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.huawei.hms.support.api.entity.safetydetect.UserDetectResponse
import com.huawei.hms.support.api.safetydetect.SafetyDetect
import di.e_2
import di.f_2
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Fetches a user verification token using either Google reCAPTCHA (GMS)
 * or Huawei SafetyDetect (HMS), depending on [ServiceAvailability].
 */
object RecaptchaTokenFetcher {
    suspend fun fetchUserToken(app: Application): Result<String> = if (ServiceAvailability.isGoogleEnabled()) {
        val reCaptchaKey = app.getString(StringIds2.re_captcha_api_key)
        val client = runCatching { Recaptcha.fetchClient(app, reCaptchaKey) }
            .onFailure { CrashReporter.logException(it) }
            .getOrNull()

        // A failed client fetch has already been reported to CrashReporter above, so the caller
        // sees only this generic failure, without the original cause.
        if (client == null) {
            Result.failure(IllegalStateException("Error get user"))
        } else {
            client.execute(RecaptchaAction.LOGIN)
        }
    } else if (ServiceAvailability.isHuaweiEnabled()) {
        // Suspends until one of the two listeners fires. The isActive checks drop a result that
        // arrives after the coroutine was cancelled, instead of resuming a cancelled continuation.
        suspendCancellableCoroutine { cont ->
            val huaweiAppKey = app.getString(StringIds2.huawei_app_id)

            SafetyDetect.getClient(app)
                .userDetection(huaweiAppKey)
                .addOnSuccessListener(
                    object : f_2<UserDetectResponse> {
                        override fun onSuccess(result: UserDetectResponse) {
                            if (cont.isActive) {
                                cont.resume(Result.success(result.responseToken))
                            }
                        }
                    },
                )
                .addOnFailureListener(
                    object : e_2 {
                        override fun onFailure(e: Exception) {
                            if (cont.isActive) {
                                cont.resume(Result.failure(e))
                            }
                        }
                    },
                )
        }
    } else {
        Result.failure(IllegalStateException("No service available"))
    }
}
