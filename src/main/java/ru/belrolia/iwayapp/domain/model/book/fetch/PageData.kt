/*
 * Paging metadata read from JSON, with snake_case keys mapped through JsonName.
 */
package ru.belrolia.iwayapp.domain.model.book.fetch

import serialization.JsonName

data class PageData(
    @JsonName("items_on_page") val itemsOnPage: Int,
    val page: Int,
    @JsonName("page_count") val pageCount: Int,
    @JsonName("total_items") val totalItems: Int
) {
    /**
     * True while page is below pageCount: page 2 of 3 gives true, page 3 of 3 gives false.
     */
    fun canLoadMore(): Boolean = pageCount > page
}
