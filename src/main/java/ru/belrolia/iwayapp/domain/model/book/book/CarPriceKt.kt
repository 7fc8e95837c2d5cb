/*
 * Extension properties classify a price's start and finish places by their numeric type field.
 * Each combined check ORs the type == 2 test with the type == 3 test.
 */
@file:JvmName("CarPriceKt")

package ru.belrolia.iwayapp.domain.model.book.book

val CarPrice.isStartPlaceAirportOrTrain: Boolean
    get() =
        startPlaceIsAirport || startPlaceIsTrain


val CarPrice.isFinishPlaceAirportOrTrain: Boolean
    get() =
        finishPlaceIsAirport || finishPlaceIsTrain

val CarPrice.finishPlaceIsAirport: Boolean
    get() =
        this.finishPlace.type == 2

val CarPrice.finishPlaceIsTrain: Boolean
    get() =
        this.finishPlace.type == 3

val CarPrice.startPlaceIsAirport: Boolean
    get() =
        this.startPlace.type == 2

val CarPrice.startPlaceIsTrain: Boolean
    get() =
        this.startPlace.type == 3
