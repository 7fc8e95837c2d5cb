package bookstate

/**
 * The car price list shown on the address step; isFirstLoad is true for the list built right
 * after the prices arrive.
 */
data class CarPricesState(val items: List<CarPriceItem>, val isFirstLoad: Boolean)
