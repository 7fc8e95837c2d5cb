/*
 * Drives the feedback screen for one trip: rating, follow-up questions, photo attachments and
 * comment submission. loadTrip must be called first, because it creates the lateinit
 * mFeedbackBuilder that every other public method reads or changes. A positive rating loads
 * questions for that rating, and answers are written into the builder. Uploaded photos come back
 * as strings that are stored in the builder as ImageData. saveComment submits a copy of the
 * builder and replaces the screen with the result. Rx subscriptions go into the base class's
 * disposables, and files handed in for upload are deleted in onCleared.
 */
package feedback3

import android.content.Context

import androidx.lifecycle.b0_2

import app.common.PhoneCountryResolver

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.io.File
import java.lang.ref.WeakReference

import app.phone.DispatcherPhoneParser

import logging.Logger

import app.review.ServerMessageException

import no.DisposableUtils
import no.RxSubscribers

import schedulers.SchedulerProvider

import feedback.FeedbackOrigin

import app.photo.files.FileUriModel
import app.photo.files.deleteFilesAsync
import app.photo.files.RxUtils
import app.photo.files.isNetworkUnavailable

import app.book.account.FeedbackRepository
import app.book.account.TripSearchRepository

import ru.belrolia.iwayapp.domain.model.review.FeedbackBuilder
import ru.belrolia.iwayapp.domain.model.review.ImageData
import ru.belrolia.iwayapp.domain.model.review.Question
import ru.belrolia.iwayapp.domain.model.trip.Trip

import feedback2.FeedbackPhotoItem

import list.BaseViewModel
import list.CompleteEvent
import list.ErrorEvent
import list.LoadingEvent
import list.ValueEvent

import app.messaging.ImageSaver

import app.resources.StringIds2

import app.navigation.ScreenNavigator

import app.prefs.AppSettings

import ya.Router

/**
 * Shares mFeedbackBuilder, hasRating and the image lists between the rating, question, upload and
 * submit flows; results are handed to the b0_2 fields below.
 */
