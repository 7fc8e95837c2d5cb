/*
 * Retrofit adapter that wraps each call in a ResultCall sharing the error parser; responseType is
 * the inner Foo that the converter reads.
 */
package com.elvevan.android.push_lite.repo.push.arch

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

class ResultCallAdapter<R : Any>(
    private val responseType: Type,
    private val errorParser: INetworkErrorParser
) : CallAdapter<R, ResultCall<R>> {

    override fun adapt(call: Call<R>) = ResultCall(call, errorParser)

    override fun responseType() = responseType
}
