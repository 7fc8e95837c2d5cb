/*
 * Holds result strings alongside an untyped, possibly null error.
 */
package ru.belrolia.iwayapp.domain.model.review

data class Attaches(val result: List<String>, val error: Any?)
