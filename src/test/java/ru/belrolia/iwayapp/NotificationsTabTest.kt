package ru.belrolia.iwayapp

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.State
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.belrolia.iwayapp.BookingFlow.waitUntil
import ru.belrolia.iwayapp.TabsFlow.screenshot
import ru.belrolia.iwayapp.TabsFlow.showTab
import ru.belrolia.iwayapp.TabsFlow.startSignedIn

/**
 * Job 7: the notifications tab lists the rides notifications the back end holds for the user and
 * marks the ones shown as read.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationsTabTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun ridesNotificationsAreListedAndMarkedRead() {
        val client = server.state.clientFor("+79161234567")
        val texts = listOf("Your driver is on the way", "Your ride is confirmed")
        texts.forEachIndexed { i, text ->
            server.state.rideNotices.add(State.RideNotice(9000 + i, client.id, 1, text, UUID.randomUUID().toString(),
                null, State.now().minusMinutes(10L - i)))
        }
        val main = startSignedIn(server)
        showTab(main, app.notification.NotificationFragment.newInstance())

        val list = main.findViewById<RecyclerView>(R.id.notificationList)
        fun shown() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textNotification).text.toString() }
        waitUntil("the rides notifications") { shown().size == 2 }
        // The newest first.
        assertTrue(shown().toString(), shown() == texts.reversed())
        screenshot(main, "notifications-tab")

        waitUntil("the notifications marked read") { server.state.rideNotices.all { it.status == 3 } }
    }
}
