package ru.belrolia.iwayapp

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.transfer.TransferDetailsFragment
import backend.BackendServer
import backend.State
import com.google.firebase.messaging.FirebaseMessaging
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.belrolia.iwayapp.BookingFlow.fragmentName
import ru.belrolia.iwayapp.BookingFlow.waitUntil
import ru.belrolia.iwayapp.ui.modules.chat.activities.ChatPushHandleActivity
import ru.belrolia.iwayapp.ui.modules.chat.activities.MyConversationActivity
import ru.belrolia.iwayapp.ui.modules.transfer.details.push.TransferDetailActivity

/**
 * A trip change and a driver's chat message, sent by the back-end stand-in through the
 * FCM stand-in, reach FirebaseMessagingRouterService and show their notifications; the trip
 * notice's status records (received, shown) reach the stand-in through PushWorker; a tap on the
 * trip notice opens the trip details, a tap on the chat notice the conversation.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushNotificationsTest {
    private val server = BackendServer().start()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    @Test
    fun tripAndChatPushesShowAndOpenTheirScreens() {
        // As on a device, the app's process is named after its package (Robolectric leaves the name
        // unset, and WorkManager then takes the app for a secondary process and runs no work).
        app.applicationInfo.processName = app.packageName
        // The device is online on a validated network, which the status records' work waits for.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // The notification sound plays, as a device's media player plays the app's raw sound.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        val main = TripFlow.openMain(server)
        // The phone login records the device's FCM token it asked the code from (AuthApi): the stored login holds it too.
        synchronized(server.state) {
            server.state.clientFor(TripFlow.PHONE).pushToken = FirebaseMessaging.getInstance().token.result
        }

        // A ride is confirmed and its driver assigned: the stand-in notifies the trip change.
        val ride = TripFlow.ride(server, State.now().plusMinutes(70))
        val tripPush = notification("Trip ${ride.tripId}: status 3")
        val notice = synchronized(server.state) { server.state.rideNotices.single { it.tripId == ride.tripId } }
        waitUntil("the notice shown, as its status record says") { synchronized(server.state) { notice.status } == 2 }

        main.pause()
        val details = tap(tripPush, TransferDetailActivity::class.java)
        waitUntil("the trip details") { details.get().fragmentName() == TransferDetailsFragment::class.java.name }
        val root = details.get().findViewById<View>(R.id.rootFrame)
        waitUntil("the driver on the car card") { TripFlow.texts(root).any { it.contains("Ivan Petrov") } }
        TripFlow.screenshot(details.get(), "push-trip-details")

        // The driver writes in the trip's chat.
        val driverWrote = OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "stub/chat/${ride.tripId}")
            .post(FormBody.Builder().add("text", "I am at exit 3").build()).build()).execute().use { it.isSuccessful }
        assertTrue(driverWrote)
        val chatPush = notification("I am at exit 3")

        details.pause()
        val handler = tap(chatPush, ChatPushHandleActivity::class.java)
        // It opens the main screen and, on top of it, the trip's conversation.
        val opened = started(MyConversationActivity::class.java)
        handler.pause()
        val conversation = Robolectric.buildActivity(MyConversationActivity::class.java, opened).setup().get()
        val list = conversation.findViewById<RecyclerView>(R.id.list_view)
        waitUntil("the driver's message") { TripFlow.texts(list).contains("I am at exit 3") }
        TripFlow.screenshot(conversation, "push-conversation")
    }

    /** The posted notification whose text is [text]. */
    private fun notification(text: String): Notification {
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        fun find() = manager.allNotifications.firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == text }
        waitUntil("the notification \"$text\"") { find() != null }
        return find()!!
    }

    /** Taps [notification] (the app is in the foreground, signed in) and starts [type], which its intent opens. */
    private fun <A : Activity> tap(notification: Notification, type: Class<A>): ActivityController<A> {
        notification.contentIntent.send()
        return Robolectric.buildActivity(type, started(type)).setup()
    }

    /** The intent that starts [type], the activities started before it passed over. */
    private fun started(type: Class<out Activity>): Intent {
        var intent: Intent? = null
        waitUntil("${type.simpleName} to start") {
            intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            intent != null
        }
        return intent!!
    }
}
