/*
 * Contract for collecting validation errors, keeping check-time errors apart, asking whether any
 * are critical and publishing changes through an RxJava Observable.
 */
package ru.belrolia.iwayapp.domain.model.book.book

import io.reactivex.Observable
import java.util.LinkedHashMap

interface ValidationModel {
    fun addError(error: ValidationErrors)
    fun removeError(error: ValidationErrors)
    fun hasCriticalErrors():Boolean
    fun removeAllErrors()
    fun addCheckTimeError(error: ValidationErrors)
    /**
     * LinkedHashMap keeps insertion order, so iteration follows the order in which keys were first
     * added.
     */
    val checkTimeErrors:LinkedHashMap<ValidationErrors, Int>
    val checkTimeResponseMessages:LinkedHashMap<ValidationErrors, String>
    val errors:LinkedHashMap<ValidationErrors, Int>
    val responseMessages:LinkedHashMap<ValidationErrors, String>
    val observer:Observable<ValidationModel>
}
