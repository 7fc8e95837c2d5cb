/*
 * Keeps per-trip feedback state and moves assessments between the remote API and the local DAOs.
 * Draft ratings and question choices live in companion-object maps keyed by trip id, so every
 * instance shares them and they last as long as the process. addQuestion and saveDraft write that
 * state, while getRating, buildAll and hasChosenNegativeQuestion read it. Reads such as findById
 * and countByTrip try the local assessment table first, fall back to the API, and store what it
 * returns. submit sends the built feedback, updates the stored trip and assessment, and may push
 * an ErrorEvent to promptLiveData, which observeFeedback exposes.
 */
package app.book.account

import androidx.lifecycle.b0_2
import androidx.lifecycle.y_2
import app.api.AppApi
import app.dao.AssessmentDao
import app.dao.TripDao
import app.prefs.AppSettings
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Single
import java.io.File
import list.ErrorEvent
import ru.belrolia.iwayapp.domain.model.request.DownloadedImage
import ru.belrolia.iwayapp.domain.model.review.Assessment
import ru.belrolia.iwayapp.domain.model.review.AssessmentEntity
import ru.belrolia.iwayapp.domain.model.review.FeedbackBuilder
import ru.belrolia.iwayapp.domain.model.review.ImageData
import ru.belrolia.iwayapp.domain.model.review.Question
import ru.belrolia.iwayapp.domain.model.review.QuestionAnswer
import schedulers.SchedulerProvider

