/*
 * Exposes a stream of values, and update asks the implementer to emit the next one.
 */
package ru.belrolia.iwayapp.domain.model.common

import io.reactivex.Observable

interface ObservableModel<T> {
    val observable: Observable<T>

    fun update()
}
