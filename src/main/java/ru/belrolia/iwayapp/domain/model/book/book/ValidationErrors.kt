/*
 * Closed set of validation errors, each flagged as critical or not; only ServerError carries data.
 */
package ru.belrolia.iwayapp.domain.model.book.book

sealed class ValidationErrors(val isCriticalError :Boolean){
     object RequiredFields : ValidationErrors(isCriticalError = true)
     object AdditionallyAddressNotInPolygon : ValidationErrors(isCriticalError = true)
     /**
      * This case and AddressNotUndefined are the only non-critical errors.
      */
     object AdditionallyAddressNotUndefined : ValidationErrors(isCriticalError = false)
     object AddressNotUndefined : ValidationErrors(isCriticalError = false)
     object InvalidSizePassengerList : ValidationErrors(isCriticalError = true)
     object PassengerNameRequire : ValidationErrors(isCriticalError = true)
     object BabySeatRequire : ValidationErrors(isCriticalError = true)
    /**
     * As a data class, two ServerErrors are equal when their messages match, unlike the
     * identity-compared objects above.
     */
    data class ServerError(val message : String) : ValidationErrors(isCriticalError = true)
}
