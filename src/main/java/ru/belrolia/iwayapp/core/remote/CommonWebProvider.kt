/*
 * Retrofit call to a full URL given by the caller, returning the unparsed body.
 */
package ru.belrolia.iwayapp.core.remote

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Url

interface CommonWebProvider {

    @GET
    fun findCountryInfoByPhone(@Url url: String): Single<ResponseBody>

}
