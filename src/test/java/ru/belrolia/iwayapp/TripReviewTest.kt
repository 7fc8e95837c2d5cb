/*
 * Sends a full review of a finished ride and checks what the server stored. The test finds the
 * ride's Trip through the app's TripSearchRepository and opens it through the router, which lands
 * on the review screen. There it sets five stars and answers one question. It types a comment and
 * attaches a photo by answering the storage picker with a PNG served from a registered content
 * Uri. Once the upload is done it sends the review and checks the single assessment in the server
 * state. Last, it opens the trip details with the sent score and checks they show the stored
 * rating and comment.
 */
package ru.belrolia.iwayapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import app.book.account.TripSearchRepository
import app.feedback.success.FeedbackSuccessFragment
import app.navigation.ScreenNavigator
import app.transfer.TransferDetailsFragment
import backend.BackendServer
import com.willy.ratingbar.BaseRatingBar
import feedback3.PhotoSourceDialog
import feedback3.TransferDetailsReviewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.belrolia.iwayapp.BookingFlow.fragmentName
import ru.belrolia.iwayapp.BookingFlow.waitUntil
import ru.belrolia.iwayapp.domain.model.trip.Trip
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/**
 * The review of a finished ride, opened as the rides tab's "how was your ride" item opens
 * it (ScreenNavigator.openTrip through the router): a rating, an answer to one of its questions,
 * a comment and a photo from storage reach the back end, and the success screen shows; the trip's
 * details then show the review's rating and comment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadow::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TripReviewTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun aReviewWithRatingAnswerCommentAndPhotoIsSent() {
        val ride = RideFlow.finishedRide(server)
        val main = RideFlow.startMain(server)
        var trip: Trip? = null
        // The repository result arrives through a subscription callback, so the Trip is kept in a
        // local variable that the wait below polls.
        RideFlow.component<TripSearchRepository>("tripSearchRepositoryProvider")
            .findOne(ride.tripId, false, false).subscribe { trip = it }
        waitUntil("the ride") { trip != null }
        // The wait above has set trip, so the !! only fails if the wait itself gave up.
        RideFlow.router().navigateTo(ScreenNavigator.openTrip(trip!!))
        waitUntil("the review screen") { main.fragmentName() == TransferDetailsReviewFragment::class.java.name }
        val rating = main.findViewById<BaseRatingBar>(R.id.fb5StatusRatingBar)
        waitUntil("the rating bar") { rating.isShown }

        // Setting the rating from code stands for the user's choice; the wait below expects
        // exactly two question rows for five stars.
        rating.rating = 5f
        val questions = main.findViewById<RecyclerView>(R.id.listEditQuestion)
        waitUntil("the questions of five stars") { questions.childCount == 2 }
        // single fails unless exactly one row reads "Polite driver", and the cast fails if any row
        // is not a TextView.
        val polite = (0 until questions.childCount).map { questions.getChildAt(it) as TextView }.single { it.text == "Polite driver" }
        polite.performClick()
        main.findViewById<EditText>(R.id.fbExpandEditComment).setText("A calm and tidy ride")

        // A photo from storage: the attach action, the source sheet, the system picker's answer.
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        // Running the first toolbar item's action, with flags 0, opens the photo source sheet as a
        // tap on that item would.
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        val review = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        // The sheet is added to the review fragment's child manager under its class name and shown
        // asynchronously; the safe cast and the isShowing check cover the time before it appears.
        waitUntil("the photo source sheet") {
            (review.childFragmentManager.findFragmentByTag(PhotoSourceDialog::class.java.name) as? PhotoSourceDialog)?.dialog?.isShowing == true
        }
        val sheet = review.childFragmentManager.findFragmentByTag(PhotoSourceDialog::class.java.name) as PhotoSourceDialog
        sheet.dialog!!.findViewById<TextView>(R.id.storageButton).performClick()
        // Taking the recorded request off the queue gives the exact intent that receiveResult
        // needs to match the request code.
        val picker = shadowOf(main).nextStartedActivityForResult.intent
        val picked = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1")
        val png = ByteArrayOutputStream().also {
            // A 64 x 48 bitmap of one colour, compressed to PNG, gives the content resolver real
            // image bytes to decode.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366AA.toInt()) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // The registered stream is what the app reads when it opens the picked Uri. A
        // ByteArrayInputStream can be read through only once.
        shadowOf(main.contentResolver).registerInputStream(picked, ByteArrayInputStream(png))
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(picked))
        val photos = main.findViewById<RecyclerView>(R.id.attachedPhotoList)
        val send = main.findViewById<TextView>(R.id.fbSendButton)
        // All three must hold before sending: one thumbnail row, at least one upload in the server
        // state, and an enabled send button.
        waitUntil("the photo uploaded") { photos.childCount == 1 && server.state.uploads.isNotEmpty() && send.isEnabled }
        // Scrolling to the photo row and invalidating the window make the screenshot show the
        // attached photo.
        main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView().findViewById<android.view.View>(R.id.layout).scrollTo(0, photos.top)
        main.window.decorView.invalidate()
        RideFlow.screenshot(main, "trip-review-screen")

        send.performClick()
        waitUntil("the success screen") { main.fragmentName() == FeedbackSuccessFragment::class.java.name }
        // single fails unless the server holds exactly one assessment for this trip.
        val sent = server.state.assessments.single { it.tripId == ride.tripId }
        assertEquals(5, sent.score)
        assertEquals("A calm and tidy ride", sent.comment)
        // The review carries exactly one answer, the pair (5, true), recorded after the tap on
        // "Polite driver".
        assertEquals(listOf(5L to true), sent.answers)
        assertEquals(1, sent.images.size)
        // The stored image reference must end with the key of an upload the server received. The
        // message shows the reference if it does not.
        assertTrue(sent.images.single(), server.state.uploads.keys.any { sent.images.single().endsWith(it) })
        // The screenshot needs a laid-out window; otherwise the bitmap would be clamped to 1 x 1.
        waitUntil("the success screen drawn") { main.window.decorView.width > 0 }
        RideFlow.screenshot(main, "feedback-success-screen")

        // routeScreen receives the trip id and the score just stored.
        RideFlow.router().navigateTo(ScreenNavigator.routeScreen(ride.tripId, sent.score))
        waitUntil("the trip details") { main.fragmentName() == TransferDetailsFragment::class.java.name }
        // The safe call covers the time before feedbackLayout is in the view tree.
        waitUntil("the review on the details") { main.findViewById<android.view.View>(R.id.feedbackLayout)?.isShown == true }
        val feedback = main.findViewById<android.view.View>(R.id.feedbackLayout)
        main.findViewById<android.view.View>(R.id.bottomNestedScrollView).scrollTo(0, feedback.top)
        RideFlow.screenshot(main, "trip-details-review")
        assertEquals(5f, feedback.findViewById<BaseRatingBar>(R.id.assessmentRatingBar).rating)
        assertTrue(RideFlow.texts(feedback).toString(), RideFlow.texts(feedback).contains("A calm and tidy ride"))
    }
}
