/*
 * Declares one check that takes the address, passengers and additionally steps' validation data, a
 * redirect flag and an indicate type, and returns one Boolean.
 */
package app.validation

import ru.belrolia.iwayapp.domain.model.common.IndicateType
import ru.belrolia.iwayapp.domain.model.common.ValidationDataModel

interface ValidationChecker {

    fun areAllValid(
        redirect: Boolean,
        indicateType: IndicateType,
        findAddressValidation: ValidationDataModel,
        selectPassengersValidation: ValidationDataModel,
        additionallyValidation: ValidationDataModel
    ): Boolean
}
