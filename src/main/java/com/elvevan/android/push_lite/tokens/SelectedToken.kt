package com.elvevan.android.push_lite.tokens

/**
 * Purpose: Keep together the id info about the selected push-token and
 * actual token itself.
 *
 */
internal data class SelectedToken(
        val key: String,
        val value: String?,
        val isSuccess: Boolean = value != null,
)
