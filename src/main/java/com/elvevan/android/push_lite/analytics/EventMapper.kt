/*
 * Maps domain analytics events to the EventDto sent in acceptEvent requests. The fields shared by
 * all events are gathered first: environment, extra, level, logger, sdk and user. The event's
 * subtype then decides the rest. An ExceptionEvent adds a one-element exception value list, a
 * MessageEvent adds message and params, and every other event gets neither.
 */
package com.elvevan.android.push_lite.analytics

import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.data.events.MessageEvent
import com.elvevan.android.push_lite.analytics.dto.event.EventDto
import com.elvevan.android.push_lite.analytics.dto.event.ExceptionDto
import com.elvevan.android.push_lite.analytics.dto.event.MechanismDto
import com.elvevan.android.push_lite.analytics.dto.event.SdkDto
import com.elvevan.android.push_lite.analytics.dto.event.UserDto
import com.elvevan.android.push_lite.analytics.dto.event.ValueDto

internal object EventMapper {

	private fun Mechanism.toMechanismDto(): MechanismDto {
		// Arguments are positional and follow the order of the MechanismDto constructor.
		return MechanismDto(data, handled, synthetic, type)
	}

	fun AnalyticsEvent.mapToEventDto(): EventDto {
		// environment and level are sent as their string property. level and user may be null and
		// are then sent as null.
		val environment = environment.string
		val extra = extra
		val level = level?.string
		val logger = logger
		// The sdk name and sdkVersion are merged into one nested SdkDto.
		val sdk = SdkDto(sdk, sdkVersion)
		val tags = tags
		val user = user?.let { UserDto(it.id) }
		// An ExceptionDto always holds exactly one ValueDto, built from this event's mechanism,
		// type and value. For a MessageEvent, params is copied into a List.
		return when (this) {
			is ExceptionEvent -> EventDto(
				environment,
				ExceptionDto(
					listOf(
						ValueDto(
							mechanism?.toMechanismDto(),
							type,
							value,
						)
					)
				),
				extra,
				level,
				logger,
				sdk,
				tags,
				user
			)

			is MessageEvent -> EventDto(
				environment,
				null,
				extra,
				level,
				logger,
				sdk,
				tags,
				user,
				message = message,
				params = params.toList()
			)

			else -> EventDto(environment, null, extra, level, logger, sdk, tags, user)
		}
	}
}