class AssessmentRepositoryImpl(private val webServiceRepository: AppApi,
                               private val assessmentDao: AssessmentDao,
                               private val tripDao: TripDao,
                               private val preferenceWrapper: AppSettings) : FeedbackRepository {

    companion object {
        // trip id -> rating -> question id -> chosen
        private val chosenQuestionsByTrip: MutableMap<Long, MutableMap<Int, MutableMap<Long, Boolean>>> = mutableMapOf()
        /**
         * Holds the last rating saveDraft stored for each trip; getRating returns 0 for a trip
         * that has no entry.
         */
        private val ratingsByTripId: MutableMap<Long, Int> = mutableMapOf()
        /**
         * Holds the question ids that hasChosenNegativeQuestion counts; a choice counts only when
         * its id is in this set and its stored flag is true.
         */
        private val negativeQuestionIds = setOf(15L, 16L, 17L, 22L, 23L, 24L, 28L, 30L, 31L, 32L, 36L, 38L)
    }

    /**
     * Receives an ErrorEvent after a submit with a positive rating and from removeAt;
     * observeFeedback returns this same object.
     */
    private val promptLiveData = b0_2<ErrorEvent>()

    override fun findAllByTrip(tripId: Long): List<AssessmentEntity> {
        return assessmentDao.getByTripId(tripId)
    }

    override fun findByIndex(index: Int): Single<List<Any>> {
        return webServiceRepository.fetchStatus(index).subscribeOn(SchedulerProvider.io())
    }

    override fun getRating(tripId: Long): Int = ratingsByTripId[tripId] ?: 0

    /**
     * Returns true only when the rating is not positive and a listed question is chosen for the
     * current trip and rating; a positive rating returns false without reading the map.
     */
    override fun isComplete(feedBack: FeedbackBuilder) =
            !feedBack.isRatingPositive && hasChosenNegativeQuestion(feedBack)

    fun hasChosenNegativeQuestion(feedBack: FeedbackBuilder): Boolean {
        val currentTripId = feedBack.tripId
        val currentRating = feedBack.rating
        // Choices are stored per rating, so a change of feedBack.rating looks in a separate map.
        // For example, question 15 chosen at rating 2 is not seen once the rating is 3.
        val chosenQuestionsForTripAndRating = chosenQuestionsByTrip[currentTripId]?.get(currentRating)

        return when {
            // A trip or rating never passed to addQuestion gives null here.
            chosenQuestionsForTripAndRating == null -> false
            chosenQuestionsForTripAndRating.isEmpty() -> false
            else -> chosenQuestionsForTripAndRating
                    .any { negativeQuestionIds.contains(it.key) && it.value }
        }
    }

    override fun submit(feedBack: FeedbackBuilder): Completable {
        // The Assessment from the API response is written to local storage before completion.
        // updateTripAndAssessment blocks, so the chain is subscribed on the io scheduler.
        return webServiceRepository.submitFeedback(feedBack.build())
                .flatMapCompletable {
                    updateTripAndAssessment(it, feedBack.tripId)
                    Completable.complete()
                }
                .doOnComplete {
                    // This runs only after the update step finished without error, and only a
                    // positive rating emits.
                    if (feedBack.isRatingPositive) {
                        promptLiveData.n(ErrorEvent())
                    }
                }
                .subscribeOn(SchedulerProvider.io())
    }

    override fun addQuestion(feedBack: FeedbackBuilder, question: Question, isChosen: Boolean) {
        val feedbackRating = feedBack.rating
        val feedbackTripId = feedBack.tripId
        // getOrElse does not insert, so both inner maps are stored back by the two writes below;
        // without them the first choice for a new trip or rating would be lost. A repeated
        // question id overwrites its earlier flag.
        val map1 = chosenQuestionsByTrip.getOrElse(feedbackTripId) { mutableMapOf() }
        val map2 = map1.getOrElse(feedbackRating) { mutableMapOf() }
        map2[question.id] = isChosen
        map1[feedbackRating] = map2
        chosenQuestionsByTrip[feedbackTripId] = map1
    }

    override fun buildAll(feedBack: FeedbackBuilder, items: List<Question>): List<Question> {
        // Merges the choices from every rating of the trip into one map. mutableMapOf keeps
        // insertion order, so when an id was set under two ratings, the flag from the rating added
        // last wins.
        val chosenIdsAndChoicesByTrip = chosenQuestionsByTrip[feedBack.tripId]

        val chosenQuestionsMap = if (chosenIdsAndChoicesByTrip != null) {
            val values = chosenIdsAndChoicesByTrip.values
            mutableMapOf<Long, Boolean>().also { map ->
                values.forEach { map.putAll(it) }
            }
        } else {
            // With no stored choices for the trip, only the questions already marked chosen on the
            // builder are used.
            feedBack.questions.filter { it.isChosen }.associate { it.id to it.isChosen }.toMutableMap()
        }

        // Mutates items in place and returns the same list. A question is never unchosen here: a
        // stored false with an item already true stays true.
        items.forEach {
            val isIdChosen = chosenQuestionsMap[it.id] ?: false
            it.isChosen = isIdChosen || it.isChosen
        }

        return items
    }

    override fun removeAt(index: Int) {
        // Acts only when index is at most retryLimit and the logging flag is on; it then clears
        // the flag and sends one event. With retryLimit 3, index 2 fires and index 4 does nothing.
        // Once the flag is cleared, later calls do nothing until it is set again.
        val step = preferenceWrapper.retryLimit
        if (step >= index) {
            val isMapMaskSet = preferenceWrapper.isLoggingEnabled
            if (isMapMaskSet) {
                preferenceWrapper.setLoggingEnabled(false)
                promptLiveData.n(ErrorEvent())
            }
        }
    }

    override fun saveDraft(feedBack: FeedbackBuilder) {
        // Only the rating is kept here; addQuestion stores question choices separately.
        ratingsByTripId[feedBack.tripId] = feedBack.rating
    }

    override fun observeFeedback(): y_2<ErrorEvent> =
            promptLiveData

    override fun findById(tripId: Long): Maybe<AssessmentEntity?> =
            assessmentDao.getOneByTripId(tripId).switchIfEmpty(fetchOrCreateAssessment(tripId))

    override fun findDraft(tripId: Long): Maybe<AssessmentEntity> {
        // Builds an entity from fetchRoute, posts it with submitAssessment and emits the entity
        // the server returns; nothing is written locally.
        return getAssessmentEntity(tripId).flatMap { saveAssessment2(it).toMaybe() }.subscribeOn(SchedulerProvider.io())
    }

    override fun findLatest(tripId: Long): Maybe<AssessmentEntity> {
        return assessmentDao.getOneByTripId(tripId).subscribeOn(SchedulerProvider.io())
    }

    override fun saveAssessment(entity: AssessmentEntity) {
        assessmentDao.replaceForTrip(entity.tripId, entity)
    }

    override fun countByTrip(tripId: Long): Single<List<AssessmentEntity>> =
            assessmentDao.getByTripIdSingle(tripId).flatMap { fetchAssessmentsOrEmpty(tripId, it) }
                    .doOnSuccess { saveEntities(tripId, it) }

    override fun saveAll(images: List<File>): Single<List<String>> =
            webServiceRepository.sendPoints(images)

    fun fetchOrCreateAssessment(tripId: Long) =
            webServiceRepository.fetchTripById(tripId).map { assessmentToEntity(tripId, it) }
                    .doOnSuccess { saveEntity(tripId, it) }

    private fun assessmentToEntity(tripId: Long, it: Assessment): AssessmentEntity {
        val assessment = it.assessment
        val comment = it.comment ?: ""
        val imageData = buildImageData(it)
        val images = buildImages(it)
        val answers = mutableListOf<QuestionAnswer>()
        val questions = mutableListOf<Question>()
        return AssessmentEntity(null, tripId, assessment, comment, imageData, images, true, answers, questions)
    }

    private fun saveEntity(tripId: Long, assessmentEntity: AssessmentEntity) {
        assessmentDao.replaceForTrip(tripId, assessmentEntity)
    }

    private fun saveEntities(tripId: Long, it: List<AssessmentEntity>) {
        // Index 0 replaces the trip's row and later entities are plain inserts, so three entities
        // give one replace and two inserts.
        for ((index, assessment) in it.withIndex()) {
            if (index == 0) assessmentDao.replaceForTrip(tripId, assessment) else assessmentDao.insert(assessment)
        }
    }

    private fun updateTripAndAssessment(assessment: Assessment, tripId: Long) {
        // Blocks the calling thread. The !! throws when the DAO yields null, which fails the
        // submit Completable.
        val tripById = tripDao.findTrip(tripId)
                .blockingGet()

        tripDao.saveTrip(tripById!!.copy(assessment = assessment.assessment))

        // With no stored assessment, the trip update stays and this step stops. Otherwise a copy
        // carrying the server's stars, image and comment is inserted.
        val assessmentById = assessmentDao.getOneByTripId(tripId).blockingGet() ?: return
        val answers = assessment.assessment
        val imageData = buildImageData(assessment)
        val comment = assessment.comment ?: ""
        val build = assessmentById.copy(assessment = answers, images = imageData, comment = comment)
        assessmentDao.insert(build)
    }

    private fun buildImages(it: Assessment): List<DownloadedImage> =
            if (it.images.isNullOrEmpty()) listOf() else it.images

    private fun buildImageData(it: Assessment): List<ImageData> =
            if (it.image.isNullOrEmpty()) listOf() else listOf(ImageData(it.image ?: "", it.imageUrl ?: ""))

    private fun saveAssessment2(it: AssessmentEntity): Single<AssessmentEntity> =
            webServiceRepository.submitAssessment(it)

    private fun fetchAssessmentsOrEmpty(tripId: Long, it: List<AssessmentEntity>) =
            if (it.isEmpty()) {
                val answers = mutableListOf<QuestionAnswer>()
                for (entity in it) {
                    for (answer in entity.answers) {
                        val questionId = answer.questionId
                        val answer2 = answer.answer
                        answers += QuestionAnswer(questionId, "", answer2)
                    }
                }
                // Each fetched assessment becomes an entity with a null id and the collected
                // answers; countByTrip then stores these entities.
                webServiceRepository.fetchBooking(tripId).map { result ->
                    result.map { assessment ->
                        val stars = assessment.assessment
                        val comment = assessment.comment ?: ""
                        val imageData = buildImageData(assessment)
                        val images = buildImages(assessment)
                        AssessmentEntity(null, tripId, stars, comment, imageData, images, true, answers, mutableListOf())
                    }
                }
            } else {
                // Local entities pass through unchanged, and countByTrip saves them again.
                Single.just(it)
            }

    fun getAssessmentEntity(tripId: Long) =
            webServiceRepository.fetchRoute(tripId).flatMap {
                val answers = mutableListOf<QuestionAnswer>()

                for (answer in it.answers) {
                    val questionId = answer.questionId
                    val answer2 = answer.answer
                    answers += QuestionAnswer(questionId, "", answer2)
                }
                val assessment = it.assessment
                val comment = it.comment ?: ""
                val imageData = buildImageData(it)
                val images = buildImages(it)
                val entity = AssessmentEntity(null, tripId, assessment, comment, imageData, images, true, answers, mutableListOf())
                MaybeSource<AssessmentEntity> { emitter ->
                    emitter.onSuccess(entity)
                }
            }
}
