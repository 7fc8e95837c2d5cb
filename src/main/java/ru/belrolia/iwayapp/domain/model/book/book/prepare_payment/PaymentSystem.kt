/*
 * Maps numeric payment system ids to named cases.
 */
package ru.belrolia.iwayapp.domain.model.book.book.prepare_payment

enum class PaymentSystem(val id: Int) {

    FREE_TRIP(0),
    CLOUD_PAYMENTS(4),
    STRIPE(6),
    UNKNOWN(-1);

    companion object {

        /**
         * An id with no match, such as 5, falls back to UNKNOWN instead of throwing.
         */
        fun fromId(id: Int): PaymentSystem =
            entries.firstOrNull { it.id == id } ?: UNKNOWN
    }
}
