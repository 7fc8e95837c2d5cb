/*
 * Bundles a user id and four booking models into one immutable value for saving an order.
 */
package ru.belrolia.iwayapp.domain.model.book.book.save

import ru.belrolia.iwayapp.domain.model.book.book.AdditionallyModel
import ru.belrolia.iwayapp.domain.model.book.book.FindAddressModel
import ru.belrolia.iwayapp.domain.model.book.book.PaymentModel
import ru.belrolia.iwayapp.domain.model.book.book.SelectPassengersModel

/**
 * timestamp is read from the system clock when the object is built; copy() keeps the old value
 * unless a new one is passed.
 */
data class SaveOrderEntity(
    val userId: String,
    val findAddressModel: FindAddressModel,
    val passengersModel: SelectPassengersModel,
    val additionallyModel: AdditionallyModel,
    val paymentModel: PaymentModel,
    val timestamp: Long = System.currentTimeMillis()
)
