/*
 * Passes each request down the OkHttp chain and treats codes 499–511, 598 and 599 as server
 * errors. Driver-URL requests and 499 responses are logged without a retry. Other failing requests
 * are retried once and logged only if the retry fails too. Any throwable raised on the way is
 * rethrown as ServerException.
 */
package app.network

import android.content.Context
import android.os.Bundle
import app.prefs.AppPreferences
import app.resources.StringIds2
import kv.ServerException
import okhttp3.Interceptor
import okhttp3.Response
import po.b_2
import ru.belrolia.iwayapp.IwayApplication

class ErrorReportingInterceptor(private val context: Context) : Interceptor {
    companion object {
        /**
         * Receives "timeout" through onNext whenever reportError is called with timeout set.
         */
        var timeoutSubject: b_2<String> = b_2.h()
            private set
    }

    /**
     * Logs the "ca_500_errors" event with the stored person id, the URL without its query,
     * platform "1" and the message; context must be an IwayApplication or the cast throws.
     */
    private fun reportError(request: String, exceptionMessage: String?, timeout: Boolean) {
        val app = context as IwayApplication
        val bundle = Bundle().apply {
            putString("client_id", AppPreferences.accessors.personId.toString())
            putString("request", request)
            putString("platform", "1")
            putString("exception", exceptionMessage)
        }
        app.logEvent("ca_500_errors", bundle)
        if (timeout) {
            timeoutSubject.onNext("timeout")
        }
    }

    /**
     * For example, 500 and 511 match while 404 and 512 do not; 598 and 599 are checked apart from
     * the range.
     */
    fun isServerError(response: Response) =
            response.code == 598 || response.code == 599 || (response.code in 499..511)


    @Throws(ServerException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        val isDriverUrl = url.contains(context.getString(StringIds2.driver_url))
        val isCityStatistic = request.url.toString().contains("clients/city-statistic")
        val isPrices = request.url.toString().contains("/prices")
        val isCalculationNewPrice =
                request.url.toString().contains("prices/calculation-new-price")

        try {
            val response = chain.proceed(request)
            if (isServerError(response)) {
                if (isDriverUrl || response.code == 499) {
                    // Prices URLs other than calculation-new-price, and the city-statistic URL,
                    // are not flagged: a /prices/list URL gives false, while
                    // prices/calculation-new-price gives true.
                    val timeout = isCalculationNewPrice || (!isCityStatistic && !isPrices)
                    reportError(chain.request().url.toString().split("?").first(), response.message, timeout)
                    if (response.code == 499) {
                        response.close()
                    }
                } else {
                    // A single retry; the retry's response is returned either way
                    response.close()
                    val repeatResponse = chain.proceed(request)
                    if (isServerError(repeatResponse)) {
                        val timeout = isCalculationNewPrice || (!isCityStatistic && !isPrices)
                        reportError(chain.request().url.toString().split("?").first(), repeatResponse.message, timeout)
                        if (repeatResponse.code == 499) {
                            repeatResponse.close()
                            return repeatResponse
                        }
                    }
                    return repeatResponse
                }
            }
            return response
        } catch (e: Throwable) {
            throw ServerException()
        }

    }
}
