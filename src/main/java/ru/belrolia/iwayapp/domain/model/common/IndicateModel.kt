/*
 * Publishes sets of indicators through an observable; updateIndicate requests a refresh for one
 * type, Common by default.
 */
package ru.belrolia.iwayapp.domain.model.common

import io.reactivex.Observable

interface IndicateModel<T> {
    val indicateFieldObservable: Observable<Set<T>>

    fun updateIndicate(indicateType: IndicateType = IndicateType.Common)
}
