/*
 * Starts the app from its launcher intent and follows each activity start that names one of the
 * app's components. Each such activity is built with Robolectric, and the main looper is idled so
 * its startup work runs. When the next intent has no component, or none was started, the loop
 * stops on the last activity built. That activity's shown texts are printed, and its decor view is
 * drawn to target/start-screen.png. The test then asserts that the final screen is LoginActivity
 * and that it shows some text.
 */
package ru.belrolia.iwayapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import java.io.File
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

/**
 * The start command (README): the launcher intent under Robolectric, with the back-end stand-in on
 * the port the app's URLs name. It follows the activities the app itself starts, prints the texts
 * on screen and saves a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherStart {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun launcherOpensTheLoginScreen() {
        val app = RuntimeEnvironment.getApplication()
        // If the package has no launch intent, the loop body never runs and activity stays null.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        // Requests to the system (permissions, other apps) name no component of the app.
        while (intent?.component != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            // setup() takes the activity through create, start, resume and visible. idle() then
            // runs posted tasks, so an activity that starts the next one from a posted callback
            // has done so before the check.
            activity = Robolectric.buildActivity(type, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity returns null when nothing was started; only that first pending
            // intent is followed.
            intent = shadowOf(activity).nextStartedActivity
            // A null intent also ends up here and prints as "null".
            if (intent?.component == null) println("Request to the system: $intent")
        }
        val root = activity!!.window.decorView
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        println("Screen: ${activity.javaClass.name}")
        texts.forEach { println("  text: $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start-screen.png")

        assertEquals("ru.belrolia.iwayapp.ui.modules.login.LoginActivity", activity.javaClass.name)
        assertTrue(texts.isNotEmpty())
    }

    private fun collectTexts(view: View, into: MutableList<String>) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }
}
