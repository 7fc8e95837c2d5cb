/*
 * Checks the support tab's three contact buttons for a signed-in user whose phone reports a
 * location in Germany. Before the app starts, the test grants location permission, gives the GPS
 * provider a last-known fix, makes GeocoderShadow return a German address and registers a browser
 * for view intents. It then opens the support tab through TabsFlow and clicks the dial, WhatsApp
 * and Telegram buttons in turn. After each click it waits until the activity shadow has recorded
 * an intent, then takes it off the queue, so each check sees only the intent of its own button.
 */
package ru.belrolia.iwayapp

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import backend.BackendServer
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.belrolia.iwayapp.BookingFlow.waitUntil
import ru.belrolia.iwayapp.TabsFlow.screenshot
import ru.belrolia.iwayapp.TabsFlow.showTab
import ru.belrolia.iwayapp.TabsFlow.startSignedIn
import ui.support.SupportFragment

/**
 * The support tab calls the dispatcher whose number the user's location chooses, and opens
 * WhatsApp and Telegram.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [GeocoderShadow::class])
class SupportTabTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own started server.
     */
    private val server = BackendServer().start()

    @After
    fun stop() {
        server.stop()
        // GeocoderShadow.addresses is read through the class rather than this instance, so the
        // German address would reach later tests in the same JVM unless it is cleared here.
        GeocoderShadow.addresses.clear()
    }

    @Test
    fun supportCallsTheDispatcherOfTheLocationAndOpensWhatsAppAndTelegram() {
        val app = RuntimeEnvironment.getApplication()
        // The phone stands in Berlin with location allowed; the geocoder names the country.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The shadow lets the test set providers and fixes that the app's LocationManager calls
        // will return.
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix is at 52.52 N, 13.40 E with a 10 m accuracy; the geocoder address below uses the
        // same coordinates.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.52; longitude = 13.40; accuracy = 10f
        })
        // The only address the geocoder returns carries country code DE, so any lookup of this fix
        // resolves to Germany.
        GeocoderShadow.addresses.add(Address(Locale.GERMANY).apply { countryCode = "DE"; latitude = 52.52; longitude = 13.40 })
        // A browser is installed, so links open.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })

        val main = startSignedIn(server)
        // showTab waits for the stories strip, selects the bottom menu item and returns the
        // SupportFragment once it is resumed and shown.
        showTab<SupportFragment>(main, R.id.support)
        screenshot(main, "support-tab")
        val started = shadowOf(main)

        main.findViewById<android.view.View>(R.id.supportPhoneButton).performClick()
        // peekNextStartedActivity leaves the intent queued, so the wait can poll it;
        // nextStartedActivity below then removes it.
        waitUntil("the dialer") { started.peekNextStartedActivity() != null }
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            // A German location is expected to give this number; the Uri comparison includes the
            // spaces exactly as written.
            assertEquals(Uri.parse("tel:+44 20 7946 0000"), it.data)
        }

        main.findViewById<android.view.View>(R.id.watsAppButton).performClick()
        waitUntil("WhatsApp") { started.peekNextStartedActivity() != null }
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            // The expected link is the fixed WhatsApp send address followed by the whatsapp_phone
            // string resource, compared as the full data string.
            assertEquals("https://api.whatsapp.com/send?phone=" + main.getString(R.string.whatsapp_phone), it.dataString)
        }

        main.findViewById<android.view.View>(R.id.telegramButton).performClick()
        waitUntil("Telegram") { started.peekNextStartedActivity() != null }
        // The link opens through the system's app chooser.
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            // The chooser carries the real view intent in EXTRA_INTENT; the !! fails the test if
            // that extra is absent.
            val link = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_VIEW, link.action)
            assertEquals(main.getString(R.string.support_telegram), link.dataString)
            // The stand-in serves the page.
            assertEquals(200, (java.net.URL(link.dataString).openConnection() as java.net.HttpURLConnection).responseCode)
        }
    }
}
