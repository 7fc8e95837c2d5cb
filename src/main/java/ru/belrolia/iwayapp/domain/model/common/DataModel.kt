/*
 * Data that validates itself and returns a set of indicators for a type, Common by default;
 * callers can remove those indicators one at a time.
 */
package ru.belrolia.iwayapp.domain.model.common

import app.validation.a_2

interface DataModel : a_2 {
    fun getIndicate(indicateType: IndicateType = IndicateType.Common): Set<Indicate>
    fun removeIndicate(indicate: Indicate)
    override fun validation(): Boolean
}
