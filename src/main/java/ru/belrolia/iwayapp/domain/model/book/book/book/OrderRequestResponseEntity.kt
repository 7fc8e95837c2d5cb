/*
 * Pairs an OrderRequest with its Result under an order id and creation Date.
 */
package ru.belrolia.iwayapp.domain.model.book.book.book

import java.util.Date

data class OrderRequestResponseEntity(
    val orderId: Long,
    val createDate: Date,
    val orderRequest: OrderRequest,
    val orderResponse: Result
)
