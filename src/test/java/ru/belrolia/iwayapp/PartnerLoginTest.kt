/*
 * Drives LoginActivity with BookLoginFragment put into the fragment container by hand, types
 * partner credentials and clicks login. The first test polls loginSettingsDao until a row appears.
 * The second polls until the container no longer holds the login fragment, then opens that
 * fragment again and expects a dialog offering the saved account, whose tap fills the e-mail field
 * and signs in once more.
 */
package ru.belrolia.iwayapp

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import app.book.login.BookLoginFragment
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.belrolia.iwayapp.ui.modules.login.LoginActivity

/**
 * The partner login. The book client signs in with the partner's e-mail and password
 * against the back-end stand-in, and the partner's login settings are stored; the credentials
 * saved on login are offered when the login screen opens again.
 */
@RunWith(RobolectricTestRunner::class)
class PartnerLoginTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun partnerCredentialsStoreTheLoginSettings() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, BookLoginFragment.newInstance("")).commitNow()
        activity.findViewById<EditText>(R.id.emailTV).setText("partner@example.com")
        activity.findViewById<EditText>(R.id.passwordTV).setText("partner123")
        // Runs the main-thread work posted during text entry before the click.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<android.view.View>(R.id.loginButton).performClick()

        val dao = (RuntimeEnvironment.getApplication() as IwayApplication).applicationComponent.loginSettingsDao
        val end = System.currentTimeMillis() + 15_000
        // Polls for up to 15 seconds, idling the main looper each round so answers from background
        // threads are delivered; on timeout the loop just ends and single() below fails.
        while (dao.all.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // single() also fails when more than one settings row was stored, so exactly one stored
        // login is expected.
        assertEquals("partner@example.com", dao.all.single().login)
        assertTrue(dao.all.single().bookToken.isNotEmpty())
    }

    @Test
    fun credentialsSavedOnLoginAreOfferedWhenTheScreenOpensAgain() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager
        fun open() {
            fragments.beginTransaction().replace(R.id.fragmentContainer, BookLoginFragment.newInstance("")).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
        }
        open()
        activity.findViewById<EditText>(R.id.emailTV).setText("partner@example.com")
        activity.findViewById<EditText>(R.id.passwordTV).setText("partner123")
        shadowOf(Looper.getMainLooper()).idle()
        // Once the credentials are saved, the login screen closes.
        fun waitUntilSignedIn() {
            val end = System.currentTimeMillis() + 15_000
            // Stops once the container holds another fragment or after 15 seconds, and the
            // assertion below then reports a timeout.
            while (fragments.findFragmentById(R.id.fragmentContainer) is BookLoginFragment && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertTrue(fragments.findFragmentById(R.id.fragmentContainer) !is BookLoginFragment)
        }
        activity.findViewById<android.view.View>(R.id.loginButton).performClick()
        waitUntilSignedIn()

        // Replaces whatever the successful login left in the container with a new login fragment.
        open()
        // The dialog shown last is expected to be the account chooser that opened with the
        // fragment, with the saved login in smartTitle.
        val account = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.smartTitle)
        assertEquals("partner@example.com", account.text.toString())
        account.performClick()
        assertEquals("partner@example.com", activity.findViewById<EditText>(R.id.emailTV).text.toString())
        // The offered credentials sign in as well.
        waitUntilSignedIn()
    }
}
