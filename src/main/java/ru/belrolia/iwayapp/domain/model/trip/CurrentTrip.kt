/*
 * Groups a Trip with its optional car and driver, a color and an unread message count; unlike the
 * other trip models here, it is not Parcelable.
 */
package ru.belrolia.iwayapp.domain.model.trip

import ru.belrolia.iwayapp.domain.model.ColorItem
import ru.belrolia.iwayapp.domain.model.car.Car
import ru.belrolia.iwayapp.domain.model.driver.Driver

data class CurrentTrip(
    val trip: Trip,
    val car: Car?,
    val driver: Driver?,
    val color: ColorItem,
    val unreadCountMessage: Int
)
