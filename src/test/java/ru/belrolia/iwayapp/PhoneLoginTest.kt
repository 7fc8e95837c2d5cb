package ru.belrolia.iwayapp

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import ru.belrolia.iwayapp.ui.modules.booktransfer.find.BookFindFragment
import ru.belrolia.iwayapp.ui.modules.login.LoginActivity
import ru.belrolia.iwayapp.ui.modules.main.MainActivity

/**
 * The phone login. The phone entry sends the number, the code screen takes the SMS code
 * that the back-end stand-in issued (a wrong one is refused) or the same code pushed to the app,
 * and the main screen opens on its first screen, the booking search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadow::class])
class PhoneLoginTest {
    private val server = BackendServer().start()

    @After
    fun stop() {
        server.stop()
        RxJavaPlugins.reset()
    }

    /** Runs the main looper until [done] holds, while the app's background threads answer. */
    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }

    private fun FragmentActivity.fragmentName() =
        supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.javaClass?.name

    /** Sends the phone number from the phone entry and waits for the code screen and the stand-in's code. */
    private fun openCodeScreen(): ActivityController<LoginActivity> {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val activity = login.get()
        waitUntil("the phone entry") { activity.fragmentName() == "app.phoneinput.PhoneInputFragment" }
        activity.findViewById<EditText>(R.id.phoneNumber).setText("+7 916 123-45-67")
        val send = activity.findViewById<View>(R.id.sendSmsButton)
        waitUntil("the send button") { send.isEnabled }
        send.performClick()
        waitUntil("the code screen") { activity.fragmentName() == "app.auth.code.InputCodeFragment" }
        waitUntil("the SMS code") { server.state.codes.isNotEmpty() }
        return login
    }

    @Test
    fun phoneAndSmsCodeOpenTheMainScreen() {
        server.pushCodes = false
        val login = openCodeScreen()
        val activity = login.get()
        val code = server.state.codes.values.single().code
        val codeField = activity.findViewById<EditText>(R.id.code)
        codeField.setText(code.map { if (it == '9') '0' else it + 1 }.joinToString(""))
        waitUntil("the wrong code refused") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the code field cleared") { codeField.text.isEmpty() }
        assertEquals("app.auth.code.InputCodeFragment", activity.fragmentName())
        codeField.setText(code)
        waitUntil("the main screen") {
            shadowOf(activity).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name
        }
        // As on a device, the login screen pauses (and leaves the router) before the main screen starts.
        login.pause()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitUntil("the booking search") { main.fragmentName() == BookFindFragment::class.java.name }
    }

    @Test
    fun theCountdownEndsInAResendThatIssuesANewCode() {
        server.pushCodes = false
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // The clock moves on a background thread, where the interval ticks on a device.
        fun tick(seconds: Long) = thread { clock.advanceTimeBy(seconds, TimeUnit.SECONDS) }.join()
        val activity = openCodeScreen().get()
        val first = server.state.codes.values.single()
        val seconds = activity.findViewById<TextView>(R.id.labelSeconds)
        val countdown = activity.getString(R.string.second_count)
        waitUntil("the countdown") {
            tick(1)
            seconds.isShown && seconds.text.startsWith(countdown)
        }
        tick(120)
        val resend = activity.findViewById<View>(R.id.sendAgainBtn)
        waitUntil("the resend button") { resend.isShown }
        resend.performClick()
        waitUntil("a new code") { server.state.codes.values.singleOrNull().let { it != null && it !== first } }
    }

    @Test
    fun aPushedCodeFillsTheFieldAndLogsIn() {
        val activity = openCodeScreen().get()
        val code = server.state.codes.values.single().code
        // The stand-in sends the code to the app's FCM token; the app's push service takes it from there.
        waitUntil("the pushed code in the field") { activity.findViewById<EditText>(R.id.code).text.toString() == code }
        waitUntil("the main screen") {
            shadowOf(activity).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name
        }
    }
}
