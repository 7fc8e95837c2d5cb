/*
 * Builds a CarDetails filled with fixed placeholder strings and sets the JVM class name to
 * CarDetailsKt.
 */
@file:JvmName("CarDetailsKt")

package ru.belrolia.iwayapp.domain.model.car

fun getEmptyCarDetails() : CarDetails{

    val carTitle = "Title"
    // Price and counts are plain strings, not numbers.
    val carPrice = "1111.11"
    val carPhotoUrl = "carPhotoUrl"
    val carModelText = "Car model"
    val carDescriptionText = "Car description"
    val carServiceProvider = "Car service provider"
    val carCountPassengers = "3"
    val carCountBags = "3"

    // The arguments are positional, so their order must match the CarDetails constructor.
    return CarDetails(
        carTitle,
        carPrice,
        carPhotoUrl,
        carModelText,
        carDescriptionText,
        carServiceProvider,
        carCountPassengers,
        carCountBags,
    )
}
