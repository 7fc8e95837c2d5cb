/*
 * Implements the analytics data source over AnalyticsApi. Each call builds an absolute URL from
 * the primary server address plus a fixed path, maps the models to request DTOs, awaits the
 * suspend API call and converts the transport Result into kotlin.Result. A Fail passes its cause
 * into a failure. A Success is reduced to the sendRemoteEvents flag, or to a bare Ok. Nothing is
 * retried, cached or logged here, so each call makes exactly one request.
 */
package com.elvevan.android.push_lite.analytics

import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent
import com.elvevan.android.push_lite.analytics.data.model.DeviceSettingsModel
import com.elvevan.android.push_lite.analytics.data.model.PushDeviceInfoModel
import com.elvevan.android.push_lite.analytics.dto.AcceptEventRequest
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.push.arch.Result

internal class AnalyticsEventDataSourceDefault(
	val api: AnalyticsApi, val networkConfiguration: NetworkConfiguration
) : AnalyticsEventDataSource {

	override suspend fun manageSettings(
		deviceInfo: PushDeviceInfoModel
	): kotlin.Result<DeviceSettingsModel> {
		// primaryServerUrl is used as-is, and the path is appended after a slash.
		val requestUrl = "${networkConfiguration.primaryServerUrl}/device-analytic/manageSettings"
		val request = deviceInfo.toManageSettingRequest()
		// The when covers both transport variants, so every response yields either a failure
		// carrying the original cause or a success.
		return when (val result = api.manageSettings(requestUrl, request)) {
			is Result.Fail -> kotlin.Result.failure(result.cause)
			is Result.Success -> kotlin.Result.success(
				DeviceSettingsModel(
					result.value.deviceSettings.sendRemoteEvents
				)
			)
		}
	}

	override suspend fun sentEvent(
		event: AnalyticsEvent, deviceInfo: PushDeviceInfoModel
	): kotlin.Result<Ok> {
		val requestUrl = "${networkConfiguration.primaryServerUrl}/device-analytic/acceptEvent"
		// mapToEventDto is a member extension of EventMapper, so it can be called only inside that
		// object's scope, which with provides.
		val eventDto = with(EventMapper) { event.mapToEventDto() }
		val deviceInfoDto = deviceInfo.toPushDeviceInfo()
		// The request pairs the mapped event with the same device DTO that the settings call uses.
		val request = AcceptEventRequest(eventDto, deviceInfoDto)
		return when (val result = api.acceptEvent(requestUrl, request)) {
			is Result.Fail -> kotlin.Result.failure(result.cause)
			is Result.Success -> kotlin.Result.success(Ok())
		}
	}

	companion object {

		const val TAG = "push_lite.analytics"
	}
}
