/*
 * Retrofit interface that posts a PushActionDto body to a full URL passed at call time through
 * @Url.
 */
package com.elvevan.android.push_x.network

import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_x.notification.action.call.PushActionDto
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface PushActionApi {

    @POST
    suspend fun pushAction(
        @Url pushActionUrl: String,
        @Body pushActionDto: PushActionDto
    ): Result<Unit>
}
