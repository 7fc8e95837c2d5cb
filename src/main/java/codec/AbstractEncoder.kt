/*
 * Gives encoders a base where each typed element write first asks shouldEncodeElement about that
 * index of the descriptor, and only then forwards to the matching single-value method from
 * Encoder. Subclasses supply the primitive writes, encodeNull, encodeSerializableValue,
 * beginStructure and the skip policy. The primitive element methods are final, so they cannot
 * bypass the skip decision, while the two serializable element methods stay overridable.
 */
package codec

import app.serial.Serializer
import serial.SerialDescriptor

public abstract class AbstractEncoder : Encoder, CompositeEncoder {
    /**
     * Inline values are written through this same encoder, so they land in the current output with
     * no wrapper.
     */
    override fun encodeInline(descriptor: SerialDescriptor): Encoder = this

    /**
     * When shouldEncodeElement returns false, nothing is written for this index, not even a
     * placeholder; a false at index 2, for example, leaves property 2 out of the output.
     */
    final override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        if (shouldEncodeElement(descriptor, index)) {
            encodeBoolean(value)
        }
    }

    final override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
        if (shouldEncodeElement(descriptor, index)) {
            encodeByte(value)
        }
    }

    final override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
        if (shouldEncodeElement(descriptor, index)) {
            encodeShort(value)
        }
    }

    final override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        if (shouldEncodeElement(descriptor, index)) {
            encodeInt(value)
        }
    }

    final override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        if (shouldEncodeElement(descriptor, index)) {
            encodeLong(value)
        }
    }

    final override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        if (shouldEncodeElement(descriptor, index)) {
            encodeFloat(value)
        }
    }

    final override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        if (shouldEncodeElement(descriptor, index)) {
            encodeDouble(value)
        }
    }

    final override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
        if (shouldEncodeElement(descriptor, index)) {
            encodeChar(value)
        }
    }

    final override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        if (shouldEncodeElement(descriptor, index)) {
            encodeString(value)
        }
    }

    public override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: Serializer<T>,
        value: T?
    ) {
        if (shouldEncodeElement(descriptor, index)) {
            encodeNullableSerializableValue(serializer, value)
        }
    }

    override fun <T> encodeSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: Serializer<T>, value: T) {
        if (shouldEncodeElement(descriptor, index)) {
            encodeSerializableValue(serializer, value)
        }
    }

    /**
     * Called once per element write, before any output, to decide whether that element is written
     * at all.
     */
    abstract fun shouldEncodeElement(descriptor: SerialDescriptor, index: Int): Boolean
}
