package extensions

/**
 * Trip's date parsing under the name it imports: hands on to app.photo.files.parseToMillis
 * ("yyyy-MM-dd HH:mm", epoch millis for text without a colon, 0 for null).
 */
fun String?.parseToMillis(): Long = app.photo.files.parseToMillis(this)
