/*
 * Unchecked exception carrying a response message and a retryable flag, default true.
 */
package app.network.error

class ResponseException(
        val responseMessage: String = "",
        val retryable: Boolean = true
) : RuntimeException()
