/*
 * Request carrying a currency, a hash and price entries serialized under data_prices.
 */
package ru.belrolia.iwayapp.domain.model.book.book

import uh.SerializedName

data class CalculatorNewPriceRequest(
	val currency: String,
	val hash: String,
	@SerializedName("data_prices")
	val dataPrice: List<DataPrice>
)
