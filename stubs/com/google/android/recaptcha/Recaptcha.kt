/*
 * Stand-in for reCAPTCHA Enterprise for Android (com.google.android.recaptcha:recaptcha), which is
 * not served here and would ask Google's servers. The client answers each action at once with the
 * token "stub-recaptcha:" + the action name (for example "stub-recaptcha:login"), which the back
 * end's stand-in accepts without any secret.
 */
package com.google.android.recaptcha

import android.app.Application

object Recaptcha {
    suspend fun fetchClient(application: Application, siteKey: String): RecaptchaClient = RecaptchaClient(siteKey)
}

class RecaptchaClient internal constructor(private val siteKey: String) {
    suspend fun execute(action: RecaptchaAction, timeout: Long = 10_000L): Result<String> =
        Result.success(TOKEN_PREFIX + action.action)

    companion object {
        const val TOKEN_PREFIX = "stub-recaptcha:"
    }
}

class RecaptchaAction private constructor(val action: String) {
    companion object {
        @JvmField
        val LOGIN = RecaptchaAction("login")
    }
}
