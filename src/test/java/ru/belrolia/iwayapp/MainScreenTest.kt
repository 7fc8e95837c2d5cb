package ru.belrolia.iwayapp

import android.os.Looper
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.belrolia.iwayapp.ui.modules.main.MainActivity

/**
 * Job 4: the main screen opens on its first screen, the booking search, against the back-end
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun mainActivityOpensTheBookingSearch() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 15_000
        fun fragments() = activity.supportFragmentManager.fragments.map { it.javaClass.simpleName }
        while ("BookFindFragment" !in fragments() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue("fragments: ${fragments()}", "BookFindFragment" in fragments())
    }
}
