/*
 * Runs the driver chat end to end against a local BackendServer started per test and stopped after
 * it. The driver's side is played by plain HTTP posts to the server's chat endpoint for the trip.
 * The app side opens the trip details, taps the chat button and follows two started activities in
 * turn. Each step waits on either the shown list or the server's chat state.
 */
package ru.belrolia.iwayapp

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.navigation.ScreenNavigator
import app.transfer.TransferDetailsFragment
import backend.BackendServer
import backend.State
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.belrolia.iwayapp.BookingFlow.fragmentName
import ru.belrolia.iwayapp.ui.modules.chat.activities.ChatActivity
import ru.belrolia.iwayapp.ui.modules.chat.activities.MyConversationActivity

/**
 * The chat with the driver of a coming ride, opened from the trip's chat button
 * (ChatActivity, then the conversation): the driver's message (written at the stand-in) is shown,
 * a message typed and sent reaches the stand-in's chat of the trip, and the driver's reply shows
 * once in the open conversation.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DriverChatTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun messagesGoBothWays() {
        // The ride is set 70 minutes after the back end's own clock, and its trip id keys both the
        // chat endpoint and the route screen.
        val ride = TripFlow.ride(server, State.now().plusMinutes(70))
        // Because the driver writes before the app opens, this message has to come in with the
        // loaded history rather than as a live update. The response is closed by use.
        val driverWrote = OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "stub/chat/${ride.tripId}")
            .post(FormBody.Builder().add("text", "I am at exit 3").build()).build()).execute().use { it.isSuccessful }
        assertTrue(driverWrote)
        val main = TripFlow.openMain(server)

        TripFlow.navigate(ScreenNavigator.routeScreen(ride.tripId, 0))
        BookingFlow.waitUntil("the trip details") { main.get().fragmentName() == TransferDetailsFragment::class.java.name }
        BookingFlow.waitUntil("the chat button") { main.get().findViewById<View>(R.id.buttonChat).isShown }
        main.get().findViewById<View>(R.id.buttonChat).performClick()
        // The chat button starts an activity rather than switching fragments, so the wait is on
        // the shadow's queue of started intents. That queue is then handed to follow to reach
        // ChatActivity, and the conversation is reached the same way.
        BookingFlow.waitUntil("the chat to start") { org.robolectric.Shadows.shadowOf(main.get()).peekNextStartedActivity() != null }
        val chat = TripFlow.follow(main, ChatActivity::class.java)
        BookingFlow.waitUntil("the conversation to start") { org.robolectric.Shadows.shadowOf(chat.get()).peekNextStartedActivity() != null }
        val conversation = TripFlow.follow(chat, MyConversationActivity::class.java).get()

        val list = conversation.findViewById<RecyclerView>(R.id.list_view)
        BookingFlow.waitUntil("the driver's message") { TripFlow.texts(list).contains("I am at exit 3") }

        conversation.findViewById<EditText>(R.id.text_field).setText("Coming in 5 minutes")
        conversation.findViewById<View>(R.id.send_button).performClick()
        BookingFlow.waitUntil("the message at the stand-in") {
            // The server state is locked while it is scanned. The sent message is the one whose
            // user id differs from the driver's.
            synchronized(server.state) { server.state.chat.any { it.tripId == ride.tripId && it.text == "Coming in 5 minutes" && it.userId != ride.driverId } }
        }
        BookingFlow.waitUntil("the message on screen") { TripFlow.texts(list).contains("Coming in 5 minutes") }

        // The driver's reply reaches the open conversation once, and the history is shown once.
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "stub/chat/${ride.tripId}")
            .post(FormBody.Builder().add("text", "See you there").build()).build()).execute().close()
        BookingFlow.waitUntil("the driver's reply") { TripFlow.texts(list).contains("See you there") }
        TripFlow.screenshot(conversation, "driver-chat")
        // Counting exact matches, rather than checking with contains, is what catches a duplicated
        // row for either message.
        assertEquals(1, TripFlow.texts(list).count { it == "See you there" })
        assertEquals(1, TripFlow.texts(list).count { it == "I am at exit 3" })
    }
}
