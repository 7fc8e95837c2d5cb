/*
 * Reads and writes MechanismDto as a JSON object with the keys data, handled, synthetic and type
 * through Moshi. fromJson accepts keys in any order and skips unknown ones. An explicit null for
 * one of the three required fields fails at once, and an absent one fails after the object ends. A
 * bitmask records whether data appeared: if it did, the primary constructor is called directly; if
 * not, a reflective defaults constructor fills in the default, looked up once and cached in
 * constructorRef. toJson writes the four fields in a fixed order.
 */
package com.elvevan.android.push_lite.analytics.dto.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import vm.Util

@Suppress("unused")
internal class MechanismDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MechanismDto>() {

    /**
     * Indices follow this order, so branch 0 is data through branch 3 is type; selectName returns
     * -1 for any other key.
     */
    private val options = JsonReader.Options.of("data", "handled", "synthetic", "type")
	
	/**
	 * Nullable map adapter, so a JSON null for data is stored as null instead of being rejected.
	 */
	private val nullableMapOfStringStringAdapter = moshi.adapter<Map<String, String>?>(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(), "data")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "handled")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")

	/**
	 * Volatile so a constructor found on one thread is seen by others; a race only repeats the
	 * lookup, which yields the same constructor.
	 */
	@Volatile
	private var constructorRef: Constructor<MechanismDto>? = null

    override fun fromJson(reader: JsonReader): MechanismDto {
        var data: Map<String, String>? = null
        var handled: Boolean? = null
        var synthetic: Boolean? = null
        var type: String? = null
        // Bit 0 stands for data; a set bit asks the defaults constructor to use that parameter's
        // declared default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableMapOfStringStringAdapter.fromJson(reader)
                    // Clears bit 0: -1 and -2 gives -2, which is 0xfffffffe.
                    mask = mask and -2
                }
                1 -> handled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("handled", "handled", reader)
                2 -> synthetic = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("synthetic", "synthetic", reader)
                3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Holds only when data was read, since no other branch changes mask.
        if (mask == 0xfffffffe.toInt()) {
			// The only defaulted parameter was present, so the primary constructor can be used.
            return MechanismDto(data, handled ?: throw Util.missingProperty("handled", "handled", reader), synthetic ?: throw Util.missingProperty("synthetic", "synthetic", reader), type ?: throw Util.missingProperty("type", "type", reader))
        }
        // Otherwise the synthetic defaults constructor fills in what is missing according to the mask.
        val localConstructor: Constructor<MechanismDto> = constructorRef ?: MechanismDto::class.java.getDeclaredConstructor(Map::class.java, Boolean::class.java, Boolean::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        val localData = data
        val localHandled = handled ?: throw Util.missingProperty("handled", "handled", reader)
        val localSynthetic = synthetic ?: throw Util.missingProperty("synthetic", "synthetic", reader)
        val localType = type ?: throw Util.missingProperty("type", "type", reader)
        // mask is still -1 here, so data takes its default; the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(localData, localHandled, localSynthetic, localType, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: MechanismDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableMapOfStringStringAdapter.toJson(writer, value.data)
        writer.name("handled")
        booleanAdapter.toJson(writer, value.handled)
        writer.name("synthetic")
        booleanAdapter.toJson(writer, value.synthetic)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MechanismDto)".length.let { StringBuilder(it) }.apply { append("GeneratedJsonAdapter").append('(').append("MechanismDto").append(')') }.toString()
}
