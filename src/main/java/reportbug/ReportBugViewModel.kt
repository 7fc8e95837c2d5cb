/*
 * Holds the bug-report form state and turns ReportBugEvent values into new ReportBugViewState
 * copies through setState. Each helper copies currentState at call time, so helpers called in
 * sequence see each other's changes. Submitting compresses each attachment to JPEG and uploads the
 * files with the categories text and the message in one multipart request. It then clears loading,
 * sets isSuccess and deletes the attachment files. disposableBag is passed along with the submit
 * chain and disposed in onCleared.
 */
package reportbug

import app.messaging.ImageSaver
import app.photo.files.FileUriModel
import app.photo.files.deleteFilesAsync
import app.report.BugReportApi
import androidx.compose.ui.graphics.ImageBitmap
import io.reactivex.Flowable
import io.reactivex.SingleSource
import list.StateViewModel
import no.a_2
import no.b_2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.reactivestreams.Publisher
import reportbug.events.ReportBugEvent
import reportbug.events.ReportBugViewState
import disposables.DisposableBag
import navigation.Router
import java.io.File

class ReportBugViewModel(
    private val reportBugUseCase: BugReportApi,
    private val compressorManager: ImageSaver,
    private val router: Router
) : StateViewModel<ReportBugViewState>(
    initialState = ReportBugViewState()
) {
    /**
     * This is a getter, so each use reads the latest state rather than a snapshot.
     */
    private val state get() = currentState

    private val disposableBag = DisposableBag()

    override fun onCleared() {
        disposableBag.dispose()
        super.onCleared()
    }

    private fun showFileError() {
        setState(
            state.copy(
                isBookingCategoriesSelect = true,
                isRidesCategoriesSelect = false,
                isOtherCategoriesSelect = false
            )
        )
    }

    private fun showSending() {
        setState(
            state.copy(isLoading = true)
        )
    }

    private fun showSuccess() {
        setState(
            state.copy(isSuccess = true)
        )
    }

    private fun resetStatus() {
        setState(
            state.copy(isLoading = false)
        )
    }

    private fun showDialog() {
        setState(state.copy(isBookingCategoriesSelect = false, isRidesCategoriesSelect = false, isOtherCategoriesSelect = true))
    }

    private fun showProgress() {
        setState(state.copy(isRidesCategoriesSelect = true, isBookingCategoriesSelect = false, isOtherCategoriesSelect = false))
    }

    /**
     * Submit is enabled only when both texts are non-empty. For example, the message "crash" with
     * empty categories gives isSending false.
     */
    private fun updateSubmitEnabled() {
        setState(
            state.copy(
                isSending = state.selectCategoriesItemsText.isNotEmpty() && state.reportBugText.isNotEmpty()
            )
        )
    }

    /**
     * The value stored here is sent as the categories by uploadFiles.
     */
    private fun updateEmail(email: String) {
        setState(
            state.copy(
                selectCategoriesItemsText = email,
            )
        )
    }

    private fun updateMessage(message: String) {
        setState(state.copy(reportBugText = message))
    }

    private fun addFile(file: FileUriModel) {
        setState(
            state.copy(
                attachments = state.attachments + file,
            )
        )
    }

    /**
     * Appends the bitmap and uses up one image slot. isAddImage becomes false when the remaining
     * count reaches 0; for example, imageMaxCount 1 becomes 0.
     */
    private fun removeItem(valueChanged: ImageBitmap) {
        setState(
            state.copy(
                imageList = state.imageList + valueChanged,
                imageMaxCount = (state.imageMaxCount - 1),
                isAddImage = (state.imageMaxCount - 1) != 0

            )
        )
    }

    private fun setCanSubmit(enabled: Boolean) {
        setState(
            state.copy(
                isInternetConnection = enabled
            )
        )
    }

    /**
     * Drops position index from both imageList and attachments and gives one slot back to
     * imageMaxCount. removeAt throws if the index is outside imageList.
     */
    private fun removeAttachmentAt(index: Int) {
        setState(
            state.copy(
                imageList = state.imageList.toMutableList().apply { removeAt(index) }.toList(),
                imageMaxCount = (state.imageMaxCount + 1),
                attachments = state.attachments.filterIndexed { i, _ -> i != index },
                isAddImage = (state.imageMaxCount + 1) != 0
            )
        )
    }

    fun close() {
        router.exit()
    }

    /**
     * Only the loading flag is cleared; the error is not stored, so the form keeps its inputs for
     * another try.
     */
    private fun onSubmitError(t: Throwable) {
        resetStatus()
    }

    /**
     * The Boolean result is not examined. Any success clears loading, sets isSuccess and then asks
     * for the attachment files to be deleted.
     */
    private fun onSubmitSuccess(upload: Boolean) {
        resetStatus()
        showSuccess()
        state.attachments.deleteFilesAsync()
    }

    /**
     * Converts the saver's single result into a Flowable so it can feed flatMap in submitReport.
     */
    private fun compressFile(file: FileUriModel): Publisher<File> {
        return compressorManager.saveAsJpeg(file.file)
            .toFlowable()
            .hide()
    }

    private fun uploadFiles(compressedFiles: List<File>): SingleSource<Boolean> {
        val attachments: MutableList<MultipartBody.Part> = mutableListOf()

        compressedFiles
            .forEachIndexed { index, file ->
                val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
                val body = MultipartBody.Part.createFormData("attachments[$index]", file.name, requestFile)

                attachments.add(body)
            }

        return reportBugUseCase.sendBugReport(
            categories = state.selectCategoriesItemsText,
            reportBugMessage = state.reportBugText,
            attachments = attachments
        )
    }

    /**
     * flatMap may emit files in completion order rather than input order, so part indices follow
     * that order. With no attachments, toList emits an empty list and the report is sent without
     * files. The chain goes, with onSubmitError, onSubmitSuccess and disposableBag, to b_2.h and
     * a_2.a.
     */
    private fun submitReport() {
        a_2.a(
            b_2.h(
                Flowable.fromIterable(state.attachments.toList())
                    .flatMap(this::compressFile)
                    .toList()
                    .flatMap(this::uploadFiles),
                this::onSubmitError,
                this::onSubmitSuccess
            ),
            disposableBag
        )
    }

    fun handleViewEvent(viewEvent: ReportBugEvent) {

        when (viewEvent) {
            ReportBugEvent.BookingCategoriesSelect -> showFileError()
            is ReportBugEvent.CloseButtonClick -> close()
            ReportBugEvent.RidesCategoriesSelect -> showProgress()
            is ReportBugEvent.SendReportBugClick -> {
                // Loading is set before the chain starts, so progress shows while compression and
                // upload run.
                showSending()
                submitReport()
            }

            ReportBugEvent.OtherCategoriesSelect -> showDialog()
            is ReportBugEvent.ValueChanged -> {
                addFile(viewEvent.newValue)
            }

            is ReportBugEvent.ImageSelected -> {
                removeAttachmentAt(viewEvent.imageIndex)
            }

            is ReportBugEvent.InternetConnectionChanged -> {
                setCanSubmit(viewEvent.enabled)
            }

            is ReportBugEvent.ReportBugTextChanged -> {
                updateMessage(viewEvent.newValue)
                // This runs after the text update because it reads the newly copied state.
                updateSubmitEnabled()
            }

            is ReportBugEvent.CategoryChanged -> {
                updateEmail(viewEvent.selectedValue)

                updateSubmitEnabled()
            }

            is ReportBugEvent.CategoryValue -> {
                removeItem(viewEvent.newValue)
            }
        }
    }
}
