/*
 * Models offer content with nullable text, Header and BigContent, where BigContent nests its own
 * text and reuses Header.
 */
package ru.belrolia.iwayapp.domain.model.notification.offers

data class OffersResponse(
    val text: String?,
    val header: Header?,
    val bigContent: BigContent?
) {

    data class Header(
        val text: String?,
        val imageUrl: String?
    )

    data class BigContent(
        val text: String?,
        val header: Header?
    )
}
