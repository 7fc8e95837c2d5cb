package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.v_2
import app.auth.code.InputCodeFragment
import app.book.login.BookLoginFragment
import app.booksuccess.BookSuccessFragment
import app.creator.PdfViewFragment
import app.factory.BrisaNexFragment
import app.feature.CostCenterFragment
import app.feedback.success.FeedbackSuccessFragment
import app.loyalty.LoyaltiesFragment
import app.brisanex.InfoFragment
import app.phoneinput.PhoneInputFragment
import app.profile.ChangeProfileFragment
import app.transfer.MeetingPointFragment
import app.transfer.TransferDetailsFragment
import booking.BookChangeFragment
import feedback.FeedbackOrigin
import feedback3.TransferDetailsReviewFragment
import trips.history.HistoryTripsFragment as HistoryFragment
import onboarding.OnboardingFragment
import payment2.FailureSelderexPayFragment
import payment2.PaymentFailureFragment
import reels.ReelsFragment
import reportbug.ReportBugFragment
import ru.belrolia.iwayapp.domain.model.book.book.book.ShortOrder
import ru.belrolia.iwayapp.domain.model.driver.Driver
import ru.belrolia.iwayapp.domain.model.transfer.RemoteSelderex
import ru.belrolia.iwayapp.domain.model.trip.Trip
import ru.belrolia.iwayapp.ui.modules.booktransfer.find.BookFindFragment
import ru.belrolia.iwayapp.ui.modules.chat.activities.ChatActivity
import ru.belrolia.iwayapp.ui.modules.chat.activities.MyConversationActivity
import ru.belrolia.iwayapp.ui.modules.login.LoginActivity
import ru.belrolia.iwayapp.ui.modules.main.BottomNavigationScreens
import ru.belrolia.iwayapp.ui.modules.main.MainActivity
import ru.belrolia.iwayapp.ui.modules.main.MainFragment
import ru.belrolia.iwayapp.ui.modules.main.stories.models.StoriesModel
import screens.ActivityScreen
import screens.FragmentScreen

/**
 * Each public method returns a screen whose fragment or intent is built only when the lambda runs.
 * Arguments are captured when the screen is created. Public names do not always match what gets
 * built: offersScreen opens OnboardingFragment, ratingScreen opens PhoneInputFragment and
 * chatScreen opens PaymentFailureFragment, so check the private builder before relying on a name.
 * The fragmentFactory argument is accepted by every builder but never used.
 */
object ScreenNavigator {

    val instance: ScreenNavigator get() = this

    fun offersScreen(): FragmentScreen =
        FragmentScreen { fragmentFactory -> offersFragment(fragmentFactory) }

    fun uriScreen(uri: Uri): FragmentScreen =
        FragmentScreen { fragmentFactory -> uriFragment(uri, fragmentFactory) }

    fun orderScreen(
        userId: String,
        order: ShortOrder
    ): FragmentScreen =
        FragmentScreen { fragmentFactory -> orderFragment(userId, order, fragmentFactory) }

    /**
     * This screen and pairScreen are the only ones here that set clearContainer. Every other
     * screen leaves it at the FragmentScreen default.
     */
    fun listScreen(
        items: List<StoriesModel>,
        id: Int
    ): FragmentScreen = FragmentScreen(clearContainer = false) { fragmentFactory ->
        listFragment(items, id, fragmentFactory)
    }

    fun selderexScreen(
        id: Int = 0,
        remoteSelderex: RemoteSelderex,
    ): FragmentScreen =
        FragmentScreen { fragmentFactory -> selderexFragment(id, remoteSelderex, fragmentFactory) }

    fun emptyScreen(): FragmentScreen =
        FragmentScreen { fragmentFactory -> emptyFragment(fragmentFactory) }

    fun sendSms(phone: String): ActivityScreen = ActivityScreen { smsIntent(phone, it) }

    fun byIdScreen(clazz: Long): FragmentScreen =
        FragmentScreen { fragmentFactory -> byIdFragment(clazz, fragmentFactory) }

    fun pageScreen(param: Int): FragmentScreen =
        FragmentScreen { fragmentFactory -> pageFragment(param, fragmentFactory) }

    fun supportScreen(): FragmentScreen =
        FragmentScreen { fragmentFactory -> supportFragment(fragmentFactory) }

    fun historyScreen(): FragmentScreen =
        FragmentScreen { fragmentFactory -> historyFragment(fragmentFactory) }

