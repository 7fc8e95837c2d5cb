/*
 * Paged orders payload; canLoadMore delegates to PageData, so the page comparison is kept there.
 */
package ru.belrolia.iwayapp.domain.model.book.fetch

import serialization.JsonName

data class Result(
    val orders: List<MyBooking>,
    @JsonName("page_data") val pageData: PageData
) {
    fun canLoadMore(): Boolean = pageData.canLoadMore()
}
