/*
 * Integer trip status codes from 1 to 10. They run from a new trip through driver assignment,
 * travel and finish, with plain and penalty cancellation.
 */
package ru.belrolia.iwayapp.domain.model.trip

object TripState {
    const val NEW = 1
    const val ASSIGNED = 2
    const val GOING_TO_CLIENT = 3
    const val WAITING = 4
    const val IN_TRIP = 5
    const val FINISHED = 6
    const val FINISHED_WITH_CHANGES = 7
    const val CANCELLED = 8
    const val CONFIRMED_BY_DRIVER = 9
    const val CANCELLED_WITH_PENALTY = 10
}
