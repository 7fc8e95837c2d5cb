/*
 * Holds two integer place-type constants, airport as 2 and train as 3.
 */
package ru.belrolia.iwayapp.domain.model.book.book.book

class IwayLocation {
    companion object {
        const val AIRPORT_TYPE_PLACE = 2
        const val TRAIN_TYPE_PLACE = 3
    }
}
