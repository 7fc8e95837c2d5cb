/*
 * Declares the single-value writes that serializers call, with default handling for nullable
 * values, the not-null marker and nested element structures.
 */
package codec

import app.serial.Serializer
import serial.SerialDescriptor

public interface Encoder {
    // Primitives
    public fun encodeBoolean(value: Boolean)
    public fun encodeByte(value: Byte)
    public fun encodeShort(value: Short)
    public fun encodeInt(value: Int)
    public fun encodeLong(value: Long)
    public fun encodeFloat(value: Float)
    public fun encodeDouble(value: Double)
    public fun encodeChar(value: Char)
    public fun encodeString(value: String)

    // Additional
    public fun encodeInline(descriptor: SerialDescriptor): Encoder
    /**
     * A nullable descriptor means the serializer handles null itself, so the value goes straight
     * through; otherwise null becomes encodeNull, and a non-null value is preceded by
     * encodeNotNullMark.
     */
    public fun <T> encodeNullableSerializableValue(serializer: Serializer<T>, value: T?) {
        if (serializer.descriptor.isNullable) {
            @Suppress("UNCHECKED_CAST")
            encodeSerializableValue(serializer, value as T)
        } else {
            when (value) {
                null -> encodeNull()
                else -> {
                    encodeNotNullMark()
                    encodeSerializableValue(serializer, value)
                }
            }
        }
    }

    public fun encodeNull()

    /**
     * Does nothing unless an implementation overrides it, so by default a non-null value carries
     * no marker.
     */
    public fun encodeNotNullMark(): Unit = Unit
    public fun <T> encodeSerializableValue(serializer: Serializer<T>, value: T)
    public fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder
    /**
     * Ignores the index and opens the nested structure exactly as beginStructure does.
     */
    public fun beginElement(descriptor: SerialDescriptor, index: Int): CompositeEncoder = beginStructure(descriptor)
}
