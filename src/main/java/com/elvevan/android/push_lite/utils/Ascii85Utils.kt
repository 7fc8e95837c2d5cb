package com.elvevan.android.push_lite.utils

/**
 * Ascii85 encoding: each group of four bytes becomes five characters from '!' to 'u', an all-zero
 * group becomes 'z', and a last short group gives one character more than its byte count.
 */
internal object Ascii85Utils {

    fun encode(data: ByteArray): String {
        val out = StringBuilder((data.size + 3) / 4 * 5)
        var i = 0
        while (i < data.size) {
            val count = minOf(4, data.size - i)
            var value = 0L
            for (j in 0 until 4) {
                val b = if (j < count) data[i + j].toLong() and 0xFF else 0L
                value = (value shl 8) or b
            }
            if (count == 4 && value == 0L) {
                out.append('z')
            } else {
                val chars = CharArray(5)
                for (k in 4 downTo 0) {
                    chars[k] = ('!'.code + (value % 85).toInt()).toChar()
                    value /= 85
                }
                out.append(chars, 0, count + 1)
            }
            i += 4
        }
        return out.toString()
    }
}
