/*
 * Groups city names under one country; the city list stays mutable.
 */
package ru.belrolia.iwayapp.domain.model.loyalties.responce

data class CityStatistic(
    val country: String,
    val cities: MutableList<String>
)
