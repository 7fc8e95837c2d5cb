/*
 * Holds one voucher link per language and derives url from the first link present, switching its
 * voucher type from doc to pdf and appending a language query.
 */
package ru.belrolia.iwayapp.domain.model.book.fetch

import app.photo.files.defaultLanguage

data class VoucherCommon(
    val en: String?,
    val ru: String?,
    val de: String?,
    val uk: String?,
    val zh: String?
) {
    val url: String
        get() = getLang().orEmpty().let {
            when {
                it.isNotEmpty() -> parseUrl(it)
                else -> it
            }
        }

    private fun getLang(): String? {
        // Priority is zh, then ru, de, uk, en. If all are null the result is null, which url turns
        // into an empty string.
        return zh ?: ru ?: de ?: uk ?: en
    }

    private fun parseUrl(url: String): String {
        // For example x?typeVoucher=doc becomes x?typeVoucher=pdf&lang= followed by the result of
        // defaultLanguage("").
        val langUrl = url
            .replace(DOC_TYPE_VOUCHER, PDF_TYPE_VOUCHER)
            .plus("$LANG_QUERY${defaultLanguage("")}")
        return langUrl
    }

    companion object {
        private const val DOC_TYPE_VOUCHER = "typeVoucher=doc"
        private const val PDF_TYPE_VOUCHER = "typeVoucher=pdf"
        private const val LANG_QUERY = "&lang="
    }
}
