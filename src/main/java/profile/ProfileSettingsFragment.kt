/*
 * Shows the signed-in person's contact text, the app version, a notification switch and buttons
 * that forward to the view model, and reports offline and remote-config messages in one reused
 * snackbar. Person events from the view model reach updatePerson. Switch changes either open the
 * system notification settings or store the choice, and onActivityResult syncs the switch back
 * from the system state. While resumed, a DeviceStateReceiver is registered and its connection
 * states are subscribed: DEFAULT triggers a remote-config fetch unless the application's
 * isRtmReady flag is set, and INTERNET_DISABLE shows an offline notice. onPause undoes the
 * registration and clears the subscriptions, so each onResume starts them anew.
 */
package profile

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import app.photo.files.attachEffectBehavior
import app.photo.files.setDarkBackground
import app.photo.files.internetDisabledMessage
import app.photo.files.setMaxTextLines
import app.photo.files.setWhiteText
import app.platform.RemoteConfigSettings
import app.platform.SettingsStore
import app.prefs.AppPreferences
import app.resources.LayoutIds
import app.resources.StringIds2 as StringIds
import app.ui.base.BaseViewModelFragment
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import list.ItemEventObserver
import ru.belrolia.iwayapp.IwayApplication
import ru.belrolia.iwayapp.databinding.FragmentProfileAndSettingsBinding
import ru.belrolia.iwayapp.domain.model.Person
import ru.belrolia.iwayapp.services.DeviceStateReceiver
import timber.log.Timber

