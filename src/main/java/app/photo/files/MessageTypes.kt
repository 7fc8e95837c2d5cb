package app.photo.files

/**
 * MIME types for share intents; MessageRfc is the e-mail message type, so mail apps are offered.
 */
object MessageTypes {
    object MessageRfc {
        const val mimeType = "message/rfc822"
    }
}
