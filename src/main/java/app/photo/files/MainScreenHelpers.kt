package app.photo.files

/** The Java-style form of Int.dpToPx() that some screens call. */
fun dpToPx(value: Int): Int = value.dpToPx()
