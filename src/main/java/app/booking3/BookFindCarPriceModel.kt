/*
 * Holds one car price option with its base, per-additional-address and ruble prices.
 */
package app.booking3

import ru.belrolia.iwayapp.domain.model.book.book.CarPrice

data class BookFindCarPriceModel(val carPrice: CarPrice, val price: Double, val priceSubaddress: Double, val priceRub: Double)
