/*
 * Single Float points value; data class equality compares that value alone.
 */
package ru.belrolia.iwayapp.domain.model.loyalties.responce

data class CountSelderexMiles(
    val points: Float
)
