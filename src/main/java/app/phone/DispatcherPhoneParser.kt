package app.phone

/**
 * Turns a dispatcher phone as the server gives it into one number to dial; callers ask through
 * parse, implementations give normalizePhone.
 */
interface DispatcherPhoneParser {
    fun normalizePhone(phone: String): String

    fun parse(phone: String): String = normalizePhone(phone)
}
