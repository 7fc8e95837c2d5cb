/*
 * Exposes writeLongHex, which passes its arguments unchanged to UuidHexWriter.writeLongBytes.
 */
package util.uuid

internal abstract class UuidHexBase {
    companion object {
        fun writeLongHex(value: Long, dst: ByteArray, dstOffset: Int, startByte: Int, endByte: Int) =
                UuidHexWriter.writeLongBytes(value, dst, dstOffset, startByte, endByte)
    }
}
