/*
 * Links a question id to a yes/no answer and optional question text.
 */
package ru.belrolia.iwayapp.domain.model.review

data class QuestionAnswer(
    val questionId: Long,
    var question: String?,
    val answer: Boolean
)