    fun chatScreen(userId: String): FragmentScreen =
        FragmentScreen { fragmentFactory -> chatFragment(userId, fragmentFactory) }

    /**
     * data and param feed TransferDetailsFragment, followed by source and origin as two positional
     * Booleans. Swapping those two at a call site still compiles.
     */
    fun routeScreen(
        data: Long,
        param: Int,
        source: Boolean = false,
        origin: Boolean = false
    ): FragmentScreen =
        FragmentScreen { fragmentFactory ->
            routeFragment(data, param, source, origin, fragmentFactory)
        }

    fun bookFindScreen(openStrategy: BookFindFragment.Companion.OpenStrategy = BookFindFragment.Companion.OpenStrategy.Default): FragmentScreen =
        FragmentScreen { fragmentFactory -> bookFindFragment(openStrategy, fragmentFactory) }

    /**
     * With the defaults, the review screen opens with rating 0f and FeedbackOrigin.FROM_MAIN as
     * its origin.
     */
    fun openTrip(
        trip: Trip,
        rating: Float = 0f,
        direction: FeedbackOrigin = FeedbackOrigin.FROM_MAIN
    ): FragmentScreen =
        FragmentScreen { fragmentFactory ->
            tripDetailsFragment(
                trip,
                rating,
                direction,
                fragmentFactory
            )
        }

    fun loginScreen(login: String = ""): FragmentScreen =
        FragmentScreen { fragmentFactory -> userFragment(login, fragmentFactory) }

    /**
     * origin only sets clearContainer and is not passed to the fragment. It defaults to true.
     */
    fun pairScreen(
        userId: String,
        url: String,
        origin: Boolean = true
    ): FragmentScreen =
        FragmentScreen(clearContainer = origin) { fragmentFactory ->
            pairFragment(userId, url, fragmentFactory)
        }

    fun searchScreen(userId: String): FragmentScreen =
        FragmentScreen { fragmentFactory -> searchFragment(userId, fragmentFactory) }

    fun infoScreen(type: String): FragmentScreen =
        FragmentScreen { fragmentFactory -> infoFragment(type, fragmentFactory) }

    fun mainScreens(screensArgs: BottomNavigationScreens = BottomNavigationScreens.None): FragmentScreen =
        FragmentScreen { fragmentFactory -> screensFragment(screensArgs, fragmentFactory) }

    /**
     * Either a non-empty url or a valid string resource id is required. The url wins whenever it
     * is non-empty.
     */
    fun openLink(
        url: String = "",
        urlResId: Int = -1
    ): ActivityScreen = ActivityScreen { context -> viewIntent(url, urlResId, context) }

    fun openChat(
        trip: Trip,
        driver: Driver
    ): ActivityScreen = ActivityScreen { context -> chatIntent(trip, driver, context) }

    /**
     * currentUserId is passed to MyConversationActivity as the fourth argument, after the driver.
     */
    fun openConversation(
        trip: Trip,
        driver: Driver,
        currentUserId: String
    ): ActivityScreen =
        ActivityScreen { context -> conversationIntent(trip, driver, currentUserId, context) }

    fun dialPhone(phone: String): ActivityScreen = ActivityScreen { dialIntent(phone, it) }

    fun feedbackScreen(
        showDriverBanBanner: Boolean,
        feedbackSuccessDirection: FeedbackOrigin
    ): FragmentScreen = FragmentScreen { fragmentFactory ->
        feedbackFragment(showDriverBanBanner, feedbackSuccessDirection, fragmentFactory)
    }

    fun phoneScreen(
        phone: String,
        showTopBar: Boolean
    ): FragmentScreen = FragmentScreen { fragmentFactory ->
        phoneFragment(phone, showTopBar, fragmentFactory)
    }

    fun ratingScreen(): FragmentScreen =
        FragmentScreen { fragmentFactory -> ratingFragment(fragmentFactory) }

    fun openLogin(): ActivityScreen = ActivityScreen { loginIntent(it) }

    fun openMain(): ActivityScreen = ActivityScreen { mainIntent(it) }

    fun meetingScreen(
        meetingPoint: String,
        trip: Long
    ): FragmentScreen = FragmentScreen { fragmentFactory ->
        meetingFragment(meetingPoint, trip, fragmentFactory)
    }

    private fun offersFragment(fragmentFactory: v_2) = OnboardingFragment.newInstance()

    private fun uriFragment(text: Uri, fragmentFactory: v_2) = PdfViewFragment.newInstance(text)

