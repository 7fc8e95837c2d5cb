/*
 * Immutable 128-bit identifier held as two longs, with value equality, unsigned ordering and text
 * output in the 8-4-4-4-12 form through UuidHexBase.writeLongHex.
 */
package util.uuid

import java.io.Serializable
import util.uuid.UuidHexBase.Companion.writeLongHex

class Uuid private constructor(private val mostSigBits: Long, private val leastSigBits: Long) : Comparable<Uuid>,
    Serializable {
    // Both halves are compared as unsigned values
    fun compareWith(other: Uuid): Int = if (mostSigBits != other.mostSigBits) {
        // Example: a half of -1 is the largest unsigned value, so it sorts after a half of 1,
        // which is the opposite of signed order.
        mostSigBits.toULong().compareTo(other.mostSigBits.toULong())
    } else {
        leastSigBits.toULong().compareTo(other.leastSigBits.toULong())
    }

    override fun compareTo(other: Uuid): Int = compareWith(other)

    // Builds the 8-4-4-4-12 hex form
    fun formatUuid(): String {
        // The 36 bytes hold 32 characters plus four dashes, at two characters per byte; the first
        // four bytes of mostSigBits fill positions 0 to 7, just before the dash at 8.
        val buffer = ByteArray(36)

        writeLongHex(mostSigBits, buffer, 0, 0, 4)
        buffer[8] = '-'.code.toByte()
        writeLongHex(mostSigBits, buffer, 9, 4, 6)
        buffer[13] = '-'.code.toByte()
        writeLongHex(mostSigBits, buffer, 14, 6, 8)
        buffer[18] = '-'.code.toByte()
        writeLongHex(leastSigBits, buffer, 19, 0, 2)
        buffer[23] = '-'.code.toByte()
        writeLongHex(leastSigBits, buffer, 24, 2, 8)

        return String(buffer)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Uuid) return false
        return mostSigBits == other.mostSigBits && leastSigBits == other.leastSigBits
    }

    override fun hashCode(): Int {
        // XOR folds both halves into one long, so equal Uuids get equal hashes.
        val hilo = mostSigBits xor leastSigBits
        return hilo.hashCode()
    }

    override fun toString() = formatUuid()

    companion object {
        private val NIL = Uuid(0, 0)
    }
}
