/*
 * Lets Retrofit service methods return Call<Result<Foo>>: get accepts only that shape and builds a
 * ResultCallAdapter whose response type is Foo. Returning null for any other return type lets
 * Retrofit try its other adapter factories.
 */
package com.elvevan.android.push_lite.repo.push.arch

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ResultCallAdapterFactory(private val errorParser: INetworkErrorParser) :
    CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<Any, *>? {

        if (getRawType(returnType) != Call::class.java) {
            return null
        }

        if (returnType !is ParameterizedType) return null

        val containerType = getParameterUpperBound(0, returnType)

        if (getRawType(containerType) != Result::class.java) {
            return null
        }

        if (containerType !is ParameterizedType) {
            throw IllegalStateException("Response must be parameterized as Result<Foo> or Result<out Foo>")
        }

        // For Call<Result<Foo>>, containerType is Result<Foo> and this yields Foo, the type the
        // converter deserializes; taking the upper bound also covers Result<out Foo>.
        val responseType = getParameterUpperBound(0, containerType)

        return ResultCallAdapter<Any>(responseType, errorParser = errorParser) as CallAdapter<Any, *>
    }
}
