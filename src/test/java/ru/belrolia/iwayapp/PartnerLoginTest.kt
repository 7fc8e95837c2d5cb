package ru.belrolia.iwayapp

import android.os.Looper
import android.widget.EditText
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
import ru.belrolia.iwayapp.ui.modules.login.LoginActivity

/**
 * Job 5: the partner login. The book client signs in with the partner's e-mail and password
 * against the back-end stand-in, and the partner's login settings are stored.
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
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<android.view.View>(R.id.loginButton).performClick()

        val dao = (RuntimeEnvironment.getApplication() as IwayApplication).applicationComponent.loginSettingsDao
        val end = System.currentTimeMillis() + 15_000
        while (dao.all.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals("partner@example.com", dao.all.single().login)
        assertTrue(dao.all.single().bookToken.isNotEmpty())
    }
}
