/*
 * Holds three text strings; any of them may be left out at construction.
 */
package ru.belrolia.iwayapp.domain.model.transfer

data class RemoteSelderex(
    val oneRuleText: String = "",
    val twoRuleText: String = "",
    val uleHintText: String = ""
)
