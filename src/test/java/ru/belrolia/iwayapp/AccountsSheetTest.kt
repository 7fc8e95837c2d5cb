/*
 * Drives the app's MainActivity under Robolectric against an in-process back end. It opens the
 * booking search, adds a partner account through the login screen, then switches between personal
 * and partner accounts through the sheet. After each step it checks the rows, the profile button's
 * name and the push setting. Native graphics mode lets the sheet be drawn into a PNG.
 */
package ru.belrolia.iwayapp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.book.login.BookLoginFragment
import backend.BackendServer
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.belrolia.iwayapp.BookingFlow.fragmentName
import ru.belrolia.iwayapp.BookingFlow.waitUntil
import ru.belrolia.iwayapp.ui.modules.booktransfer.find.BookFindFragment
import ru.belrolia.iwayapp.ui.modules.main.MainActivity
import ui.accounts.AccountsDialog

/**
 * The accounts sheet of the booking search. Adding an account opens the partner login;
 * once signed in, the sheet lists the phone user's personal account and the partner's, and picking
 * one makes it the account the app books for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadow::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountsSheetTest {
    private val server = BackendServer().start()

    @After
    fun stop() {
        server.stop()
        // Clears any RxJava hooks set during the test so they do not carry into the next one.
        RxJavaPlugins.reset()
    }

    /**
     * Read fresh on each use, so every assert sees the current configuration.
     */
    private val settings get() = (RuntimeEnvironment.getApplication() as IwayApplication).applicationComponent.getConfig()

    /**
     * Looks for the sheet among the child fragments of the fragment in fragmentContainer; null
     * when no sheet is attached.
     */
    private fun MainActivity.sheet() = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        ?.childFragmentManager?.fragments?.filterIsInstance<AccountsDialog>()?.firstOrNull()

    private fun MainActivity.openSheet(): View {
        // Also waits for any previous sheet to be gone, so the click does not land while one is
        // still closing.
        waitUntil("the booking search") { fragmentName() == BookFindFragment::class.java.name && sheet() == null }
        findViewById<View>(R.id.switchAccountButton).performClick()
        waitUntil("the accounts sheet") { sheet()?.dialog?.isShowing == true }
        // The sheet's views live in the dialog's own window, not in the activity's hierarchy.
        return sheet()!!.dialog!!.window!!.decorView
    }

    private fun MainActivity.accountName() = findViewById<TextView>(R.id.buttonProfile).text.toString()

    /**
     * Only rows laid out as RecyclerView children count; a child without a radio button is
     * skipped.
     */
    private fun View.accountRows(): List<RadioButton> {
        val list = findViewById<RecyclerView>(R.id.accountList)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById(R.id.radioButton) }
    }

    @Test
    fun addAnAccountAndSwitchBetweenAccounts() {
        val main = BookingFlow.openBookingSearch(server)

        // Adding an account opens the partner login in place of the sheet.
        main.openSheet().findViewById<View>(R.id.buttonAddAccount).performClick()
        // The partner login replaces the sheet, so no sheet remains.
        waitUntil("the partner login") { main.fragmentName() == BookLoginFragment::class.java.name }
        assertTrue(main.sheet() == null)
        main.findViewById<EditText>(R.id.emailTV).setText("partner@example.com")
        main.findViewById<EditText>(R.id.passwordTV).setText("partner123")
        // The button is enabled only once both fields are filled, so the test waits before
        // clicking.
        waitUntil("the sign-in button enabled") { main.findViewById<View>(R.id.loginButton).isEnabled }
        main.findViewById<View>(R.id.loginButton).performClick()
        waitUntil("back on the booking search") { main.fragmentName() == BookFindFragment::class.java.name }
        // With the partner account current, push is off.
        assertFalse(settings.isPushEnabled)

        // The sheet lists the personal account and the partner's, the partner's current.
        var sheet = main.openSheet()
        waitUntil("both accounts") { sheet.accountRows().size == 2 }
        screenshot(sheet, "accounts-sheet")
        // The first row is the personal account, the second the partner's.
        val (personal, partner) = sheet.accountRows()
        // The personal label is that string, a space, and the region name.
        assertEquals(main.getString(R.string.personal) + " " + settings.regionName, personal.text.toString())
        assertTrue(partner.isChecked)

        // Picking the personal account makes it current and closes the sheet.
        personal.performClick()
        waitUntil("the sheet closed") { main.sheet() == null }
        // Switching to the personal account turns push on and clears the name from the profile
        // button.
        assertTrue(settings.isPushEnabled)
        waitUntil("the partner's name gone from the booking search") { main.accountName() == "" }

        // Picking the partner again signs its stored login in before it becomes current.
        sheet = main.openSheet()
        waitUntil("both accounts") { sheet.accountRows().size == 2 }
        assertTrue(sheet.accountRows()[0].isChecked)
        // The partner row is picked again; the checks below expect its stored login to sign in,
        // its name to show and push to turn off.
        sheet.accountRows()[1].performClick()
        waitUntil("the sheet closed") { main.sheet() == null }
        waitUntil("the partner's name on the booking search") { main.accountName() == "Partner Booker" }
        assertFalse(settings.isPushEnabled)
    }

    private fun screenshot(sheet: View, name: String) {
        // Width and height are raised to at least 1, because a bitmap of zero size cannot be
        // created.
        val bitmap = Bitmap.createBitmap(sheet.width.coerceAtLeast(1), sheet.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        sheet.draw(Canvas(bitmap))
        // Writes into target relative to the working directory, replacing any earlier file of that
        // name.
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
