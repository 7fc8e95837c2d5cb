/*
 * Mutable price components for one leg, each starting at zero.
 */
package ru.belrolia.iwayapp.domain.model.book.book

class PricePaymentModel {
    var addressPrice = 0.0
    var childrenPrice = 0.0
    var price = 0.0
    var restatedCost = 0.0
    var tablePrice = 0.0
    var toolRoadPrice = 0.0
}
