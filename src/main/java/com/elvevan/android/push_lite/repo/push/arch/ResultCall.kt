/*
 * Wraps a Retrofit Call so its outcome arrives as a Result instead of as an exception or error
 * response. enqueue maps each delegate outcome to Success or Fail, whether it is a success, an
 * HTTP error or a transport failure. It always reports that Result through the caller's onResponse
 * inside a successful Response, so the caller's onFailure is never called. The other methods
 * forward to the delegate, and synchronous execute is not supported.
 */
package com.elvevan.android.push_lite.repo.push.arch

import okhttp3.Request

import okio.Timeout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ResultCall<T>(private val delegate: Call<T>, private val errorParser: INetworkErrorParser) :
    Call<Result<T>> {

    override fun enqueue(callback: Callback<Result<T>>) {
        return delegate.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()

                val errorBody = response.errorBody()

                val result = if (response.isSuccessful) {
                    if (body != null) {
                        Result.Success(body)
                    } else {
                        // A successful response with no body, such as a 204, becomes
                        // Success(Unit), and the unchecked cast suits endpoints typed as
                        // Result<Unit>.
                        Result.Success(Unit as T)
                    }
                } else {
                    if (errorBody != null) {
                        // A non-empty error body goes to the error parser, and the resulting
                        // ServerError becomes the Fail cause. An empty or missing body falls back
                        // to HttpException, which carries the status code.
                        val bodyString = errorBody.string()
                        if (bodyString.isNotEmpty()) {
                            val serverError = errorParser.parseErrorResponse(bodyString)
                            Result.Fail(serverError)
                        } else {
                            Result.Fail(HttpException(response))
                        }
                    } else {
                        Result.Fail(HttpException(response))
                    }
                }
                val cloneResponse = Response.success(result)

                callback.onResponse(this@ResultCall, cloneResponse)
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                val result: Result<T> = Result.Fail(t)
                val cloneResponse = Response.success(result)
                callback.onResponse(this@ResultCall, cloneResponse)
            }
        })
    }

    override fun execute(): Response<Result<T>> = throw UnsupportedOperationException()

    override fun clone(): Call<Result<T>> = ResultCall(delegate.clone(), errorParser)

    override fun isExecuted() = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled() = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
