/*
 * Car.isEmpty is true when every nullable field is null, whatever the id.
 */
@file:JvmName("CarKt")

package ru.belrolia.iwayapp.domain.model.car

fun Car.isEmpty(): Boolean =
    number == null &&
            brandName == null &&
            modelName == null &&
            className == null &&
            colorId == null
