/*
 * Message-less RuntimeException subclass, so throwing it needs no throws clause.
 */
package ru.belrolia.iwayapp.domain.model.loyalties.exceptions

class ValidateCardException : RuntimeException()
