/*
 * One approval record: booker number, order id, status and transaction.
 */
package ru.belrolia.iwayapp.domain.model.book.book.book

data class Approve(
    val booker_number: String,
    val order_id: Int,
    val status: Int,
    val transaction: Int
)
