/*
 * Payment methods a booking can use; PaymentModel defaults to CARD.
 */
package ru.belrolia.iwayapp.domain.model.book.book

enum class PayType {
    CARD, BILL, SELDEREX_MILES
}
