/*
 * Seeds the back end with two ride notices and one pushed offer for a single client, opens the
 * main screen signed in and shows the notifications tab. Each page's list is read through the
 * local page() lookup, which finds the tab's child fragment of a given class once its view exists.
 * Reading and marking are both polled with waitUntil, since they finish on later looper turns. The
 * rides page is checked first, and only after its notices are marked read is the second tab
 * selected and the offer checked.
 */
package ru.belrolia.iwayapp

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPreferences
import backend.BackendServer
import backend.State
import com.google.android.material.tabs.TabLayout
import java.util.UUID
import notifications.NotificationTabsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import ru.belrolia.iwayapp.BookingFlow.waitUntil
import ru.belrolia.iwayapp.TabsFlow.screenshot
import ru.belrolia.iwayapp.TabsFlow.showTab
import ru.belrolia.iwayapp.TabsFlow.startSignedIn

/**
 * The notifications tab lists the rides notifications the back end holds for the user and
 * marks the ones shown as read; its second page lists the offers sent to the user's device and
 * marks those seen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationsTabTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stop()

    /**
     * Only rows that are shown are counted, so views the RecyclerView keeps attached but hidden
     * add nothing; every visible row is expected to hold a textNotification view.
     */
    private fun RecyclerView.texts() = (0 until childCount).map { getChildAt(it) }.filter { it.isShown }
        .map { it.findViewById<TextView>(R.id.textNotification).text.toString() }

    @Test
    fun ridesNotificationsAndOffersAreListedAndMarkedRead() {
        val client = server.state.clientFor("+79161234567")
        val rides = listOf("Your driver is on the way", "Your ride is confirmed")
        // Notice i gets id 9000 + i and is dated 10 − i minutes ago, so "Your driver is on the
        // way" is 10 minutes old and "Your ride is confirmed" 9 minutes old, which is why the
        // reversed list is the expected on-screen order.
        rides.forEachIndexed { i, text ->
            server.state.rideNotices.add(State.RideNotice(9000 + i, client.id, 1, text, UUID.randomUUID().toString(),
                null, State.now().minusMinutes(10L - i)))
        }
        // An offer the push server sent to the user's phone.
        val device = State.Device("device-1", "uid-1", RuntimeEnvironment.getApplication().packageName, null, "key")
            .apply { subscriberId = client.id.toString() }
        // The device is stored under its address, and subscriberId (set just above) ties it to the
        // client's id.
        server.state.devices[device.address] = device
        val offer = server.state.pushToDevice(device, "Airport rides 10% off this week", emptyMap())

        val main = startSignedIn(server)
        val tab = showTab<NotificationTabsFragment>(main, R.id.notification)

        // The two pages use classes that are both named NotificationFragment but live in different
        // packages, so the class decides which page is read; a fragment without a view yet is
        // skipped and the lookup gives null until the page is laid out.
        fun page(type: Class<*>) = tab.childFragmentManager.fragments.firstOrNull { type.isInstance(it) && it.view != null }
            ?.requireView()?.findViewById<RecyclerView>(R.id.notificationList)
        waitUntil("the rides notifications") { page(app.notification.NotificationFragment::class.java)?.texts()?.size == 2 }
        // The newest first.
        assertEquals(rides.reversed(), page(app.notification.NotificationFragment::class.java)!!.texts())
        screenshot(main, "notifications-tab")
        // Marking follows the display, so it is polled for rather than asserted right after the
        // list appears.
        waitUntil("the rides notifications marked read") { server.state.rideNotices.all { it.status == 3 } }

        main.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        // Selecting the second tab creates the offers page, which must list exactly the pushed
        // offer's fullMessage and nothing else.
        waitUntil("the offers") { page(app.di4.NotificationFragment::class.java)?.texts() == listOf(offer.fullMessage) }
        screenshot(main, "notifications-offers")
        // The seen mark is kept in the app's preferences under the offer's messageId, not on the
        // back end.
        waitUntil("the offer marked seen") { AppPreferences.accessors.isMessageShown(offer.messageId) }
    }
}
