/*
 * Immutable price record: a price, an alternative price, an identifier.
 */
package ru.belrolia.iwayapp.domain.model.book.book

data class ReversePrice(val price: Double,
                        val alternative_price: Double,
                        val price_id: Int)
