package ru.belrolia.iwayapp.ui.modules.booktransfer.find.payment

import android.text.TextPaint
import android.text.style.UnderlineSpan

/**
 * Removes the underline from the text it covers (used over click spans and links).
 */
class NoUnderlineSpan : UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
