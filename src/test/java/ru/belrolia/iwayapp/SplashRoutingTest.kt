package ru.belrolia.iwayapp

import android.content.Intent
import app.prefs.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.belrolia.iwayapp.ui.modules.SplashActivity
import ru.belrolia.iwayapp.ui.modules.chat.activities.ChatPushHandleActivity
import ru.belrolia.iwayapp.ui.modules.login.LoginActivity
import ru.belrolia.iwayapp.ui.modules.transfer.details.push.TransferDetailActivity

/**
 * The splash screen sends a plain launch to login, a trip push with stored credentials to
 * the trip details, a chat push to the chat push handler, and a push without credentials to login.
 */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {

    /** Launches the splash screen with the given extras and returns the intent it started. */
    private fun route(extras: Intent.() -> Unit): Intent {
        val intent = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java).apply(extras)
        val activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun launchAndPushesOpenLoginTripDetailsAndChat() {
        val plain = route {}
        assertEquals(LoginActivity::class.java.name, plain.component?.className)
        assertEquals("0", plain.getStringExtra("mMessageId"))

        val noCredentials = route { putExtra("mTripId", 42L); putExtra("mMessageId", "7") }
        assertEquals(LoginActivity::class.java.name, noCredentials.component?.className)
        assertEquals("7", noCredentials.getStringExtra("mMessageId"))

        AppPreferences.accessors.setPhoneNumber("+79990001122")

        val trip = route { putExtra("mTripId", 42L); putExtra("mMessageId", "7") }
        assertEquals(TransferDetailActivity::class.java.name, trip.component?.className)
        assertEquals(42L, trip.getLongExtra("mTripId", 0))

        val chat = route { putExtra("mTripId", 42L); putExtra("isChat", true) }
        assertEquals(ChatPushHandleActivity::class.java.name, chat.component?.className)
        assertEquals(42L, chat.getLongExtra("mTripId", 0))
    }
}
