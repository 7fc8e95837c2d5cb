/*
 * Immutable trip summary where only headerInfo is required; the other fields default to null,
 * typeRent to 1 and routes to an empty list.
 */
package app.photo.files

import ru.belrolia.iwayapp.domain.model.user.UserType

data class TripSharedModel(
    val headerInfo: String,
    val startTime: String?= null,
    val typeRent: Int = 1,
    val arrivalTo: String?  =null,
    val departureFrom: String? = null,
    val tripTimeFloat: Float? = null,
    val confirmedType: UserType? = null,
    val routes: List<String> = listOf()
)
