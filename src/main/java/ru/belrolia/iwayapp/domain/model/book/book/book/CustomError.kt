/*
 * Holds display flags and a string resource id for a booking form error.
 */
package ru.belrolia.iwayapp.domain.model.book.book.book

import app.resources.R

data class CustomError(
    var shouldShowError: Boolean = false,
    var afterClick: Boolean = false,
    var errorText: Int,
    var shouldShowBottomError: Boolean = false

) {
    /**
     * Ignores the stored fields. For example, 400 gives the email error text, 100 to 102 give the
     * extra-address text, and any unlisted code gives the generic required-fields text.
     */
    fun getErrorText(code: Int): Int {
        return when (code) {
            300 -> R.string.book_setting_name_error
            400 -> R.string.book_passenger_email_error
            500 -> R.string.book_passenger_phone_error
            100, 101, 102 -> R.string.form_dop_address
            else -> R.string.required_fields_error
        }
    }
}
