/*
 * Retrofit interface with two suspending POST calls, registration and logout, each sending its DTO
 * as the request body and returning a Result that carries no value.
 */
package com.elvevan.android.push_x.auth

import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_x.auth.dto.LoginDto
import com.elvevan.android.push_x.auth.dto.LogoutDto
import retrofit2.http.Body
import retrofit2.http.POST

interface RegistrationApi {

    @POST("device/registration")
    suspend fun login(@Body loginDto: LoginDto): Result<Unit>

    @POST("device/logout")
    suspend fun logout(@Body logoutDto: LogoutDto): Result<Unit>

}
