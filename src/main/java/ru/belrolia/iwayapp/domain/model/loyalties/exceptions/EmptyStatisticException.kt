/*
 * Unchecked exception with no message or cause; callers need not declare it.
 */
package ru.belrolia.iwayapp.domain.model.loyalties.exceptions

class EmptyStatisticException : RuntimeException()
