/*
 * Wraps a PaymentModel as a DataModel that reports no indicates, ignores indicate removal and
 * passes validation unconditionally.
 */
package ru.belrolia.iwayapp.domain.model.book.book

import ru.belrolia.iwayapp.domain.model.common.DataModel
import ru.belrolia.iwayapp.domain.model.common.Indicate
import ru.belrolia.iwayapp.domain.model.common.IndicateType

class PaymentDataModel(val model: PaymentModel) : DataModel {
    override fun getIndicate(indicateType: IndicateType): Set<Indicate> {
        return emptySet()
    }

    override fun removeIndicate(indicate: Indicate) {}

    override fun validation(): Boolean {
        return true
    }
}
