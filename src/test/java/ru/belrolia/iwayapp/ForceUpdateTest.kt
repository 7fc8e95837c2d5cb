/*
 * Checks that when the back end's minimum allowed build and remote config's latest version are
 * both 142, starting MainActivity after a login shows a ForceUpdateDialog under the tag "force"
 * that cannot be cancelled. Both values go in as system properties before login and the activity
 * start. The test waits for the dialog, checks its title and button texts inside the dialog
 * window, and saves that window as a PNG under target. The @After method stops the server and
 * clears both properties, since system properties would otherwise outlive this test in the same
 * JVM.
 */
package ru.belrolia.iwayapp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import app.passengers.ForceUpdateDialog
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.belrolia.iwayapp.ui.modules.main.MainActivity
import java.io.File

/**
 * A back end whose minimum build (142) is above the app's (141), with remote config
 * publishing the same latest version, shows the forced-update dialog when a routing activity
 * starts, and the dialog cannot be dismissed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadow::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ForceUpdateTest {
    /**
     * Each test instance starts its own server when it is constructed, and stop() ends it after
     * the test.
     */
    private val server = BackendServer().start()

    @After
    fun stop() {
        server.stop()
        System.clearProperty("backend.minAllowBuild")
        System.clearProperty("remoteconfig.latest_app_version_assist")
    }

    @Test
    fun aMinimumBuildAboveTheAppsShowsTheUpdateDialog() {
        System.setProperty("backend.minAllowBuild", "142")
        System.setProperty("remoteconfig.latest_app_version_assist", "142")
        BookingFlow.login(server)
        val context = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(context)).setup().get()
        // The safe casts keep the condition false rather than throwing until the fragment is
        // attached and its dialog exists and is showing.
        BookingFlow.waitUntil("the update dialog") {
            (main.supportFragmentManager.findFragmentByTag("force") as? ForceUpdateDialog)?.dialog?.isShowing == true
        }
        val fragment = main.supportFragmentManager.findFragmentByTag("force") as ForceUpdateDialog
        val window = fragment.dialog!!.window!!.decorView
        assertEquals("Update required", window.findViewById<TextView>(R.id.tv_block_theme).text.toString())
        assertEquals(context.getString(R.string.update_now), window.findViewById<TextView>(R.id.tv_update).text.toString())
        // A non-cancelable dialog cannot be dismissed by back press or an outside touch.
        assertFalse(fragment.isCancelable)
        screenshot(window, "force-update-dialog")
    }

    private fun screenshot(root: View, name: String) {
        // coerceAtLeast(1) keeps createBitmap from rejecting a zero size when the view has not
        // been laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
