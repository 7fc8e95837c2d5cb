package ru.belrolia.iwayapp

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsOwner
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.book.login.BookLoginFragment
import app.prefs.AppPreferences
import backend.BackendServer
import backend.State
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import booking.passengers.PassengerFragment
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.belrolia.iwayapp.ui.modules.booktransfer.find.BookFindFragment
import ru.belrolia.iwayapp.ui.modules.login.LoginActivity
import ru.belrolia.iwayapp.ui.modules.main.MainActivity

/**
 * The booking search as a user reaches and fills it: a stored phone login at the back-end
 * stand-in (as the code screen stores it), MainActivity started as the login starts it, and the
 * address step driven through its fields, suggestions, pickers and car list.
 */
object BookingFlow {
    /** Runs the main looper (and its frames) until [done] holds, while the app's background threads answer. */
    fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** A partner's booking, made and approved at the stand-in over HTTP, as the booking flow makes it. */
    class Booked(val userId: String, val order: JsonObject, val pickup: LocalDateTime)

    /**
     * Signs the partner in (the app's own login service) and books Sheremetyevo - Red Square, with a
     * stop at Tverskaya Street 7, three days ahead over HTTP, approved as a bill booking is.
     */
    fun partnerBooking(server: BackendServer): Booked {
        val app = RuntimeEnvironment.getApplication() as IwayApplication
        app.applicationComponent.loginService.resetPassword("partner@example.com", "partner123").blockingGet()
        val userId = app.applicationComponent.loginSettingsDao.all.single().userId!!
        fun book(path: String, body: okhttp3.RequestBody? = null): JsonObject {
            val request = Request.Builder().url(server.baseUrl + path).header("API-Key", server.apiKey)
                .header("Authorization", AppPreferences.accessors.bookToken)
            if (body != null) request.post(body)
            return OkHttpClient().newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        }
        val price = book("v4/prices?user_id=$userId&start_place_point=pl1&finish_place_point=pl5&currency=RUB&lang=en")
            .getAsJsonArray("result")[0].asJsonObject
        val pickup = LocalDateTime.now().plusDays(3).withSecond(0).withNano(0)
        val order = "{\"currency\":\"RUB\",\"lang\":\"en\",\"user_id\":\"$userId\",\"trips\":[{\"price_id\":${price["price_id"].asInt}," +
            "\"start_location\":{\"place_id\":\"pl1\",\"time\":\"${pickup.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))}\"}," +
            "\"finish_location\":{\"place_id\":\"pl5\"},\"additional_locations\":[{\"address\":\"Tverskaya Street 7, Moscow\",\"location\":\"55.758,37.6135\",\"place_id\":\"pl6\"}]," +
            "\"passengers\":[{\"name\":\"Anna\",\"email\":\"anna@example.com\",\"phone\":\"+79990003344\"}]}]}"
        val made = book("v4/orders", order.toRequestBody("application/json".toMediaType()))["result"].asJsonArray[0].asJsonObject
        book("v4/orders/approve/${made["transaction"].asInt}", FormBody.Builder().add("lang", "en").build())
        return Booked(userId, made, pickup)
    }

    fun FragmentActivity.fragmentName() =
        supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.javaClass?.name

    /** Signs the phone's client in at the stand-in and stores the tokens and profile as a login does. */
    fun login(server: BackendServer, phone: String = "+79161234567") {
        val client = server.state.clientFor(phone)
        val session = State.Session(client.id, "at-test-${client.id}", "rt-test-${client.id}", State.now().plusDays(1))
        server.state.sessions.add(session)
        val app = RuntimeEnvironment.getApplication() as IwayApplication
        app.applicationComponent.getConfig().setAccountToken(session.access)
        app.applicationComponent.getConfig().setApiKey(session.refresh)
        AppPreferences.setCurrentUser(true)
        AppPreferences.setPhoneNumber(phone)
        AppPreferences.personId = client.id
    }

