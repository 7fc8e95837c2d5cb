/*
 * Writes a range of a long's bytes into a byte array as character pairs looked up per byte,
 * producing Uuid's text form.
 */
package util.uuid

import `as`.b_2

internal abstract class UuidHexWriter : UuidHexBase() {
    companion object {
        // Writes the bytes from startByte until endByte of value, most significant first, two characters per byte
        fun writeLongBytes(value: Long, dst: ByteArray, dstOffset: Int, startByte: Int, endByte: Int) {
            var index = dstOffset
            // Bytes are counted from the most significant end, so startByte 0 and endByte 4 walk
            // shifts 56 down to 32 and write eight characters. If startByte is not below endByte,
            // nothing is written.
            var byteIndex = 7 - startByte
            val endIndex = 8 - endByte
            if (endIndex <= byteIndex) {
                while (true) {
                    val shiftBits = byteIndex shl 3
                    val byteTwoDigitHex = b_2.a()[((value shr shiftBits) and 0xFF).toInt()]
                    dst[index++] = (byteTwoDigitHex shr 8).toByte()
                    dst[index++] = byteTwoDigitHex.toByte()
                    if (byteIndex == endIndex) break else byteIndex -= 1
                }
            }
        }
    }
}
