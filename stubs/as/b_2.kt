package `as`

/**
 * Kotlin's hex formatting table (kotlin.text, not public) under the name the code uses: a() gives,
 * for each byte value, its two lower-case hex digits packed as (first shl 8) or second.
 */
object b_2 {
    private val table = IntArray(256) { ("0123456789abcdef"[it shr 4].code shl 8) or "0123456789abcdef"[it and 0xF].code }

    @JvmStatic
    fun a(): IntArray = table
}