class ProfileSettingsFragment :
  BaseViewModelFragment<ProfileSettingsViewModel>(
    ProfileSettingsViewModel::class,
    LayoutIds.fragment_profile_and_settings
  ) {
  private val binding by fn.o_2.e(this, FragmentProfileAndSettingsBinding::class.java, fn.e_2.BIND)

  override val disposables = CompositeDisposable()
  /**
   * Registered in onResume and unregistered in onPause; the same instance is reused across every
   * pause and resume cycle.
   */
  private var deviceStateReceiver = DeviceStateReceiver()

  /**
   * Passed to startActivityForResult by the switch listener; onActivityResult reacts only to this
   * value.
   */
  private val notificationRequestCode = 34324

  /**
   * Single snackbar shared by the offline notice and remote-config errors; showErrorSnackbar
   * chooses by its state whether to create, update or re-show it.
   */
  private var snackbar: Snackbar? = null

  companion object {
    fun newInstance(): Fragment {
      return ProfileSettingsFragment()
    }
  }

  private fun fetchRemoteConfig() {
    activity?.let { activity ->
      val application = activity.applicationContext as IwayApplication

      // After any OK action on the error snackbar sets isRtmReady, later DEFAULT states neither
      // fetch nor show the message.
      if (!application.isRtmReady) {
        // Начальные настройки удаленного конфига
        val remoteConfig = SettingsStore.getInstance()
        // Sets a minimum fetch interval of 10 seconds before the request is made.
        remoteConfig.applyConfig(
          RemoteConfigSettings.Builder()
            .setMinimumFetchInterval(10L)
            .build()
        )

        // requireActivity throws when the fragment is detached, so the request is skipped in that
        // case.
        if (isAdded) {
          remoteConfig.request(requireActivity()) { task ->
            if (task.isSuccessful && view != null) {
              // A "ru" device language reads the Russian key and any other language the English
              // one; an empty value leads showErrorSnackbar to clear the stored error instead.
              val result =
                if (Locale.getDefault().language == "ru") {
                  remoteConfig.readString("assist_ru_error_app_notification")
                } else {
                  remoteConfig.readString("assist_en_error_app_notification")
                }
              showErrorSnackbar(application, result)
            }
          }
        }
      }
    }
  }

  private fun createSnackbar() {
    // Indefinite duration keeps it visible until dismissed or its action is clicked; callers
    // supply the text.
    val snackbarNoText = Snackbar.make(binding.root, "", Snackbar.LENGTH_INDEFINITE)
    snackbarNoText.setMaxTextLines(5)
    snackbarNoText.setDarkBackground()
    snackbarNoText.setWhiteText()
    snackbarNoText.attachEffectBehavior(binding.root)

    // Replaces the reference without dismissing the old snackbar, so callers dismiss first where
    // needed.
    this.snackbar = snackbarNoText
  }

  override fun onViewModelReady() {
    // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and binding is never
    // touched afterwards.
    viewModel.personLiveData.observe(
      viewLifecycleOwner,
      object : ItemEventObserver<Person>() {
        override fun onItem(data: Person) {
          updatePerson(data)
        }
      }
    )
  }

  private fun createNotificationSettingsIntent(): Intent {
    val intent = Intent()
    // API 26 and later use the public action with EXTRA_APP_PACKAGE; older platforms get the
    // action string with "app_package" and "app_uid" extras.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
      // Package extras are added only while the activity is attached and alive; otherwise the
      // intent carries just the action.
      if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
      }
    } else {
      intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
      if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
        intent.putExtra("app_package", requireContext().packageName)
        intent.putExtra("app_uid", requireContext().applicationInfo.uid)
      }
    }
    return intent
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == notificationRequestCode) {
      // Re-reads the system state rather than trusting the switch; if isChecked changes, the
      // listener set in onViewCreated also runs.
      binding.switchView.isChecked = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
      viewModel.setNotificationsEnabled(NotificationManagerCompat.from(requireContext()).areNotificationsEnabled())
    }
  }

  private fun getVersionText(): String {
    try {
      val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
      val version =
        getString(
          StringIds.format_version,
          packageInfo.versionName
        )
      // longVersionCode exists from API 28; earlier releases fall back to the int versionCode.
      val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        packageInfo.longVersionCode.toString()
      } else {
        packageInfo.versionCode.toString()
      }

      // A formatted version string V with code 45 yields "V(45)".
      return String.format("%s(%s)", version, versionCode)
    } catch (e: PackageManager.NameNotFoundException) {
      // A missing package leaves the about text empty.
      return ""
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    disposables.clear()
  }

  override fun onPause() {
    snackbar?.dismiss()

    // unregisterReceiver throws if the receiver is not registered; catching it lets the snackbar
    // dismissal and disposal still finish.
    try {
      requireContext().unregisterReceiver(deviceStateReceiver)
    } catch (t: Throwable) {
      logError(t)
    }

    // Ends the connectivity subscription; onResume creates a new one.
    disposables.clear()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    subscribeToConnectivity()
  }

  private fun subscribeToConnectivity() {
    // Registration must come first so the receiver gets CONNECTIVITY_ACTION broadcasts before its
    // states are observed.
    requireContext().registerReceiver(
      deviceStateReceiver,
      IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    )

    val observable = deviceStateReceiver.observeConnectionState(requireContext())
      .subscribeOn(oo.a_2.c())
      .observeOn(qn.a_2.a())

    no.a_2.a(
      no.b_2.l(
        observable,
        ::logError,
        null,
        { state: DeviceStateReceiver.ConnectionState? ->
          when (state) {
            // fetchRemoteConfig itself checks isRtmReady, so repeated DEFAULT states are cheap
            // once the flag is set.
            DeviceStateReceiver.ConnectionState.DEFAULT -> fetchRemoteConfig()

            DeviceStateReceiver.ConnectionState.INTERNET_DISABLE -> {
              // The previous snackbar, possibly an error with its OK action, is dismissed and
              // replaced by a fresh one without action; showErrorSnackbar later reuses this
              // instance.
              snackbar?.dismiss()

              createSnackbar()
              snackbar?.run {
                setAction(null, null)
                setText(String().internetDisabledMessage(context))
                show()
              }
            }

            null -> Unit
          }
        },
        2,
        null
      ),
      disposables
    )
  }

  private fun logError(err: Throwable) = Timber.d(err)

  @SuppressLint("RestrictedApi")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The switch is off whenever the system blocks notifications; otherwise it shows the inverse
    // of notificationsShowPreviews, which setNotificationsEnabled writes through
    // setNotificationsNotShowPreviews.
    if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
      binding.switchView.isChecked = false
    } else {
      binding.switchView.isChecked = !AppPreferences.accessors.notificationsShowPreviews
    }

    binding.run {
      // Turning the switch on while the system blocks notifications opens the settings screen
      // instead of storing; every other change is stored directly.
      switchView.setOnCheckedChangeListener { buttonView, isChecked ->
        if (isChecked && !NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
          startActivityForResult(createNotificationSettingsIntent(), notificationRequestCode)
        } else {
          viewModel.setNotificationsEnabled(isChecked)
        }
      }
      aboutText.text = getVersionText()
      reportBugButton.setOnClickListener { viewModel.onHelpClick() }
      logoutButton.setOnClickListener { viewModel.logout() }
      personClick.setOnClickListener { viewModel.onFeedbackClick() }
    }
  }

  @SuppressLint("SetTextI18n")
  private fun updatePerson(data: Person) {
    val name = data.name ?: ""
    var text = ""
    if (name.isNotBlank()) {
      text += data.name
      text += "\n"
    }

    val phone = data.phone ?: ""
    if (phone.isNotBlank()) {
      text += data.phone
    }

    val email = data.email ?: ""
    if (email.isNotBlank()) {
      text += "\n"
      text += data.email
    }

    binding.personField.text = text
  }

  private fun showErrorSnackbar(app: IwayApplication, error: String) {
    when {
      // Empty text clears the stored service error and hides any snackbar.
      error.isEmpty() -> {
        // no text no errors
        AppPreferences.accessors.setServiceError("")
        this.snackbar?.dismiss()
      }

      // No snackbar yet: a new one is built with an OK action and shown.
      this.snackbar == null -> {
        createSnackbar()
        snackbar?.run {
          // Clicking a Snackbar action also dismisses it; the handler only marks isRtmReady.
          setAction(StringIds.ok) {
            dismissErrorWithFlag(app, it)
          }
          setText(error)
          show()
        }
      }

      // Already visible: only the action and text are swapped, without calling show again.
      this.snackbar?.isShown() == true -> {
        snackbar?.setAction(StringIds.ok) {
          dismissErrorFromSnackbar(app, it)
        }
        snackbar?.setText(error)
      }

      else -> {
        // The snackbar exists but is hidden: it is updated and shown again.
        snackbar?.setAction(StringIds.ok) {
          dismissErrorFromAction(app, it)
        }
        snackbar?.setText(error)
        snackbar?.show()
      }
    }
  }

  /**
   * All three OK handlers set isRtmReady to true, which stops further remote-config fetches in
   * fetchRemoteConfig.
   */
  private fun dismissErrorWithFlag(app: IwayApplication, v: View) {
    app.isRtmReady = true
  }

  private fun dismissErrorFromSnackbar(app: IwayApplication, v: View) {
    app.isRtmReady = true
  }

  private fun dismissErrorFromAction(app: IwayApplication, v: View) {
    app.isRtmReady = true
  }
}
