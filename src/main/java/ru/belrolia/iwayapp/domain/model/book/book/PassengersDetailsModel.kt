/*
 * Keeps a mutable list of child ids, empty when created.
 */
package ru.belrolia.iwayapp.domain.model.book.book

class PassengersDetailsModel {
    var childrenIdsList: ArrayList<Int> = ArrayList()
}
