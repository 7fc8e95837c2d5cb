/*
 * Mutable holder for a greeting switch state, off by default, and two texts that start empty.
 */
package ru.belrolia.iwayapp.domain.model.book.book

class DetailsAdditionallyModel {
    var stateGreetingSwitch: Boolean = false

    var firstPassengerForTable: String = ""

    var tabletText: String = ""
}
