/*
 * Reads and writes ValueDto as a JSON object with mechanism, type and value keys through Moshi,
 * handing the nested mechanism object to Moshi's adapter for MechanismDto. fromJson skips unknown
 * keys and rejects nulls for type and value. A bitmask records whether mechanism appeared. With
 * mechanism present the primary constructor is used; without it, a cached reflective defaults
 * constructor supplies the default. toJson writes the three fields in a fixed order.
 */
package com.elvevan.android.push_lite.analytics.dto.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import vm.Util

@Suppress("unused")
internal class ValueDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ValueDto>() {

    /**
     * Filled lazily on the first defaults call; volatile so other threads see the cached
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ValueDto>? = null

    private val options = JsonReader.Options.of("mechanism", "type", "value")

    /**
     * Nullable, so mechanism: null in JSON is kept as null and still counts as present.
     */
    private val nullableMechanismDtoAdapter = moshi.adapter<MechanismDto?>(MechanismDto::class.java, emptySet(), "mechanism")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): ValueDto {
        var mechanism: MechanismDto? = null
        var type: String? = null
        var value: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mechanism = nullableMechanismDtoAdapter.fromJson(reader)
                    // Clears bit 0, the mechanism bit: -1 becomes -2, which is 0xfffffffe.
                    mask = mask and -2
                }
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only once mechanism was read; an explicit null also passes and gives the same
        // result as the null default.
        if (mask == 0xfffffffe.toInt()) {
            // The only defaulted parameter was present, so the primary constructor can be used.
            return ValueDto(mechanism, type ?: throw Util.missingProperty("type", "type", reader), value ?: throw Util.missingProperty("value__", "value", reader))
        }
        // Otherwise the synthetic defaults constructor fills in what is missing according to the mask.
        val localConstructor: Constructor<ValueDto> = constructorRef ?: ValueDto::class.java.getDeclaredConstructor(MechanismDto::class.java, String::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        val localType = type ?: throw Util.missingProperty("type", "type", reader)
        val localValue = value ?: throw Util.missingProperty("value__", "value", reader)
        // A mask of -1 tells the constructor to apply mechanism's default; null fills the marker
        // slot.
        return localConstructor.newInstance(mechanism, localType, localValue, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ValueDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mechanism")
        nullableMechanismDtoAdapter.toJson(writer, value.mechanism)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ValueDto)".length.let { StringBuilder(it) }.apply { append("GeneratedJsonAdapter").append('(').append("ValueDto").append(')') }.toString()
}
