/*
 * An indicator; its type is Common unless an implementer overrides it.
 */
package ru.belrolia.iwayapp.domain.model.common

interface Indicate {
    val type: IndicateType
        get() = IndicateType.Common
}
