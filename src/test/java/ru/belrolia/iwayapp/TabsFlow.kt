package ru.belrolia.iwayapp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.belrolia.iwayapp.BookingFlow.fragmentName
import ru.belrolia.iwayapp.BookingFlow.login
import ru.belrolia.iwayapp.BookingFlow.waitUntil
import ru.belrolia.iwayapp.ui.modules.booktransfer.find.BookFindFragment
import ru.belrolia.iwayapp.ui.modules.main.MainActivity
import ru.belrolia.iwayapp.ui.modules.main.MainFragment

/**
 * The main screen's tabs (notifications, support, profile) as a signed-in user reaches them:
 * MainActivity started with a stored login, the main tabs opened as the booking's "to the rides"
 * opens them, and a tab picked in the bottom menu.
 */
object TabsFlow {
    /** Logs in at the stand-in, starts the main screen as the login does and opens the main tabs. */
    fun startSignedIn(server: BackendServer): MainActivity {
        login(server)
        MainScreen.animationsOff()
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().get()
        waitUntil("the booking search") { main.fragmentName() == BookFindFragment::class.java.name }
        MainScreen.open(main)
        return main
    }

    /**
     * Picks [item] in the bottom menu, once the stories strip has loaded as it has by a user's
     * first tap, and returns the tab it shows on screen.
     */
    inline fun <reified T : Fragment> showTab(main: MainActivity, item: Int): T {
        val shell = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as MainFragment
        waitUntil("the stories strip") { main.findViewById<ViewGroup>(R.id.storiesImagesContainer).childCount > 0 }
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = item
        var tab: T? = null
        waitUntil("the tab ${T::class.java.simpleName} on screen") {
            tab = shell.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isResumed && it.isVisible && it.requireView().isShown }
            tab != null
        }
        return tab!!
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
