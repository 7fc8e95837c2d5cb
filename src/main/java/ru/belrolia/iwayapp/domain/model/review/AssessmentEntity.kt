/*
 * Mutable review state for one trip; restoreAnswers marks each given question with its stored
 * answer, then saves them to questions ordered from highest priority down.
 */
package ru.belrolia.iwayapp.domain.model.review

import ru.belrolia.iwayapp.domain.model.request.DownloadedImage

data class AssessmentEntity(
    val id: Long? = null,
    val tripId: Long,
    var assessment: Int,
    var comment: String,
    val images: List<ImageData>,
    val downloadedImages: List<DownloadedImage>?,
    var canEdit: Boolean,
    val answers: List<QuestionAnswer>,
    var questions: List<Question>?
) {
    /**
     * Edits the passed Question objects in place; for duplicate ids the last one wins, and answers
     * matching no question are ignored.
     */
    fun restoreAnswers(data: List<Question>) {
        val allAnswers = mutableMapOf<Long, Question>()

        data.forEach {
            allAnswers[it.id] = it
        }

        answers.forEach {
            if (allAnswers.containsKey(it.questionId)) {
                allAnswers[it.questionId]!!.isChosen = it.answer
            }
        }

        val sortedAnswers = allAnswers.values.toMutableList()

        if (sortedAnswers.size > 1) {
            // Equal priorities end up in reverse input order after the reverse below.
            sortedAnswers.sortBy { it.priority }
        }

        // Highest priority first
        sortedAnswers.reverse()

        this.questions = sortedAnswers
    }
}
