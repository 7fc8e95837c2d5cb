package ru.belrolia.iwayapp

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.elvevan.android.push_lite.NotificationHandlingActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowApplication
import profile.ProfileSettingsFragment
import ru.belrolia.iwayapp.BookingFlow.waitUntil
import ru.belrolia.iwayapp.TabsFlow.showTab
import ru.belrolia.iwayapp.TabsFlow.startSignedIn
import ru.belrolia.iwayapp.ui.modules.notification.offers.EdnaNotificationActivity

/**
 * The push SDK registers the device and logs the subscriber in at the push stand-in when
 * the main screen starts; a push sent with POST /stub/push/send shows its notification, whose click
 * opens the Edna screen with the push's text and time and is recorded at the push server; the
 * profile's logout logs the subscriber out at the push server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushSdkTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun subscriberGetsAPushWhoseClickOpensTheEdnaScreenAndLogsOut() {
        // The push SDK keeps its settings in the device's key store.
        FakeAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        // WorkManager runs the SDK's workers only in the app's main process, which it knows by name.
        app.applicationInfo.processName = app.packageName
        ShadowApplication.setProcessName(app.packageName)
        val main = startSignedIn(server)
        val subscriber = server.state.clientFor("+79161234567").id.toString()
        waitUntil("the subscriber logged in at the push server") {
            server.state.devices.values.any { it.subscriberId == subscriber }
        }

        val sent = OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "stub/push/send")
            .post("""{"subscriberId":"$subscriber","text":"Summer fares are here"}""".toRequestBody("application/json".toMediaType()))
            .build()).execute().use { it.isSuccessful }
        assertTrue(sent)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        var shown: Notification? = null
        waitUntil("the push's notification") {
            shown = notifications.allNotifications.firstOrNull {
                it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == "Summer fares are here"
            }
            shown != null
        }

        // The click goes through the SDK's NotificationHandlingActivity to the Edna screen.
        val click = shadowOf(shown!!.contentIntent).savedIntent
        assertEquals(NotificationHandlingActivity::class.java.name, click.component!!.className)
        Robolectric.buildActivity(NotificationHandlingActivity::class.java, click).setup()
        waitUntil("the Edna screen") { shadowOf(app).peekNextStartedActivity()?.component?.className == EdnaNotificationActivity::class.java.name }
        val edna = Robolectric.buildActivity(EdnaNotificationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("Summer fares are here", edna.findViewById<TextView>(R.id.textNotification).text.toString())
        // Sent at Moscow time, shown at the device's.
        val sentAt = server.state.pushMessages.last { it.shortMessage == "Summer fares are here" }.at
        assertEquals(sentAt.format(java.time.format.DateTimeFormatter.ofPattern("HH:mm")),
            edna.findViewById<TextView>(R.id.timeNotification).text.toString())
        TripFlow.screenshot(edna, "edna-offer")
        // The click is recorded at the push server as the SDK's push action.
        waitUntil("the click recorded") { server.state.pushActions.any { it["action"] != null } }

        showTab<ProfileSettingsFragment>(main, R.id.menu)
        main.findViewById<View>(R.id.logoutButton).performClick()
        waitUntil("the subscriber logged out at the push server") {
            server.state.devices.values.none { it.subscriberId == subscriber }
        }
    }
}
