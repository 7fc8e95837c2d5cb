/*
 * Implements BugReportApi by forwarding the category, message and multipart attachments to
 * WebServiceProvider, then reducing the reply to its result flag as a Single.
 */
package app.report

import app.photo.files.applySchedulers
import app.photo.files.withCommonHandling
import io.reactivex.Single
import ru.belrolia.iwayapp.core.remote.WebServiceProvider
import okhttp3.MultipartBody

class BugReportRepository(private val webServiceProvider: WebServiceProvider) : BugReportApi {
    /**
     * A null result makes the !! throw inside map, which fails the Single; schedulers and common
     * handling apply after that map.
     */
    override fun sendBugReport(
            categories: String,
            reportBugMessage: String,
            attachments: List<MultipartBody.Part>): Single<Boolean> = webServiceProvider.sendReportBugMessage(
            category = categories,
            body = reportBugMessage,
            attachments = attachments
    ).map { it.result!! }.applySchedulers().withCommonHandling()
}
