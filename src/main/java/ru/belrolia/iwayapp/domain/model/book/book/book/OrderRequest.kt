/*
 * Wraps a list of Order trips with a request-level currency, language and user_id.
 */
package ru.belrolia.iwayapp.domain.model.book.book.book

import uh.c_2

data class OrderRequest(
    val currency: String,
    val lang: String,
    val trips: List<Order>,
    @c_2("user_id")
    val userId: String
)
