package app.photo.files

import android.text.Editable
import android.widget.EditText

/**
 * Data class representing an event that occurs after a text change in an EditText.
 *
 * @property view The EditText view where the text change occurred.
 * @property editable The editable content after the text change. This can be null.
 */
data class EditTextAfterTextChangeEvent(val view: EditText, val editable: Editable?)
