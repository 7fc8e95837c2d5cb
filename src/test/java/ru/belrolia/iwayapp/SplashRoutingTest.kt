package ru.belrolia.iwayapp

import android.app.Activity
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 2: the splash screen routes a plain launch to login, a trip push with stored credentials to
 * the trip details and a chat push to the chat push handler. The activities are named, not
 * imported, so this test compiles while they are still held out of the build; it is skipped
 * until SplashActivity is in.
 */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {

    companion object {
        private fun inBuild(name: String) = runCatching { Class.forName(name) }.isSuccess

        /** Skips the class while the application or the screen is still held out of the build. */
        @JvmStatic
        @BeforeClass
        fun classesInBuild() {
            assumeTrue(
                "IwayApplication or the screen is not in the build yet",
                inBuild("ru.belrolia.iwayapp.IwayApplication") &&
                inBuild("ru.belrolia.iwayapp.ui.modules.SplashActivity")
            )
        }
    }

    private val pkg = "ru.belrolia.iwayapp.ui.modules."

    private fun activityClass(name: String): Class<out Activity>? =
        runCatching { Class.forName(pkg + name).asSubclass(Activity::class.java) }.getOrNull()

    /** Launches the splash screen with the given extras and returns the class it started. */
    private fun route(splash: Class<out Activity>, extras: Intent.() -> Unit): Intent {
        val intent = Intent(RuntimeEnvironment.getApplication(), splash).apply(extras)
        val activity = Robolectric.buildActivity(splash, intent).setup().get()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun launchAndPushesOpenLoginTripDetailsAndChat() {
        val splash = activityClass("SplashActivity")
        assumeTrue("SplashActivity is not in the build yet", splash != null)

        val plain = route(splash!!) {}
        assertEquals(pkg + "login.LoginActivity", plain.component?.className)
        assertEquals("0", plain.getStringExtra("mMessageId"))

        // Credentials as login stores them: the phone number in the app's preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("IWAY", Context.MODE_PRIVATE)
            .edit().putString("PHONE_NUMBER", "+79990001122").commit()

        val trip = route(splash) { putExtra("mTripId", 42L); putExtra("mMessageId", "7") }
        assertEquals(pkg + "transfer.details.push.TransferDetailActivity", trip.component?.className)
        assertEquals(42L, trip.getLongExtra("mTripId", 0))
        assertEquals("7", trip.getStringExtra("mMessageId"))

        val chat = route(splash) { putExtra("mTripId", 42L); putExtra("isChat", true) }
        assertEquals(pkg + "chat.activities.ChatPushHandleActivity", chat.component?.className)
        assertEquals(42L, chat.getLongExtra("mTripId", 0))
    }
}
