package kv

import java.io.IOException

/*
 * The failures the app's OkHttp interceptors throw (ErrorReportingInterceptor,
 * PartnerRetryInterceptor) in place of the original error. They are IOExceptions, the kind OkHttp
 * lets an interceptor throw.
 */

/** A request that failed while its errors were being reported. */
class ServerException : IOException()

/** A partner request that failed while being retried. */
class RequestException : IOException()

/** The review error with the server's message, thrown by RemoteRepositoryImpl. */
typealias ServerMessageException = app.review.ServerMessageException
