package ru.belrolia.iwayapp

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.navigation.ScreenNavigator
import app.resources.StringIds2
import app.rides.MyRidesFragment
import app.selderex.anons.SelderexAnonsDialog
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import ru.belrolia.iwayapp.BookingFlow.fragmentName
import ru.belrolia.iwayapp.BookingFlow.waitUntil
import ru.belrolia.iwayapp.ui.modules.booktransfer.find.BookFindFragment
import ru.belrolia.iwayapp.ui.modules.main.BottomNavigationScreens
import ru.belrolia.iwayapp.ui.modules.main.MainActivity
import ru.belrolia.iwayapp.ui.modules.main.MainFragment
import java.io.File

/**
 * The main screen's shell, reached as the booking success screen's "open rides" reaches
 * it (the app's router opening ScreenNavigator.mainScreens(Rides(0))), with a stored phone login
 * under a Russian locale: the loyalty announcement on start, the 5xx dialog when the server fails,
 * the bottom tabs and profile button, the offline snackbar and the book button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadow::class], qualifiers = "ru")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainShellTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun shellShowsTabsAndErrorsAndBooksAgain() {
        BookingFlow.login(server)
        MainScreen.animationsOff()
        val app = RuntimeEnvironment.getApplication() as IwayApplication
        // The onboarding marks the version it was seen in; the announcement is for such users.
        app.applicationComponent.getConfig().markCurrentVersion()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().get()
        waitUntil("the booking search") { main.fragmentName() == BookFindFragment::class.java.name }

        // No trip awaits a review: the loyalty programme is announced once.
        waitUntil("the loyalty announcement") { main.supportFragmentManager.fragments.any { it is SelderexAnonsDialog } }
        main.supportFragmentManager.fragments.filterIsInstance<SelderexAnonsDialog>().single().dismiss()

        // The server fails the stories request of the main screen: the 5xx dialog shows.
        server.outage("v2/media/stories", 1)
        MainScreen.open(main, BottomNavigationScreens.Rides(0))
        waitUntil("the 5xx dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(error.window!!.decorView).contains(main.getString(StringIds2.alert_title_5xx)))
        error.dismiss()

        // The shell: four tabs with the rides tab open, the profile button, the book button.
        val menu = main.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu
        assertEquals(listOf(R.id.rides, R.id.notification, R.id.support, R.id.menu), (0 until menu.size()).map { menu.getItem(it).itemId })
        assertEquals(R.id.rides, main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
        waitUntil("the rides tab") { main.mainFragment().childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is MyRidesFragment && it.isVisible } }
        assertEquals(main.getString(StringIds2.book_login_login_button), main.findViewById<TextView>(R.id.buttonProfile).text.toString())
        assertTrue(main.findViewById<View>(R.id.orderButton).isShown)
        screenshot(main, "main-shell")

        // Offline: the snackbar says so; back online it goes.
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val online = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.DISCONNECTED))
        main.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        val offline = main.getString(StringIds2.snackbar_internet_disable_first)
        waitUntil("the offline snackbar") { texts(main.window.decorView).any { it.contains(offline) } }
        connectivity.setActiveNetworkInfo(online)
        main.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))

        // The book button goes back to the booking search.
        main.findViewById<View>(R.id.orderButton).performClick()
        waitUntil("the booking search again") { main.fragmentName() == BookFindFragment::class.java.name }
    }

    private fun MainActivity.mainFragment() = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as MainFragment

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        fun screenshot(main: MainActivity, name: String) {
            val root = main.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}

/** The main screen (MainFragment) as the app opens it: through its router, as BookSuccessViewModel's OpenRides does. */
object MainScreen {
    /**
     * Animations off, as on a test device: the banners' Compose spinners (indeterminate, an
     * infinite transition) otherwise keep the main looper's idleFor from ever returning.
     */
    fun animationsOff() {
        val app = RuntimeEnvironment.getApplication()
        android.provider.Settings.Global.putFloat(app.contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    fun open(main: MainActivity, screen: BottomNavigationScreens = BottomNavigationScreens.Rides(0)): MainFragment {
        val app = RuntimeEnvironment.getApplication() as IwayApplication
        val component = app.applicationComponent
        val field = component.javaClass.getDeclaredField("routerProvider").apply { isAccessible = true }
        val router = field.get(component).let { it.javaClass.getMethod("get").apply { isAccessible = true }.invoke(it) } as navigation.Router
        // The device is online: the platform reports its network to the app's connectivity tracker.
        val connectivity = app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(org.robolectric.shadows.ShadowNetwork.newInstance(1)) }
        router.navigate(ScreenNavigator.mainScreens(screen))
        waitUntil("the main screen") { main.fragmentName() == MainFragment::class.java.name }
        return main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as MainFragment
    }
}
