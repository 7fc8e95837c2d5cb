/*
 * Holds a car's id and nullable descriptive fields.
 */
package ru.belrolia.iwayapp.domain.model.car

import uh.c_2

data class Car(
    val id: Long,
    val number: String?,
    @c_2("brand_name")
    val brandName: String?,
    @c_2("model_name")
    val modelName: String?,
    @c_2("class_name")
    val className: String?,
    @c_2("color_id")
    val colorId: Int?,
    var isUpdateCash: Boolean = false
) {
    companion object {
        /**
         * Every nullable field is null, so isEmpty returns true, and isUpdateCash defaults to
         * false.
         */
        val EMPTY: Car = Car(0,null,null,null,null,null)
    }
}
