/*
 * Converts analytics events to and from one string for local storage. It puts the event's class
 * name in front of the Moshi JSON so the matching adapter can be chosen when reading. Only
 * ExceptionEvent, MessageEvent and WarningEvent are written; any other event type gives null.
 * Reading does not throw to the caller: an unknown class name or a JSON error is returned as an
 * ExceptionEvent that describes the problem.
 */
package com.elvevan.android.push_lite.analytics

import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.MessageEvent
import com.elvevan.android.push_lite.analytics.data.events.WarningEvent
import com.elvevan.android.push_lite.analytics.local.EventLocalMapper
import com.squareup.moshi.Moshi
import wm.b_2

// Serialized form of an event: "<event class name>;<event json>"
internal class EventLocalMapperDefault : EventLocalMapper {

	/**
	 * One Moshi instance is built when the mapper is created and used for every adapter lookup.
	 */
	private val moshi = Moshi.Builder().add(b_2()).build()

	override fun fromSerializedString(string: String): AnalyticsEvent? {
		return try {
			// For "a.MessageEvent;{"t":"x;y"}", this split cuts at every ';' and keeps
			// "a.MessageEvent". If there is no ';' at all, the whole string becomes the class name
			// and falls to the else branch.
			val className = string.split(DELIMITER).first()
			// With limit 2, only the first ';' splits the string, so semicolons inside the JSON
			// body stay intact.
			val body = string.split(DELIMITER, limit = 2).last()
			// Class names are compared with the full Java names that toSerializedString writes.
			when (className) {
				ExceptionEvent::class.java.name -> moshi.adapter(ExceptionEvent::class.java)
					.fromJson(body)

				MessageEvent::class.java.name -> moshi.adapter(MessageEvent::class.java)
					.fromJson(body)

				WarningEvent::class.java.name -> moshi.adapter(WarningEvent::class.java)
					.fromJson(body)

				else -> ExceptionEvent(
					TypeNotPresentException(className, Exception(DESERIALIZATION_EXCEPTION_MESSAGE)),
					DESERIALIZATION_EXCEPTION_MESSAGE
				)
			}
		} catch (ex: Exception) {
			// Malformed JSON and adapter failures end up here and are reported as an event in the
			// same way.
			ExceptionEvent(ex, DESERIALIZATION_EXCEPTION_MESSAGE)
		}
	}

	override fun toSerializedString(analyticsEvent: AnalyticsEvent): String? {
		return try {
			// Each branch writes the class name, the delimiter and then the JSON, in that order,
			// which fromSerializedString depends on.
			when (analyticsEvent) {
				is ExceptionEvent -> ExceptionEvent::class.java.name + DELIMITER + moshi.adapter(
					ExceptionEvent::class.java
				).toJson(analyticsEvent)

				is MessageEvent -> MessageEvent::class.java.name + DELIMITER + moshi.adapter(
					MessageEvent::class.java
				).toJson(analyticsEvent)

				is WarningEvent -> WarningEvent::class.java.name + DELIMITER + moshi.adapter(
					WarningEvent::class.java
				).toJson(analyticsEvent)

				else -> null
			}
		} catch (ex: Exception) {
			// A failure while encoding is recorded as an ExceptionEvent that carries the thrown
			// exception, and its JSON is returned instead.
			val exceptionEvent = ExceptionEvent(ex, SERIALIZATION_EXCEPTION_MESSAGE)
			moshi.adapter(ExceptionEvent::class.java).toJson(exceptionEvent)
		}
	}

	companion object {

		const val DELIMITER = ";"
		const val DESERIALIZATION_EXCEPTION_MESSAGE = "Deserialization exception"
		const val SERIALIZATION_EXCEPTION_MESSAGE = "Serialization exception"
	}
}