class FeedbackReviewViewModel(private val mTripInteractor: TripSearchRepository,
                              private val mCompressorManager: ImageSaver,
                              private val mRouter: Router,
                              private val mFeedbackInteractor: FeedbackRepository,
                              private val preferenceWrapper: AppSettings,
                              private val parseDispatcherPhoneUseCase: DispatcherPhoneParser) : BaseViewModel() {
    private var trip: Trip? = null
    /**
     * Assigned only in loadTrip; calling any method that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mFeedbackBuilder: FeedbackBuilder
    /**
     * Holds the latest question-loading subscription so a newer or zero rating can dispose it
     * first.
     */
    private var ratingDisposable: Disposable? = null
    /**
     * True only after a positive rating; its value is what submitEnabledLiveData gets back after
     * errors, uploads and question loads.
     */
    private var hasRating: Boolean = false
    /**
     * Set on every addImages call to the duplicate-free view of selectedImages.
     */
    private lateinit var distinctImages: List<FileUriModel>

    val tripLiveData = b0_2<Any>()
    val imagesLiveData = b0_2<ValueEvent<List<FileUriModel>>>()
    val navigationLiveData = b0_2<Any>()
    val errorLiveData = b0_2<ErrorEvent>()
    val submitEnabledLiveData = b0_2<ValueEvent<Boolean>>()
    val dataChangedLiveData = b0_2<ValueEvent<FeedbackBuilder>>()
    val removedImageLiveData = b0_2<ValueEvent<FeedbackPhotoItem>>()
    val loadingLiveData = b0_2<ValueEvent<Boolean>>()
    val filesLiveData = b0_2<ValueEvent<List<FeedbackPhotoItem>>>()
    val questionsLiveData = b0_2<ValueEvent<List<Question>>>()
    val canSubmitLiveData = b0_2<ValueEvent<Boolean>>()
    val ratingLiveData = b0_2<ValueEvent<Float>>()
    val hasRatingLiveData = b0_2<ValueEvent<Boolean>>()
    private var direction = FeedbackOrigin.FROM_MAIN

    private val selectedImages = mutableListOf<FileUriModel>()
    private val imagesToSkip = mutableListOf<ImageData>()
    /**
     * Grows with every uploadAttachments call, whether or not the upload succeeds; onCleared
     * deletes these files.
     */
    private val attachedFiles: MutableList<FileUriModel> = mutableListOf()
    // at most 10 images per feedback
    var remainingImages: Int = 10
        private set

    fun openSupportChat(context: Context) {
        // The dispatcher number is resolved from the context and then parsed before the dial
        // screen is opened.
        val number = PhoneCountryResolver(context).getNetworkDispatcherPhone()
        mRouter.navigateTo(ScreenNavigator.dialPhone(parseDispatcherPhoneUseCase.parse(number)))
    }

    fun goBack() {
        mRouter.exit()
    }

    fun answerQuestion(question: Question, answer: Boolean) {
        // The answer is stored in the builder and also passed to the repository; validity is
        // recomputed because this answer may complete the form.
        mFeedbackBuilder.answer(question, answer)
        mFeedbackInteractor.addQuestion(mFeedbackBuilder, question, answer)
        canSubmitLiveData.n(ValueEvent(isFeedbackValid()))
    }

    fun saveComment(comment: String) {
        mFeedbackBuilder.comment = comment.trim()
        navigationLiveData.n(LoadingEvent())
        // doOnSubscribe turns submit off, and doAfterTerminate emits CompleteEvent after either
        // outcome; success replaces the screen and errors re-enable submit from hasRating.
        val submitUseCase = RxUtils.applySchedulers(mFeedbackInteractor.submit(mFeedbackBuilder.copy()))
                .doOnSubscribe { this.disableSubmit(it) }
                .doAfterTerminate { this.emitClose() }
        val feedbackDisposable = RxSubscribers.subscribeCompletable(submitUseCase,
                { this.handleError(it) }, { this.openResult() })
        DisposableUtils.addTo(feedbackDisposable, disposables)
    }

    /**
     * The disposable is unused; the parameter only fits the doOnSubscribe callback shape.
     */
    private fun disableSubmit(disposable: Disposable) {
        submitEnabledLiveData.n(ValueEvent(false))
    }

    private fun emitClose() {
        navigationLiveData.n(CompleteEvent())
    }

    private fun handleError(it: Throwable) {
        submitEnabledLiveData.n(ValueEvent(hasRating))
        // These checks are independent, so one error can produce two error events; any other error
        // only resets the submit state.
        if (it is ServerMessageException) {
            errorLiveData.n(ErrorEvent(null, StringIds2.toast_feedback_edit_expired))
        }
        if (it.isNetworkUnavailable) {
            errorLiveData.n(ErrorEvent(null, StringIds2.book_change_connection_error_title))
        }
    }

    private fun openResult() {
        mRouter.replaceScreen(ScreenNavigator.feedbackScreen(isFeedbackValid(), direction))
    }

    fun onRatingChanged(rating: Float) {
        // toInt truncates, so 3.7 stores 3, and 0.5 stores 0 while still counting as rated and
        // loading questions for 0.
        val intRating = rating.toInt()
        mFeedbackBuilder.rating = intRating
        mFeedbackInteractor.saveDraft(mFeedbackBuilder)
        hasRatingLiveData.n(ValueEvent(rating > 0))
        submitEnabledLiveData.n(ValueEvent(rating > 0))
        if (rating > 0) {
            hasRating = true

            loadQuestions(intRating)
        } else {
            // Disposing the pending load keeps a late result from refilling questions after the
            // rating was cleared.
            ratingDisposable?.dispose()

            hasRating = false
            mFeedbackBuilder.questions = mutableListOf()
            canSubmitLiveData.n(ValueEvent(false))
            questionsLiveData.n(ValueEvent(mutableListOf()))
        }
    }

    fun removeImage(itemEdit: FeedbackPhotoItem) {
        // Removes every selected image whose uri string equals the item's imageUrl, not just the
        // first match.
        val iterator = selectedImages.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().uri.toString() == itemEdit.imageData.imageUrl) iterator.remove()
        }
        // Built in the same shape as addImage stores, with the photo tag and an empty string, so
        // that contains can find the stored entry.
        val imageData = ImageData(itemEdit.photoTag, "")
        if (mFeedbackBuilder.images.contains(imageData)) {
            mFeedbackBuilder.images.remove(imageData)
        }
        // For example, 4 images left in the builder gives 6 remaining.
        remainingImages = 10 - mFeedbackBuilder.images.size
        removedImageLiveData.n(ValueEvent(itemEdit))
    }

    fun addImages(fileModels: List<FileUriModel>) {
        selectedImages.addAll(fileModels)
        // selectedImages keeps repeats across calls; only the emitted list is made distinct.
        distinctImages = selectedImages.distinct()
        imagesLiveData.n(ValueEvent(distinctImages))
    }

    fun uploadAttachments(itemEdits: List<FeedbackPhotoItem>, files: MutableList<FileUriModel>) {
        // Loading gets false here and true again in either bindImages or handleUploadError.
        loadingLiveData.n(ValueEvent(false))
        // Items are held weakly; any item already collected is skipped through get()?.
        val editReferences = mutableListOf<WeakReference<FeedbackPhotoItem>>()
        for (itemEdit in itemEdits) {
            // Sends false once per item when rated, and nothing for an empty item list.
            if (hasRating) {
                submitEnabledLiveData.n(ValueEvent(false))
            }
            editReferences.add(WeakReference(itemEdit))
        }
        attachedFiles.addAll(files)

        // Each file is compressed to a path, the paths are gathered into one list and saved
        // together; releaseViews runs after success or failure.
        val uploadSingle =
                RxUtils.applyDefaultSchedulers(
                        Observable.fromIterable(files)
                                .flatMap { this.compressFile(it) }
                                .toList()
                                .flatMap { this.sendImages(it) })
                        .doAfterTerminate { releaseViews(editReferences) }

        val uploadDisposable = RxSubscribers.subscribeSingle(uploadSingle, {
            handleUploadError(itemEdits, it)
        }, {
            bindImages(editReferences, it)
        })

        DisposableUtils.addTo(uploadDisposable, disposables)

    }

    private fun compressFile(file: FileUriModel): Observable<String> {
        // Emits the path of the JPEG written by saveAsJpeg for this file.
        return mCompressorManager.saveAsJpeg(file.file).map { it.path }.toObservable()
    }

    private fun sendImages(compressedFiles: List<String>): Single<List<String>> {
        // The strings returned by saveAll become the items' photo tags in bindImages.
        return mFeedbackInteractor.saveAll(compressedFiles.map { File(it) })
    }


    private fun handleUploadError(itemEdits: List<FeedbackPhotoItem>, it: Throwable) {
        loadingLiveData.n(ValueEvent(true))
        // The original items are handed back through filesLiveData so the screen can show them
        // again after a failure.
        filesLiveData.n(ValueEvent(itemEdits))
        if (it.isNetworkUnavailable) {
            errorLiveData.n(ErrorEvent(null, StringIds2.book_change_connection_error_title))
        } else {
            // A non-network error with a null localizedMessage produces no error event.
            it.localizedMessage?.let { errorLiveData.n(ErrorEvent(it, null)) }
        }
    }

    private fun bindImages(editReferencesfinal: List<WeakReference<FeedbackPhotoItem>>, compressedFiles: List<String>) {
        // Pairs results and items by position: result 0 tags item 0, result 1 tags item 1;
        // addImage still records each result even if its item was collected.
        for ((pos, str) in compressedFiles.withIndex()) {
            val editWeakRef = editReferencesfinal[pos]
            editWeakRef.get()?.photoTag = str
            addImage(ImageData(str, ""))
        }
        loadingLiveData.n(ValueEvent(true))
    }

    private fun releaseViews(editReferences: List<WeakReference<FeedbackPhotoItem>>) {
        // Sends hasRating once per reference after clearing that item's loading flag.
        for (editWeak in editReferences) {
            editWeak.get()?.let {
                it.loading = false
            }
            submitEnabledLiveData.n(ValueEvent(hasRating))
        }
    }

    private fun loadQuestions(rating: Int) {
        // Only the most recent rating's questions should reach handleQuestions.
        ratingDisposable?.dispose()

        val singleQuestions = mFeedbackInteractor.findByIndex(rating)
                .map { this.buildQuestions(it as List<Question>) }

        ratingDisposable = DisposableUtils.addTo(
                RxSubscribers.subscribeSingle(RxUtils.applySchedulers(singleQuestions), {
                    logError(it)
                }, {
                    handleQuestions(it)
                }), disposables)
    }

    private fun buildQuestions(questions: List<Question>): List<Question> {
        return mFeedbackInteractor.buildAll(mFeedbackBuilder, questions)
    }

    private fun logError(it: Throwable) {
        Logger.logError(it)
    }

    fun loadTrip(trip: Trip, rating: Float, direction: FeedbackOrigin) {
        this.trip = trip
        this.direction = direction

        // Seeds the builder with the rating the repository already holds for this trip id, which
        // the rating choice below depends on.
        mFeedbackBuilder = FeedbackBuilder(trip.id, mFeedbackInteractor.getRating(trip.id))
        canSubmitLiveData.n(ValueEvent(false))

        // Loading is shown on subscribe; an error logs and leaves the screen, and success replaces
        // the stored trip.
        val tripMaybe = RxUtils.applySchedulers(
                mTripInteractor.findOne(trip.id, false, false)
                        .subscribeOn(SchedulerProvider.io()))
                .doOnSubscribe { this.showLoading(it) }

        DisposableUtils.addTo(RxSubscribers.subscribeMaybe(tripMaybe, {
            this.handleTripError(it)
        }, onSuccess = {
            this.handleTrip(it)
        }), disposables)

        // A stored positive rating wins, then a positive passed rating, otherwise the stored
        // value: stored 4 with passed 2 gives 4, and stored 0 with passed 3 gives 3.
        var resRating = rating

        if (mFeedbackBuilder.rating > 0) {
            resRating = mFeedbackBuilder.rating.toFloat()
        } else if (!(rating > 0)) {
            resRating = mFeedbackBuilder.rating.toFloat()
        }

        ratingLiveData.n(ValueEvent(resRating))
    }

    private fun showLoading(disposable: Disposable) {
        tripLiveData.n(LoadingEvent())
    }

    private fun handleTripError(error: Throwable) {
        logError(error)
        mRouter.exit()
    }

    private fun handleTrip(trip: Trip) {
        this.trip = trip

        tripLiveData.n(ValueEvent(trip))
    }

    private fun handleQuestions(questions: List<Question>) {
        // Replaces any earlier questions, so answers held for a previous rating's list are dropped
        // here.
        mFeedbackBuilder.questions = questions.toMutableList()
        questionsLiveData.n(ValueEvent(questions))
        submitEnabledLiveData.n(ValueEvent(hasRating))
        canSubmitLiveData.n(ValueEvent(isFeedbackValid()))
    }

    private fun isFeedbackValid(): Boolean {
        // Both are required: a rating, and a builder the repository judges complete.
        return hasRating && mFeedbackInteractor.isComplete(mFeedbackBuilder)
    }

    private fun addImage(imageData: ImageData): Boolean {
        // Returns true only when the image is new to the builder and not in imagesToSkip; a
        // repeated upload result is ignored.
        if (!mFeedbackBuilder.images.contains(imageData) &&
                !imagesToSkip.contains(imageData)) {
            mFeedbackBuilder.images.add(imageData)
            remainingImages = 10 - mFeedbackBuilder.images.size
            return true
        }
        return false
    }

    override fun onCleared() {
        super.onCleared()
        // Runs when the view model is cleared, deleting every file collected by uploadAttachments.
        attachedFiles.deleteFilesAsync()
    }

}
