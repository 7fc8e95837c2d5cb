/*
 * Validates the held data and can also refresh the indicators of the given type.
 */
package ru.belrolia.iwayapp.domain.model.common

interface ValidationDataModel {
    fun validateDataModel(isUpdateIndicate: Boolean, indicateType: IndicateType = IndicateType.Common): Boolean
}
