/*
 * One page of chat messages, with the current page number and the total page count.
 */
package ru.belrolia.iwayapp.domain.model.chat

import uh.c_2

data class PaginationMessageChat(
    val items: List<MessageChat>,
    @c_2("current_page")
    val currentPage: Int,
    @c_2("page_count")
    val pageCount: Int
)
