package app.photo.files

import android.widget.EditText
import app.common.ValueObservable

/**
 * Observable for Changes in EditText
 */
fun EditText.observeTextChanges(): ValueObservable<EditTextAfterTextChangeEvent> = EditTextChangeObservable(this)
