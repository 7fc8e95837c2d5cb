/*
 * Holds four integer edge insets; each defaults to zero, so callers set only the sides they need.
 */
package ru.belrolia.iwayapp.domain.model.services

data class PaddingsModel(
    val top: Int = 0,
    val left: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0,
)
