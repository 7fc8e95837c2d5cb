/*
 * Pairs an untyped list of items with a flag for scrolling to a position.
 */
package app.booking3

data class BookFindCarPriceModels(val items: List<Any>, val scrollToPosition: Boolean)
