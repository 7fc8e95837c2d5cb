package app.report

import io.reactivex.Single
import okhttp3.MultipartBody

/**
 * Sends a bug report: the chosen category, the message and the image parts built by
 * ReportBugViewModel. Implemented by BugReportRepository.
 */
interface BugReportApi {
    fun sendBugReport(
        categories: String,
        reportBugMessage: String,
        attachments: List<MultipartBody.Part>
    ): Single<Boolean>
}
