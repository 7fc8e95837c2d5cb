/*
 * Backs the profile screen: in onStart it builds a Person from stored preferences and publishes it
 * as a ValueEvent, which the fragment observes through personLiveData. Button and switch actions
 * become router calls, preference writes or logout. Logout runs PushX.logout, clears the database
 * inside a Completable, then clears chat history, settings, tables and trip cache before opening
 * the login screen.
 */
package profile

import androidx.lifecycle.b0_2
import androidx.lifecycle.y_2
import app.api.ChatApi
import app.book.account.TripSearchRepository
import app.navigation.ScreenNavigator
import app.prefs.AppPreferences
import app.prefs.AppSettings
import com.elvevan.android.push_x.PushX
import io.reactivex.Completable
import list.BaseViewModel
import list.ValueEvent
import ru.belrolia.iwayapp.core.local.IwayDatabase
import ru.belrolia.iwayapp.domain.model.Person
import timber.log.Timber
import ya.m_2

class ProfileSettingsViewModel constructor(
  private val preferences: AppSettings,
  private val router: m_2,
  private val database: IwayDatabase,
  private val chatRepository: ChatApi,
  private val tripInteractor: TripSearchRepository
) : BaseViewModel() {
  /**
   * Private source filled in onStart; the fragment only sees it through personLiveData.
   */
  private val personData = b0_2<ValueEvent<Person>>()
  val personLiveData: y_2<ValueEvent<Person>> = personData

  fun onFeedbackClick() {
    router.f(ScreenNavigator.supportScreen())
  }

  fun setNotificationsEnabled(enabled: Boolean) {
    // The enabled value is stored in the not-show-previews setting; the fragment reads that
    // setting back inverted.
    AppPreferences.accessors.setNotificationsNotShowPreviews(enabled)
  }

  private fun clearDatabase() {
    database.clearAllTables()
  }

  private fun finishLogout() {
    chatRepository.clearHistory()
    preferences.resetSettings()
    database.clearAllTables()
    tripInteractor.clearCache()
    router.h(ScreenNavigator.openLogin())
  }

  private fun logLogoutError(it: Throwable) = Timber.d(it)

  /**
   * finishLogout is the block passed next to the error logger, so it clears the tables a second
   * time along with the other stores.
   */
  fun logout() {
    PushX.logout()

    val completable = Completable.fromAction { clearDatabase() }
      .subscribeOn(oo.a_2.a())
      .observeOn(qn.a_2.a())

    no.a_2.a(
      no.b_2.d(
        completable,
        ::logLogoutError
      ) {
        finishLogout()
      },
      disposables
    )
  }

  override fun onStart() {
    with(AppPreferences.accessors) {
      val person = Person(
        personId,
        if (getPhoneNumber().length < 4) getPhoneNumber() else maskedPhoneNumber,
        personName,
        email,
        false,
        selderexPersonCard
      )
      personData.n(ValueEvent(person))
    }
  }

  fun onHelpClick() {
    router.f(ScreenNavigator.emptyScreen())
  }
}
