/*
 * Treats both passing outcomes, with or without a notice, as bookable.
 */
package book.validation

fun BookingTimeResult.isBookable(): Boolean{
    return this is BookingTimeResult.Success || this is BookingTimeResult.NoBlockValidTime
}
