package ru.belrolia.iwayapp

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.prefs.AppPreferences
import app.profile.ChangeProfileFragment
import backend.BackendServer
import com.google.android.material.textfield.TextInputEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import profile.ProfileSettingsFragment
import reportbug.ReportBugFragment
import ru.belrolia.iwayapp.BookingFlow.clickCompose
import ru.belrolia.iwayapp.BookingFlow.composeNodes
import ru.belrolia.iwayapp.BookingFlow.fragmentName
import ru.belrolia.iwayapp.BookingFlow.waitUntil
import ru.belrolia.iwayapp.TabsFlow.screenshot
import ru.belrolia.iwayapp.TabsFlow.showTab
import ru.belrolia.iwayapp.TabsFlow.startSignedIn
import ru.belrolia.iwayapp.ui.modules.login.LoginActivity
import ru.belrolia.iwayapp.ui.modules.main.MainActivity
import ru.belrolia.iwayapp.ui.modules.main.MainFragment

/**
 * The profile tab shows the signed-in person, switches notifications, changes the name and
 * email at the back end, sends a bug report and logs out to the login.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stop()

    /** Signs in as Anna (the name and email the login stores) and opens the profile tab. */
    private fun openProfile(): MainActivity {
        val client = server.state.clientFor("+79161234567").apply { name = "Anna"; email = "anna@example.com" }
        val main = startSignedIn(server)
        AppPreferences.accessors.setPersonName(client.name!!)
        AppPreferences.accessors.setEmail(client.email!!)
        showTab<ProfileSettingsFragment>(main, R.id.menu)
        return main
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    @Config(qualifiers = "h720dp") // a phone's height, so the picture reaches the version line
    fun settingsShowThePersonSwitchNotificationsAndChangeTheName() {
        val main = openProfile()
        waitUntil("the person") { main.text(R.id.personField).contains("Anna") }
        assertTrue(main.text(R.id.personField), main.text(R.id.personField).contains("anna@example.com"))
        // The version name and build the manifest gives.
        assertEquals("Version 2.2.5(141)", main.text(R.id.aboutText))
        screenshot(main, "profile-tab")

        // Notifications are on; switching them off is stored for the push handling.
        val switch = main.findViewById<SwitchCompat>(R.id.switchView)
        assertTrue(switch.isChecked)
        switch.performClick()
        assertFalse(switch.isChecked)
        assertTrue(AppPreferences.accessors.notificationsShowPreviews)

        // The person row opens the name and email form, whose save reaches the back end.
        main.findViewById<View>(R.id.personClick).performClick()
        waitUntil("the change profile form") { main.fragmentName() == ChangeProfileFragment::class.java.name &&
            main.findViewById<TextInputEditText>(R.id.name)?.text.toString() == "Anna" }
        main.findViewById<TextInputEditText>(R.id.name).setText("Anna Petrova")
        main.findViewById<TextInputEditText>(R.id.email).setText("anna.petrova@example.com")
        waitUntil("save enabled") { main.findViewById<View>(R.id.saveButton).isEnabled }
        screenshot(main, "change-profile")
        main.findViewById<View>(R.id.saveButton).performClick()
        waitUntil("the profile tab again") { main.fragmentName() == MainFragment::class.java.name &&
            main.findViewById<TextView>(R.id.personField)?.text?.contains("Anna Petrova") == true }
        val client = server.state.clientFor("+79161234567")
        assertEquals("Anna Petrova", client.name)
        assertEquals("anna.petrova@example.com", client.email)
    }

    @Test
    fun reportBugReachesTheBackEnd() {
        val main = openProfile()
        main.findViewById<View>(R.id.reportBugButton).performClick()
        waitUntil("the report form") { main.fragmentName() == ReportBugFragment::class.java.name }
        val root = main.window.decorView
        clickCompose(root, main.getString(R.string.report_bug_rides_item_text))
        waitUntil("the message field") { editable(root) != null }
        editable(root)!!.invoke(AnnotatedString("The map does not load"))
        screenshot(main, "report-bug")
        clickCompose(root, main.getString(R.string.report_bug_text_send_button))
        waitUntil("the report at the back end") { server.state.bugReports.isNotEmpty() }
        val report = server.state.bugReports.single()
        assertEquals("The map does not load", report["body"])
        assertEquals(main.getString(R.string.report_bug_rides_item_text), report["category"])
        waitUntil("the thanks") { composeNodes(root, main.getString(R.string.report_bug_successfully_back_menu)).isNotEmpty() }
    }

    /** The text field's set-text action, once the report form shows it. */
    private fun editable(root: View) = composeNodes(root, "").firstOrNull { it.config.contains(SemanticsActions.SetText) }
        ?.config?.get(SemanticsActions.SetText)?.action

    @Test
    fun logoutReturnsToTheLogin() {
        // The push SDK, which logs out first, keeps its settings in the device's key store.
        FakeAndroidKeyStore.install()
        val main = openProfile()
        main.findViewById<View>(R.id.logoutButton).performClick()
        waitUntil("the login") { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals("", AppPreferences.accessors.getPhoneNumber())
    }
}
