/*
 * Turns a raw phone string into one number with a leading plus. Spaces and dashes are removed
 * first. Only the part before the first comma, or before the URL-encoded semicolon %3B, is kept. A
 * prefix rule then adds the country code.
 */
package app.phone

class PhoneNormalizer : DispatcherPhoneParser {

    override fun normalizePhone(phone: String): String {
        val normalized: String
        // Spaces and dashes are removed before further processing.
        val cleaned = phone.replace(" ", "").replace("-", "")
        // A comma is checked before %3B, so "123,456%3B789" gives "123".
        val singlePhone = if (cleaned.contains(",")) {
            cleaned.split(",").first()
        } else if (cleaned.contains("%3B")) {
            cleaned.split("%3B").first()
        } else {
            cleaned
        }
        normalized = when {
            singlePhone.startsWith("+") -> {
                singlePhone
            }
            // A number starting with 8800 is returned as it is, with no plus added.
            singlePhone.startsWith("8800") -> {
                singlePhone
            }
            singlePhone.startsWith("81") || singlePhone.startsWith("82")
                    || singlePhone.startsWith("84") || singlePhone.startsWith("850")
                    || singlePhone.startsWith("852") || singlePhone.startsWith("853")
                    || singlePhone.startsWith("855") || singlePhone.startsWith("856")
                    || singlePhone.startsWith("86") || singlePhone.startsWith("880")
                    || singlePhone.startsWith("886") || singlePhone.startsWith("8800") -> {
                "+$singlePhone"
            }
            // Any other leading 8 becomes +7, so "89161234567" gives "+79161234567". A prefix
            // listed above just gets a plus, so "8612345" gives "+8612345". An empty string gives
            // "+".
            singlePhone.startsWith("8") -> {
                "+7${singlePhone.substring(1)}"
            }
            else -> {
                "+$singlePhone"
            }
        }
        return normalized
    }
}
