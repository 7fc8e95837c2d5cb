/*
 * Validates an AdditionallyModel and tracks which fields are failing as a set of Indicate markers.
 * validation() first runs the top-level checks and then the tablet-text check for the main and
 * return ride details. Each check adds its marker when it fails and removes it when it passes, so
 * the set matches the model as of the last run. Callers read the markers through getIndicate,
 * filtered by type, and can drop one with removeIndicate.
 */
package ru.belrolia.iwayapp.domain.model.book.book

import app.validation.contract
import ru.belrolia.iwayapp.domain.model.common.DataModel
import ru.belrolia.iwayapp.domain.model.common.Indicate
import ru.belrolia.iwayapp.domain.model.common.IndicateType
import ru.belrolia.iwayapp.domain.model.common.compare
import vh.PhoneNumber
import vh.PhoneNumberUtil

data class AdditionallyDataModel(val model: AdditionallyModel) : DataModel, contract {

    /**
     * Persists across validation() calls, so each check must remove its own marker on success or
     * stale errors would remain.
     */
    private val indicateFieldSet: HashSet<Indicate> = HashSet()

    /**
     * Fails only when the greeting switch is on and the text is empty, e.g. switch on with "" adds
     * the wrapped TabletText marker and returns false. stateToIndicate wraps the marker so the
     * main and return legs get separate entries.
     */
    private fun isDetailsValidate(
        detailsAdditionallyModel: DetailsAdditionallyModel,
        stateToIndicate: (AdditionallyModelIndicate) -> Indicate
    ): Boolean {
        var isTabletTextSuccess = true

        if (detailsAdditionallyModel.tabletText.isEmpty() && detailsAdditionallyModel.stateGreetingSwitch) {
            indicateFieldSet.add(stateToIndicate.invoke(AdditionallyModelIndicate.TabletText))
            isTabletTextSuccess = false
        } else {
            indicateFieldSet.remove(stateToIndicate.invoke(AdditionallyModelIndicate.TabletText))
        }

        return isTabletTextSuccess
    }


    private fun isValidateSuccess(additionallyModel: AdditionallyModel): Boolean {
        var isSuccessAdditionally = true

        // The observer phone is checked only when its container is shown and the switch is on;
        // otherwise any leftover marker is cleared.
        if (additionallyModel.showObserveRideContainer && additionallyModel.stateObserveRideSwitch) {
            if (!validatePhoneNumber()) {
                isSuccessAdditionally = false
                indicateFieldSet.add(AdditionallyModelIndicate.ObserverPhone)
            } else {
                indicateFieldSet.remove(AdditionallyModelIndicate.ObserverPhone)
            }
        } else {
            indicateFieldSet.remove(AdditionallyModelIndicate.ObserverPhone)
        }

        if (additionallyModel.showInternalNumberContainer && additionallyModel.internalNumberString.isEmpty()) {
            isSuccessAdditionally = false
            indicateFieldSet.add(AdditionallyModelIndicate.InternalNumber)
        } else {
            indicateFieldSet.remove(AdditionallyModelIndicate.InternalNumber)
        }

        // The cost center is required only when costCenterControl is 2; the default 0 never flags
        // it.
        if (additionallyModel.costCenterControl == 2 && additionallyModel.costCenterString.isEmpty()) {
            isSuccessAdditionally = false
            indicateFieldSet.add(AdditionallyModelIndicate.CostCenter)
        } else {
            indicateFieldSet.remove(AdditionallyModelIndicate.CostCenter)
        }

        return isSuccessAdditionally
    }

    private fun validatePhoneNumber(): Boolean {
        // Any exception from parsing, such as unparseable input, is treated as an invalid number
        // rather than propagated.
        return try {
            val numberProto: PhoneNumber = PhoneNumberUtil.getInstance()
                .parse(model.observerPhone, model.observerPhoneRegion)
            PhoneNumberUtil.getInstance().isValidNumber(numberProto)
        } catch (e: Exception) {
            false
        }
    }

    override fun getIndicate(indicateType: IndicateType): Set<Indicate> {
        // Returns a new filtered set, so callers cannot mutate the internal markers through it.
        return indicateFieldSet
            .filter { it.type.compare(indicateType) }
            .toSet()
    }

    override fun removeIndicate(indicate: Indicate) {
        indicateFieldSet.remove(indicate)
    }

    override fun validation(): Boolean {
        // All three results are computed before combining, so every check runs and refreshes its
        // marker even after an earlier failure.
        val validateSuccess = isValidateSuccess(model)
        val mainDetailsSuccess = isDetailsValidate(model.mainRideDetails) { MainAdditionalIndicate(it) }
        val returnDetailsSuccess = isDetailsValidate(model.returnRideDetails) { ReturnAdditionalIndicate(it) }

        return validateSuccess && mainDetailsSuccess && returnDetailsSuccess
    }

    sealed class AdditionallyModelIndicate : Indicate {
        override val type: IndicateType
            get() = super.type

        object InternalNumber : AdditionallyModelIndicate()
        object CostCenter : AdditionallyModelIndicate()
        object TabletText : AdditionallyModelIndicate()
        object ObserverPhone : AdditionallyModelIndicate()
    }

    /**
     * Data-class equality lets the removal in isDetailsValidate match an earlier added instance
     * holding the same state.
     */
    data class MainAdditionalIndicate(val state: AdditionallyModelIndicate) : Indicate {
        override val type: IndicateType
            get() = super.type
    }

    data class ReturnAdditionalIndicate(val state: AdditionallyModelIndicate) : Indicate {
        override val type: IndicateType
            get() = super.type
    }

}
