/*
 * Converts EventDto to and from a JSON object with Moshi, handing each field to an adapter fetched
 * from the Moshi instance once, at construction. fromJson reads keys in any order, matches each to
 * a fixed name table by index, and builds the DTO only after the closing brace. toJson writes all
 * ten keys in one fixed order. The name table and the index branches in fromJson must stay
 * aligned.
 */
package com.elvevan.android.push_lite.analytics.dto.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class EventDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventDto>() {
    /**
     * selectName returns positions in this table: environment is 0 and params is 9. Reordering or
     * inserting a name shifts every branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("environment",
            "exception", "extra", "level", "logger", "sdk", "tags", "user", "message", "params")

    /**
     * Typed non-null so that a JSON null for environment can be rejected; no other field is
     * treated that way.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "environment")

    private val nullableExceptionDtoAdapter: JsonAdapter<ExceptionDto?> =
        moshi.adapter(ExceptionDto::class.java, emptySet(), "exception")

    /**
     * Shared by extra and tags; both must be JSON objects whose values are strings.
     */
    private val nullableMutableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            String::class.java), emptySet(), "extra")

    /**
     * Shared by level, logger and message.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "level")

    private val nullableSdkDtoAdapter: JsonAdapter<SdkDto?> = moshi.adapter(SdkDto::class.java,
        emptySet(), "sdk")

    private val nullableUserDtoAdapter: JsonAdapter<UserDto?> = moshi.adapter(UserDto::class.java,
        emptySet(), "user")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "params")

    /**
     * The capacity of 30 is the exact result length: 21 for the prefix, 8 for EventDto and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("EventDto").append(')')
    }

    /**
     * Every field starts null and is filled when its key appears. A key seen twice keeps its last
     * value, and absent optional keys stay null.
     */
    override fun fromJson(reader: JsonReader): EventDto {
        reader.beginObject()
        var environment: String? = null
        var exception: ExceptionDto? = null
        var extra: Map<String, String>? = null
        var level: String? = null
        var logger: String? = null
        var sdk: SdkDto? = null
        var tags: Map<String, String>? = null
        var user: UserDto? = null
        var message: String? = null
        var params: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null environment fails here with unexpectedNull, which is separate
                // from the missing-key error raised after the loop.
                0 -> environment = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("environment", "environment", reader)
                1 -> exception = nullableExceptionDtoAdapter.fromJson(reader)
                2 -> extra = nullableMutableMapOfStringStringAdapter.fromJson(reader)
                3 -> level = nullableStringAdapter.fromJson(reader)
                4 -> logger = nullableStringAdapter.fromJson(reader)
                5 -> sdk = nullableSdkDtoAdapter.fromJson(reader)
                6 -> tags = nullableMutableMapOfStringStringAdapter.fromJson(reader)
                7 -> user = nullableUserDtoAdapter.fromJson(reader)
                8 -> message = nullableStringAdapter.fromJson(reader)
                9 -> params = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required check runs after endObject, once the whole object is consumed. For example,
        // {"level":"error"} reaches this point with environment null and throws missingProperty.
        return EventDto(
            environment = environment ?: throw Util.missingProperty("environment", "environment",
                reader),
            exception = exception,
            extra = extra,
            level = level,
            logger = logger,
            sdk = sdk,
            tags = tags,
            user = user,
            message = message,
            params = params
        )
    }

    override fun toJson(writer: JsonWriter, value: EventDto?) {
        // A null value throws instead of being written as JSON null; callers that need null output
        // wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("environment")
        stringAdapter.toJson(writer, value.environment)
        // A null optional field is still passed to its nullable adapter, which writes a JSON null.
        // Whether the key is kept depends on the writer's serializeNulls setting.
        writer.name("exception")
        nullableExceptionDtoAdapter.toJson(writer, value.exception)
        writer.name("extra")
        nullableMutableMapOfStringStringAdapter.toJson(writer, value.extra)
        writer.name("level")
        nullableStringAdapter.toJson(writer, value.level)
        writer.name("logger")
        nullableStringAdapter.toJson(writer, value.logger)
        writer.name("sdk")
        nullableSdkDtoAdapter.toJson(writer, value.sdk)
        writer.name("tags")
        nullableMutableMapOfStringStringAdapter.toJson(writer, value.tags)
        writer.name("user")
        nullableUserDtoAdapter.toJson(writer, value.user)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("params")
        nullableListOfStringAdapter.toJson(writer, value.params)
        writer.endObject()
    }
}
