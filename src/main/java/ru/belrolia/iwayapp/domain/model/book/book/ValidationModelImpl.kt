/*
 * Collects booking-form validation errors in four insertion-ordered maps and pushes the whole
 * model to subscribers after every change. Server errors keep their message text, while other
 * errors are mapped to a string resource id by getStringByError. Check-time errors go to their own
 * pair of maps. Removing or clearing touches all four maps. hasCriticalErrors looks only at the
 * general non-server map.
 */
package ru.belrolia.iwayapp.domain.model.book.book

import io.reactivex.Observable
import events.EventSubject
import util.LazyHelper
import app.resources.R

class ValidationModelImpl : ValidationModel {
    /**
     * Keyed by the error itself. Adding an equal error again replaces its value but keeps its
     * first position in the map's order.
     */
    override val errors by LazyHelper.create<LinkedHashMap<ValidationErrors, Int>> { linkedMapOf() }
    override val checkTimeErrors by LazyHelper.create<LinkedHashMap<ValidationErrors, Int>> { linkedMapOf() }
    override val responseMessages by LazyHelper.create<LinkedHashMap<ValidationErrors, String>> { linkedMapOf() }
    override val checkTimeResponseMessages by LazyHelper.create<LinkedHashMap<ValidationErrors, String>> { linkedMapOf() }

    /**
     * Each emission is this same instance, so subscribers read the live maps, not a snapshot.
     */
    private val subject = EventSubject.create<ValidationModel>()
    override val observer: Observable<ValidationModel> = subject

    /**
     * Several kinds share the generic required-fields text. Any unlisted kind throws, including
     * ServerError, so both add methods route ServerError away before calling this.
     */
    private fun getStringByError(error: ValidationErrors): Int = when (error) {
        is ValidationErrors.AddressNotUndefined -> R.string.book_find_is_price_inexact_button
        is ValidationErrors.AdditionallyAddressNotUndefined -> R.string.book_find_is_price_inexact_button
        is ValidationErrors.AdditionallyAddressNotInPolygon -> R.string.form_dop_address
        is ValidationErrors.RequiredFields -> R.string.required_fields_error
        is ValidationErrors.InvalidSizePassengerList -> R.string.invalid_size_passenger_list
        is ValidationErrors.BabySeatRequire -> R.string.required_fields_error
        is ValidationErrors.PassengerNameRequire -> R.string.required_fields_error
        else -> throw IllegalArgumentException()
    }

    private fun update() = subject.onNext(this)

    override fun addError(error: ValidationErrors) {
        if (error is ValidationErrors.ServerError) {
            responseMessages[error] = error.message
        } else {
            // For example, RequiredFields is stored with R.string.required_fields_error.
            errors[error] = getStringByError(error)
        }
        update()
    }

    override fun addCheckTimeError(error: ValidationErrors) {
        if (error is ValidationErrors.ServerError) {
            checkTimeResponseMessages[error] = error.message
        } else {
            checkTimeErrors[error] = getStringByError(error)
        }
        update()
    }

    /**
     * Clears the error from every map, so the caller need not know which add method stored it. It
     * emits even when nothing was removed.
     */
    override fun removeError(error: ValidationErrors) {
        errors.remove(error)
        responseMessages.remove(error)
        checkTimeErrors.remove(error)
        checkTimeResponseMessages.remove(error)
        update()
    }

    /**
     * Check-time errors and server messages never make this true.
     */
    override fun hasCriticalErrors(): Boolean {
        return errors.isNotEmpty() && errors.entries.any {
            it.key.isCriticalError
        }
    }

    override fun removeAllErrors() {
        errors.clear()
        responseMessages.clear()
        checkTimeErrors.clear()
        checkTimeResponseMessages.clear()
        update()
    }

}
