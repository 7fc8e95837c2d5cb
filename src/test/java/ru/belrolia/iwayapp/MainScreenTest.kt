package ru.belrolia.iwayapp

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * End of job 3: after login the main screen opens with its first screen, MainFragment in the
 * activity's fragment container, against the back-end stand-in on the port the app's base URLs
 * name. MainActivity is named, not imported, so this test compiles while it is still held out of
 * the build; it is skipped until MainActivity is in.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    companion object {
        private fun inBuild(name: String) = runCatching { Class.forName(name) }.isSuccess

        /** Skips the class while the application or the screen is still held out of the build. */
        @JvmStatic
        @BeforeClass
        fun classesInBuild() {
            assumeTrue(
                "IwayApplication or the screen is not in the build yet",
                inBuild("ru.belrolia.iwayapp.IwayApplication") &&
                inBuild("ru.belrolia.iwayapp.ui.modules.main.MainActivity")
            )
        }
    }

    private val server = BackendServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun mainActivityShowsMainFragment() {
        val main = runCatching {
            Class.forName("ru.belrolia.iwayapp.ui.modules.main.MainActivity").asSubclass(Activity::class.java)
        }.getOrNull()
        assumeTrue("MainActivity is not in the build yet", main != null)

        val activity = Robolectric.buildActivity(main!!).setup().get() as FragmentActivity
        shadowOf(Looper.getMainLooper()).idle()

        val first = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        assertEquals("ru.belrolia.iwayapp.ui.modules.main.MainFragment", first?.javaClass?.name)
    }
}
