/*
 * Checks three validation data models with the same redirect flag and indicate type, and reports
 * true only when all three pass.
 */
package app.validation

import ru.belrolia.iwayapp.domain.model.common.IndicateType
import ru.belrolia.iwayapp.domain.model.common.ValidationDataModel

class CompositeValidator : ValidationChecker {
    /**
     * redirect and indicateType are passed unchanged to each model, in the order address,
     * passengers, additional.
     */
    override fun areAllValid(
        redirect: Boolean,
        indicateType: IndicateType,
        findAddressValidation: ValidationDataModel,
        selectPassengersValidation: ValidationDataModel,
        additionallyValidation: ValidationDataModel
    ): Boolean {
        // Every model is validated, even when an earlier one fails.
        val findAddressValid = findAddressValidation.validateDataModel(redirect, indicateType)
        val selectPassengersValid = selectPassengersValidation.validateDataModel(redirect, indicateType)
        val additionallyValid = additionallyValidation.validateDataModel(redirect, indicateType)
        return findAddressValid && selectPassengersValid && additionallyValid
    }
}
