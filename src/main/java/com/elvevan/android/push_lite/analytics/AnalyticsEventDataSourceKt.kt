/*
 * Extension functions that turn a PushDeviceInfoModel into the device DTO used by both analytics
 * requests. The settings request just wraps that DTO, so both requests describe the device the
 * same way.
 */
@file:JvmName("AnalyticsEventDataSourceKt")

package com.elvevan.android.push_lite.analytics

import com.elvevan.android.push_lite.analytics.data.model.PushDeviceInfoModel
import com.elvevan.android.push_lite.analytics.dto.ManageSettingRequest
import com.elvevan.android.push_lite.analytics.dto.PushDeviceAnalyticsInfoDto

/**
 * The request holds nothing beyond the device DTO.
 */
internal fun PushDeviceInfoModel.toManageSettingRequest(): ManageSettingRequest {
	return ManageSettingRequest(
		toPushDeviceInfo()
	)
}

/**
 * Fields are passed by position, so their order must match the PushDeviceAnalyticsInfoDto
 * constructor: appPackage, deviceUid, platform, providerUid, deviceAddress.
 */
fun PushDeviceInfoModel.toPushDeviceInfo(): PushDeviceAnalyticsInfoDto =
	PushDeviceAnalyticsInfoDto(appPackage, deviceUid, platform, providerUid, deviceAddress)
