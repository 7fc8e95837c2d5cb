package ru.belrolia.iwayapp.domain.model.loyalties.entityes

/**
 * Pairs the points total with the card it belongs to; CountSelderexMiles carries points only.
 */
data class CountSelderexMilesEntity(
    val cardNumber: String,
    val points: Float
)
