package ru.belrolia.iwayapp

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.navigation.ScreenNavigator
import backend.BackendServer
import backend.State
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.Locale
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.belrolia.iwayapp.BookingFlow.fragmentName
import ru.belrolia.iwayapp.BookingFlow.waitUntil
import ru.belrolia.iwayapp.ui.modules.login.LoginActivity
import trips.history.HistoryTripsFragment

/**
 * The app's own background work: the broadcast receivers the system calls (the SMS
 * Retriever's code, a changed device language) and the periodic trip history update.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesShadow::class, SmsRetrieverShadow::class])
class BackgroundWorkTest {
    private val server = BackendServer().start()

    @After
    fun stop() {
        server.stop()
        System.clearProperty("remoteconfig.timer_update_history_list_trips")
        Locale.setDefault(Locale.ENGLISH)
    }

    /** MySMSBroadcastReceiver: the SMS that Play services retrieves fills the code screen's field with its code. */
    @Test
    fun aRetrievedSmsFillsTheCode() {
        server.pushCodes = false
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        waitUntil("the phone entry") { activity.fragmentName() == "app.phoneinput.PhoneInputFragment" }
        activity.findViewById<EditText>(R.id.phoneNumber).setText("+7 916 123-45-67")
        val send = activity.findViewById<View>(R.id.sendSmsButton)
        waitUntil("the send button") { send.isEnabled }
        send.performClick()
        waitUntil("the code screen") { activity.fragmentName() == "app.auth.code.InputCodeFragment" }
        waitUntil("the SMS code") { server.state.codes.isNotEmpty() }
        val code = server.state.codes.values.single().code

        activity.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(Bundle().apply {
            putParcelable(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            putString(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your code: $code. AbCdEfGhIjK")
        }))
        waitUntil("the code in the field") { activity.findViewById<EditText>(R.id.code).text.toString() == code }
    }

    /** LocaleChangedReceiver: a new device language is sent to the back end as the client's language. */
    @Test
    fun aChangedLanguageReachesTheBackEnd() {
        TripFlow.openMain(server)
        val client = server.state.clientFor(TripFlow.PHONE)

        for (language in listOf("ru", "en")) {
            client.lang = "-"
            Locale.setDefault(Locale(language))
            systemBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
            waitUntil("the language $language at the back end") { client.lang == language }
        }
    }

    /**
     * Delivers [intent] as the platform does to the receivers that the app registered: each gets
     * the context it was registered on, the application (Robolectric hands them its ContextImpl).
     */
    private fun systemBroadcast(intent: Intent) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).registeredReceivers.filter { it.intentFilter.matchAction(intent.action) }
            .forEach { it.broadcastReceiver.onReceive(app, intent) }
    }

    /** HistoryUpdateScheduler: while the history is open, a trip that has since ended appears at the next update. */
    @Test
    fun theOpenHistoryTakesInATripThatEnded() {
        // The console's period of the history update, in seconds (the app takes 5 to 3600).
        System.setProperty("remoteconfig.timer_update_history_list_trips", "5")
        TripFlow.ride(server, State.now().minusDays(2), from = 1, to = 5)
        val main = TripFlow.openMain(server).get()
        TripFlow.navigate(ScreenNavigator.historyScreen())
        waitUntil("the history screen") { main.fragmentName() == HistoryTripsFragment::class.java.name }
        val list = main.findViewById<RecyclerView>(R.id.tripList)
        waitUntil("the finished trip in the list") { TripFlow.texts(list).any { it.contains("Sheremetyevo Airport") } }

        TripFlow.ride(server, State.now().minusDays(1), from = 7, to = 9)
        waitUntil("the trip that ended since") { TripFlow.texts(list).any { it.contains("Pulkovo Airport") } }
    }
}
