package bookstate

/**
 * One car of the price list: the car's price plus the matched return price, if any.
 */
typealias CarPriceItem = app.booking3.BookFindCarPriceModel
