/*
 * Pairs a Boolean answer with the numeric id of its question.
 */
package ru.belrolia.iwayapp.domain.model.request

import uh.c_2

data class Answer(
    @field:c_2("question_id")
    val questionId: Long,
    val answer: Boolean
)
