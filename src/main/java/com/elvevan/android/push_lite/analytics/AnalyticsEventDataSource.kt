/*
 * Contract for reaching the analytics backend: fetch the device's analytics settings, or send one
 * event. Each outcome is reported as a kotlin.Result.
 */
package com.elvevan.android.push_lite.analytics

import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent
import com.elvevan.android.push_lite.analytics.data.model.DeviceSettingsModel
import com.elvevan.android.push_lite.analytics.data.model.PushDeviceInfoModel

interface AnalyticsEventDataSource {

	suspend fun manageSettings(
		deviceInfo: PushDeviceInfoModel
	): Result<DeviceSettingsModel>

	/**
	 * Each event is passed together with the device info, which the implementation sends in the
	 * same request.
	 */
	suspend fun sentEvent(
		event: AnalyticsEvent, deviceInfo: PushDeviceInfoModel
	): Result<Ok>
}
