/*
 * Display-ready car details, where every field, including price and counts, is text.
 */
package ru.belrolia.iwayapp.domain.model.car

data class CarDetails(
    val carTitleText: String,
    val carPriceText: String,
    val carPhotoUrl: String,
    val carModelsText: String,
    val carDescriptionsText: String,
    val carServiceProviderText: String,
    val carCountPassengersText: String,
    val carCountBagsText: String,
)
