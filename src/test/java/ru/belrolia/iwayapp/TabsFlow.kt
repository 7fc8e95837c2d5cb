package ru.belrolia.iwayapp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.Fragment
import backend.BackendServer
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.belrolia.iwayapp.BookingFlow.fragmentName
import ru.belrolia.iwayapp.BookingFlow.login
import ru.belrolia.iwayapp.BookingFlow.waitUntil
import ru.belrolia.iwayapp.ui.modules.main.MainActivity

/**
 * The main screen's tabs (notifications, support, profile) as a signed-in user reaches them:
 * MainActivity started with a stored login, then the fragment the main screen's bottom menu creates
 * for the tab shown in the activity's screen container (the main screen's own layout does not yet
 * hold its bottom menu items).
 */
object TabsFlow {
    /** Logs in at the stand-in and starts the main screen as the login does. */
    fun startSignedIn(server: BackendServer): MainActivity {
        login(server)
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().get()
        waitUntil("the main screen") { main.fragmentName() != null }
        return main
    }

    /** Shows [tab] (the fragment the bottom menu item creates) in the activity's screen container. */
    fun showTab(main: MainActivity, tab: Fragment) {
        main.supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, tab).commit()
        waitUntil("the tab ${tab.javaClass.simpleName}") { tab.isResumed && tab.view != null }
    }

    /** Saves a picture of the activity's window to target/[name].png. */
    fun screenshot(main: MainActivity, name: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
