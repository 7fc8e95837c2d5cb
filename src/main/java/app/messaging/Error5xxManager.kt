package app.messaging

import android.content.Context
import ru.belrolia.iwayapp.domain.model.base.ApiError

/**
 * Reports the back end's 5xx answers through ServerErrorReporter (the repositories call it when a
 * request fails with a server error).
 */
class Error5xxManager(context: Context) : ErrorReporter by ServerErrorReporter(context) {

    fun report(userId: String, requestUrl: String, throwable: Throwable) =
        reportServerError(userId, requestUrl, throwable)

    fun reportError(userId: String, requestUrl: String, throwable: Throwable) =
        reportServerError(userId, requestUrl, throwable)
}
