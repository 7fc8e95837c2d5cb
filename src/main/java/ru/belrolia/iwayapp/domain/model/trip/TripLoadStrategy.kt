/*
 * Selects which trip list a load targets: upcoming, history, completed or cancelled.
 */
package ru.belrolia.iwayapp.domain.model.trip

enum class TripLoadStrategy {
    UPCOMING,
    HISTORY,
    COMPLETE,
    CANCELLED
}
