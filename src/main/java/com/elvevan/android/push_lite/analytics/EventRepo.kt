/*
 * Repository contract for analytics that matches AnalyticsEventDataSource one to one: fetch device
 * settings or send a single event, each returning a kotlin.Result.
 */
package com.elvevan.android.push_lite.analytics

import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent
import com.elvevan.android.push_lite.analytics.data.model.DeviceSettingsModel
import com.elvevan.android.push_lite.analytics.data.model.PushDeviceInfoModel

interface EventRepo {

	suspend fun manageSettings(
		deviceInfo: PushDeviceInfoModel
	): Result<DeviceSettingsModel>

	suspend fun sentEvent(
		event: AnalyticsEvent, deviceInfo: PushDeviceInfoModel
	): Result<Ok>
}
