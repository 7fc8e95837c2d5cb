/*
 * Describes a car class as an immutable value whose multi-word fields carry JsonKey names, and
 * decides from its id alone whether it is one of eight fixed classes listed in the companion. Most
 * fields are nullable, and meetingWithTable is true unless set.
 */
package ru.belrolia.iwayapp.domain.model.book.book

import serialization.JsonKey

data class CarClass(
    val capacity: Int?,
    val car_class_id: Int,
    val models: List<String>?,
    val photo: String?,
    val title: String?,
    val description: String?,
    @JsonKey("luggage_capacity")
    val luggageCapacity: Int?,
    @JsonKey("meeting_with_table")
    val meetingWithTable: Boolean = true
) {

    /**
     * True only when car_class_id equals one of the eight companion constants: 28 gives true, 5
     * gives false. No other field affects the result.
     */
    fun tollRoadClassed(): Boolean =
        car_class_id == BUSINESS_CAR_ID
                || car_class_id == REPRESENTATIVE_CAR_ID
                || car_class_id == TAXI_STANDARD_CAR_ID
                || car_class_id == TAXI_COMFORT_CAR_ID
                || car_class_id == STANDARD_CAR_ID
                || car_class_id == COMFORT_CAR_ID
                || car_class_id == BUSINESS_TR_CAR_ID
                || car_class_id == DELIVERY_CAR_ID

    companion object {
        private const val BUSINESS_CAR_ID = 12
        private const val REPRESENTATIVE_CAR_ID = 4
        private const val BUSINESS_TR_CAR_ID = 30
        private const val TAXI_STANDARD_CAR_ID = 34
        private const val TAXI_COMFORT_CAR_ID = 35
        private const val STANDARD_CAR_ID = 28
        private const val COMFORT_CAR_ID = 29
        private const val DELIVERY_CAR_ID = 32
    }
}