    /** Logs in and opens the main screen, which shows the booking search first. */
    fun openBookingSearch(server: BackendServer): MainActivity {
        login(server)
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().get()
        waitUntil("the booking search") { main.fragmentName() == BookFindFragment::class.java.name }
        waitUntil("the address step") { main.findViewById<View>(R.id.fromAddressLayout)?.isShown == true }
        return main
    }

    /** Signs the partner in on the partner login screen and opens the main screen; the corporate options come with its settings. */
    fun openPartnerBookingSearch(): MainActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val fragments = login.get().supportFragmentManager
        fragments.beginTransaction().replace(R.id.fragmentContainer, BookLoginFragment.newInstance("")).commitNow()
        login.get().findViewById<EditText>(R.id.emailTV).setText("partner@example.com")
        login.get().findViewById<EditText>(R.id.passwordTV).setText("partner123")
        shadowOf(Looper.getMainLooper()).idle()
        login.get().findViewById<View>(R.id.loginButton).performClick()
        waitUntil("the partner signed in") { fragments.findFragmentById(R.id.fragmentContainer) !is BookLoginFragment }
        // As on a device, the login screen pauses (and leaves the router) before the main screen starts.
        login.pause()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(RuntimeEnvironment.getApplication()))
            .setup().get()
        waitUntil("the booking search") { main.fragmentName() == BookFindFragment::class.java.name }
        waitUntil("the address step") { main.findViewById<View>(R.id.fromAddressLayout)?.isShown == true }
        return main
    }

    /**
     * With the phone's client signed in, signs the partner in, fills the route, car ([car] in the
     * list), a child with a seat, date and time, the passenger whom the corporate booker books
     * for, and the internal number that its bookings require, and waits for the pay buttons.
     */
    fun partnerAtThePaymentStep(server: BackendServer, car: Int = 0): MainActivity {
        login(server)
        val main = openPartnerBookingSearch()
        pickRoute(main)
        main.findViewById<RecyclerView>(R.id.carRecycler).getChildAt(car).performClick()
        // A child, with a paid seat.
        waitUntil("the passengers step") { main.findViewById<View>(R.id.countTextAdults).isShown }
        main.findViewById<View>(R.id.addCircleImageChildren).performClick()
        main.findViewById<View>(R.id.addCircleImageSeat).performClick()
        pickDateAndTime(main)
        addPassenger(main, "Anna Smith", "anna@example.com", "+79161234599")
        main.findViewById<EditText>(R.id.internalText).setText("PO-7")
        waitUntil("the payment step") { main.findViewById<View>(R.id.buttonPayBill).isShown }
        return main
    }

    /**
     * Taps the passengers step's empty row (for someone else, or the account user's own row when
     * [own]) and saves a passenger in the dialog it opens.
     */
    fun addPassenger(main: MainActivity, name: String, email: String, phone: String, own: Boolean = false) {
        val step = (main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as BookFindFragment)
            .childFragmentManager.findFragmentByTag("PASSENGER") as PassengerFragment
        val passengers = main.findViewById<RecyclerView>(R.id.passengerRecycler)
        fun emptyRow() = (0 until passengers.childCount).map { passengers.getChildAt(it) }
            .firstOrNull { it.findViewById<View>(R.id.emptyName) != null && (it.findViewById<View>(R.id.emptyEmail) != null) == own }
        waitUntil("the empty passenger row") { emptyRow() != null }
        emptyRow()!!.findViewById<View>(R.id.emptyName)
            .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = (step.childFragmentManager.fragments.last() as DialogFragment).requireView()
        sheet.findViewById<EditText>(R.id.nameTV).setText(name)
        sheet.findViewById<EditText>(R.id.emailTV).setText(email)
        sheet.findViewById<EditText>(R.id.phoneTV).setText(phone)
        shadowOf(Looper.getMainLooper()).idle()
        sheet.findViewById<View>(R.id.passengerSave).performClick()
    }

    /** Types [query] into an address field and taps the first suggestion. */
    fun pickAddress(main: MainActivity, field: Int, query: String) {
        val edit = main.findViewById<View>(field).findViewById<EditText>(R.id.addressEdit)
        edit.requestFocus()
        edit.setText(query)
        val list = main.findViewById<RecyclerView>(R.id.fetchListItem)
        // The list may still show the rows of an earlier search until the new ones arrive.
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
            it.findViewById<TextView>(R.id.hintMainAddressTV).text.startsWith(query)
        }
        waitUntil("a suggestion for $query") { row() != null }
        row()!!.performClick()
    }

    /** Picks the start and finish address and waits for the car classes with their prices. */
    fun pickRoute(main: MainActivity, from: String = "Red Square", to: String = "Tverskaya") {
        pickAddress(main, R.id.fromAddressLayout, from)
        pickAddress(main, R.id.toAddressLayout, to)
        val cars = main.findViewById<RecyclerView>(R.id.carRecycler)
        waitUntil("the car prices") { cars.isShown && cars.childCount > 0 }
    }

    /** Adds a stop through the booking search's add-stop button and the route sheet it opens. */
    fun addStop(main: MainActivity, query: String) {
        val add = main.findViewById<View>(R.id.buttonAddAddress)
        assertTrue("the add-stop button shown", add.isShown)
        add.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val routeSheet = ShadowDialog.getLatestDialog().window!!.decorView
        clickCompose(routeSheet, main.getString(R.string.add_stop))
        val search = ShadowDialog.getLatestDialog()
        search.findViewById<EditText>(R.id.address).setText(query)
        val found = search.findViewById<RecyclerView>(R.id.findList)
        waitUntil("the stop's suggestion") { found.childCount > 0 }
        found.getChildAt(0).performClick()
        waitUntil("the stop in the route sheet") { composeNodes(routeSheet, query).isNotEmpty() }
        clickCompose(routeSheet, main.getString(R.string.successfully_done))
        val stops = main.findViewById<RecyclerView>(R.id.dopRecycler)
        waitUntil("the stop on the booking search") { stops.childCount > 0 }
    }

    /** The Compose nodes under [root] (a view holding Compose content) whose text contains [text]. */
    fun composeNodes(root: View, text: String): List<SemanticsNode> {
        val owners = mutableListOf<View>()
        fun collect(view: View) {
            if (view.javaClass.name == "androidx.compose.ui.platform.AndroidComposeView") owners += view
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        return owners.flatMap { owner ->
            // The semantics tree that accessibility services and Compose tests read.
            val semantics = owner.javaClass.getMethod("getSemanticsOwner").invoke(owner) as SemanticsOwner
            walk(semantics.unmergedRootSemanticsNode)
        }.filter { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains(text) } ||
                node.config.getOrNull(SemanticsProperties.EditableText)?.text?.contains(text) == true
        }
    }

    /** Taps the first clickable Compose node under [root] that shows [text] (or holds it). */
    fun clickCompose(root: View, text: String) {
        fun clickable(node: SemanticsNode?): SemanticsNode? = when {
            node == null -> null
            node.config.contains(SemanticsActions.OnClick) -> node
            else -> clickable(node.parent)
        }
        waitUntil("$text on screen") { composeNodes(root, text).any { clickable(it) != null } }
        clickable(composeNodes(root, text).first { clickable(it) != null })!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /**
     * Picks the ride's date ([daysAhead] from today) and time in the pickers the date and time
     * fields open (the pickup's, or the [date] and [time] fields given, such as the flight's).
     */
    fun pickDateAndTime(main: MainActivity, daysAhead: Int = 2, hour: Int = 10, minute: Int = 30,
                        date: Int = R.id.fromOtherDate, time: Int = R.id.fromOtherTime) {
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, daysAhead) }
        main.findViewById<View>(R.id.mainRideFields).findViewById<View>(date).performClick()
        val datePicker = ShadowDialog.getLatestDialog() as DatePickerDialog
        datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        main.findViewById<View>(R.id.mainRideFields).findViewById<View>(time).performClick()
        val timePicker = ShadowDialog.getLatestDialog() as TimePickerDialog
        timePicker.updateTime(hour, minute)
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}
