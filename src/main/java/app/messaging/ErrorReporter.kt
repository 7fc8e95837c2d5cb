package app.messaging

import ru.belrolia.iwayapp.domain.model.base.ApiError

/**
 * Reports a failed request of the back end (implemented by ServerErrorReporter).
 */
interface ErrorReporter {

    fun reportServerError(userId: String, requestUrl: String, throwable: Throwable)

    fun reportApiError(userId: String, requestUrl: String, apiError: ApiError)
}
