/*
 * Declares the Retrofit endpoints for device analytics. Both are suspend POST calls that take a
 * full URL per call and a request body, and both return the package's transport Result wrapper,
 * which callers unpack into success or failure.
 */
package com.elvevan.android.push_lite.analytics

import com.elvevan.android.push_lite.analytics.dto.AcceptEventRequest
import com.elvevan.android.push_lite.analytics.dto.ManageSettingRequest
import com.elvevan.android.push_lite.analytics.dto.ManageSettingResponse
import com.elvevan.android.push_lite.repo.push.arch.Result
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

internal interface AnalyticsApi {

	@POST
	suspend fun manageSettings(
		@Url url: String, @Body manageSettingRequest: ManageSettingRequest
	): Result<ManageSettingResponse>

	/**
	 * The response body is discarded as Unit, so only success or failure is reported.
	 */
	@POST
	suspend fun acceptEvent(
		@Url url: String, @Body acceptEventRequest: AcceptEventRequest
	): Result<Unit>
}