    private fun orderFragment(data: String, value: ShortOrder, fragmentFactory: v_2) =
        FailureSelderexPayFragment.newInstance(data, value)

    private fun listFragment(clazz: List<StoriesModel>, id: Int, fragmentFactory: v_2) =
        ReelsFragment.newInstance(clazz, id)

    private fun selderexFragment(
        id: Int,
        data: RemoteSelderex,
        fragmentFactory: v_2
    ) = LoyaltiesFragment.newInstance(id, data)

    private fun emptyFragment(fragmentFactory: v_2) = ReportBugFragment()

    /**
     * The number is appended to the smsto scheme without encoding. For example, "1234" becomes
     * "smsto:1234", and ACTION_SENDTO hands that URI to a messaging app.
     */
    private fun smsIntent(data: String, context: Context) =
        Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$data"))

    private fun byIdFragment(clazz: Long, fragmentFactory: v_2) =
        BookChangeFragment.newInstance(clazz)

    private fun supportFragment(fragmentFactory: v_2) = ChangeProfileFragment.newInstance()

    private fun pageFragment(param: Int, fragmentFactory: v_2) =
        CostCenterFragment.newInstance(param)

    private fun historyFragment(fragmentFactory: v_2) = HistoryFragment.newInstance()

    private fun chatFragment(msg: String, fragmentFactory: v_2) =
        PaymentFailureFragment.newInstance(msg)

    private fun routeFragment(
        data: Long,
        param: Int,
        source: Boolean,
        origin: Boolean,
        fragmentFactory: v_2,
    ) = TransferDetailsFragment.newInstance(data, param, source, origin)

    private fun bookFindFragment(
        openStrategy: BookFindFragment.Companion.OpenStrategy,
        fragmentFactory: v_2
    ) = BookFindFragment.newInstance(openStrategy)

    private fun tripDetailsFragment(
        trip: Trip,
        rating: Float,
        result: FeedbackOrigin,
        fragmentFactory: v_2,
    ) = TransferDetailsReviewFragment.newInstance(trip, rating, result)

    private fun userFragment(id: String, fragmentFactory: v_2) =
        BookLoginFragment.newInstance(id)

    private fun pairFragment(
        id: String,
        clazz: String,
        fragmentFactory: v_2,
    ) = BrisaNexFragment.create(id, clazz)

    private fun searchFragment(id: String, fragmentFactory: v_2) =
        BookSuccessFragment.newInstance(id)

    private fun infoFragment(type: String, fragmentFactory: v_2) =
        InfoFragment.newInstance(type)

    private fun screensFragment(
        screensArgs: BottomNavigationScreens,
        fragmentFactory: v_2,
    ) = MainFragment.createScreen(screensArgs)

    private fun viewIntent(
        url: String,
        urlResId: Int,
        context: Context,
    ) = Intent(Intent.ACTION_VIEW).apply {
        // urlResId is only resolved when url is empty. With both defaults left in place, getString
        // receives -1, which is not a valid resource id.
        data = Uri.parse(if (url.isNotEmpty()) url else context.getString(urlResId))
    }

    private fun chatIntent(trip: Trip, driver: Driver, context: Context) =
        ChatActivity.newIntent(context, trip, driver)

    private fun conversationIntent(trip: Trip, id: Driver, url: String, context: Context) =
        MyConversationActivity.newIntent(context, trip, id, url)

    /**
     * ACTION_DIAL only opens the dialer prefilled with "tel:" plus the number. It does not place
     * the call, so no call permission is involved.
     */
    private fun dialIntent(phone: String, context: Context) =
        Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))

    private fun feedbackFragment(
        showDriverBanBanner: Boolean,
        feedbackResult: FeedbackOrigin,
        fragmentFactory: v_2,
    ) = FeedbackSuccessFragment.newInstance(showDriverBanBanner, feedbackResult)

    private fun phoneFragment(
        phone: String,
        showTopBar: Boolean,
        fragmentFactory: v_2,
    ) = InputCodeFragment.newInstance(phone, showTopBar)

    private fun ratingFragment(fragmentFactory: v_2) = PhoneInputFragment.newInstance()

    /**
     * Both activity screens build their intents through the target activity's launcher, with no
     * extra flags added here.
     */
    private fun loginIntent(context: Context) = LoginActivity.createIntent(context)

    private fun mainIntent(context: Context) = MainActivity.createIntent(context)

    private fun meetingFragment(code: String, trip: Long, fragmentFactory: v_2) =
        MeetingPointFragment.newInstance(code, trip)
}
