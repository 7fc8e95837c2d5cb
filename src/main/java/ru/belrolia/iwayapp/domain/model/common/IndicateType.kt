/*
 * The two indicator categories that getIndicate and updateIndicate take as a selector.
 */
package ru.belrolia.iwayapp.domain.model.common

enum class IndicateType {
    Common,
    Payment
}
