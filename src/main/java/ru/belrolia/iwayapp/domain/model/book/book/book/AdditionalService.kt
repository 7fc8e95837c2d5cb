package ru.belrolia.iwayapp.domain.model.book.book.book

/** A paid extra ordered with a ride, by its id. */
data class AdditionalService(
    val id: Int
)
