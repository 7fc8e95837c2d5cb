package app.common

import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.widget.EditText

/**
 * Formats the phone number as it is typed by the rules of the given country and hands each
 * result to onEdited.
 */
class PhoneNumberTextWatcher(
    editText: EditText,
    countryCode: String,
    private val onEdited: (Editable?) -> Unit
) : PhoneNumberFormattingTextWatcher(countryCode) {

    override fun afterTextChanged(s: Editable?) {
        super.afterTextChanged(s)
        onEdited(s)
    }
}
