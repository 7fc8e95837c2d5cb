/*
 * Gathers a trip review's rating, comment, questions and images, which with() seeds from an
 * AssessmentEntity, and build() turns into a FeedBack request. Callers mark questions through
 * answer() before build(), and build() also rewrites the answers list.
 */
package ru.belrolia.iwayapp.domain.model.review

import ru.belrolia.iwayapp.domain.model.request.Answer
import ru.belrolia.iwayapp.domain.model.request.FeedBack

data class FeedbackBuilder(
    val tripId: Long,
    var rating: Int = 0,
    var comment: String = "",
    var questions: MutableList<Question> = mutableListOf(),
    val images: MutableList<ImageData> = mutableListOf(),
    val answers: MutableList<QuestionAnswer> = mutableListOf()
) {

    companion object {

        private const val FROM_RATING = 3

        /**
         * Copies the entity's lists, but the Question objects are still shared with the entity, so
         * answer() also changes isChosen on them; downloadedImages are added after the existing
         * images.
         */
        fun with(entity: AssessmentEntity): FeedbackBuilder {
            val feedbackBuilder = FeedbackBuilder(
                tripId = entity.tripId,
                comment = entity.comment,
                rating = entity.assessment,
                questions = entity.questions?.toMutableList() ?: mutableListOf(),
                images = entity.images.toMutableList(),
                answers = entity.answers.toMutableList()
            )

            val downloadedImages = entity.downloadedImages
            if (!downloadedImages.isNullOrEmpty()) {
                downloadedImages.forEach {
                    feedbackBuilder.images.add(ImageData(image = it.image, imageUrl = it.imageUrl))
                }
            }
            return feedbackBuilder
        }
    }

    fun answer(question: Question, enable: Boolean) {
        // Questions are matched by id rather than by reference, so any copy of a question works.
        questions.forEach { it.takeIf { it.id == question.id }?.isChosen = enable }
    }

    fun build(): FeedBack {
        val answers = mutableListOf<Answer>()
        val questionsSet = mutableMapOf<Long, Question>()
        this.questions.forEach {
            if (it.isChosen) {
                questionsSet[it.id] = it
                answers.add(Answer(it.id, true))
            }
        }

        // A stored true answer whose question is no longer chosen is sent as false: chosen {1} and
        // stored {2:true} give [1:true, 2:false].
        this.answers.forEach {
            if (it.answer && !questionsSet.containsKey(it.questionId)) {
                answers.add(Answer(it.questionId, false))
            }
        }
        // Only true answers are kept, so after that example the answers list holds just question
        // 1.
        this.answers.clear()
        answers.forEach {
            if (it.answer) {
                this.answers.add(QuestionAnswer(it.questionId, null, it.answer))
            }
        }

        // With no images the request carries null, not an empty list.
        if (this.images.isEmpty()) {
            return FeedBack(tripId, rating, comment, null, answers)
        }
        val images = mutableListOf<String>()
        this.images.forEach {
            images.add(it.image)
        }
        return FeedBack(tripId, rating, comment, images, answers)
    }

    /**
     * The rating must be strictly above 3, so 4 is positive and 3 is not.
     */
    val isRatingPositive get() = rating > FROM_RATING
}
