/*
 * Drives a login screen where edits to the email and password fields feed the view model, and
 * three observed view-model streams switch between the form and a progress bar, show status
 * errors, or start a credential-service confirmation. While the fragment is resumed, a
 * connectivity receiver drives one shared snackbar. Lost connectivity shows an indefinite notice,
 * and the default state triggers a remote-config lookup whose localized message is shown with an
 * OK action. On start the credential service offers stored credentials, and picking one in a
 * custom dialog fills both fields and presses the login button, as does a parsed result for
 * request code 12345. The initial login string travels in the fragment arguments.
 */
package app.book.login

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import textevents.TextViewEvents
import app.ui.base.BaseViewModelFragment
import app.paging.BackPressHandler
import viewbinding.BindingInflater
import viewbinding.viewBinding
import java.util.Locale
import kotlin.reflect.KProperty
import app.photo.files.CallbackPropertyDelegate
import app.photo.files.animateHide
import app.photo.files.animateShow
import app.photo.files.attachEffectBehavior as applyAnchor
import app.photo.files.setDarkBackground as applyBackground
import app.photo.files.setMaxTextLines as applyMaxLines
import app.photo.files.setWhiteText as applyTextStyle
import app.photo.files.getColor as getColorCompat
import app.photo.files.context
import app.photo.files.isNetworkAvailable
import app.photo.files.createConnectionErrorDialog as noInternetDialog
import app.photo.files.putAnyToBundle as putValue
import app.photo.files.setErrorState
import app.common.KeyboardHelper
import app.common.PhoneCountryResolver
import schedulers.SchedulerProvider
import mainthread.MainThreadScheduler
import compat.ContextSupport as ColorCompat
import dialog.DialogBuilder
import list.ItemEventObserver
import app.prefs.AppPreferences
import app.platform.CredentialService
import app.platform.RemoteConfigSettings
import app.platform.SettingsStore
import logging.Logger2
import disposal.DisposableBag
import app.booking3.addTo
import app.booking3.subscribeBy
import keyboard.ActivityUtils
import keyboard.KeyboardListener
import keyboard.KeyboardWatcher
import ru.belrolia.iwayapp.IwayApplication
import ru.belrolia.iwayapp.R
import ru.belrolia.iwayapp.databinding.FragmentBookLoginBinding
import ru.belrolia.iwayapp.domain.model.services.CredentialModel
import ru.belrolia.iwayapp.services.DeviceStateReceiver
import ru.belrolia.iwayapp.ui.modules.main.MainActivity

class BookLoginFragment : BaseViewModelFragment<BookLoginViewModel>(BookLoginViewModel::class, R.layout.fragment_book_login), BackPressHandler {
	
	private val binding: FragmentBookLoginBinding by viewBinding(FragmentBookLoginBinding::class.java, BindingInflater.BIND)
	/**
	 * Holds only the connectivity subscription, which is cleared in onPause; field-input
	 * subscriptions go to the inherited disposables, which are cleared in onDestroyView.
	 */
	private var disposables10 = DisposableBag()
	/**
	 * One snackbar is shared by sign-in failure, lost connectivity and the remote-config message,
	 * and each of these checks whether it is null or shown before creating or reusing it.
	 */
	private var snackbar: Snackbar? = null
	private var keyboardWatcher: KeyboardWatcher? = null
	/**
	 * These views are assigned only in showSmartLockDialog, which inflates a fresh layout on every
	 * call.
	 */
	private lateinit var customLayout: View
	private lateinit var smartIconLayout: FrameLayout
	private lateinit var smartIcon: ImageView
	private lateinit var smartAccount: TextView
	private lateinit var smartCancel: TextView
	/**
	 * Both dialogs are kept so onPause can dismiss them.
	 */
	private var settingsDialog: AlertDialog? = null
	private var smartDialog: AlertDialog? = null
	
	/**
	 * Username (email-address) for form if we have.
	 */
	private var mLogin: String by CallbackPropertyDelegate(
		{ thisRef: Fragment, property: KProperty<*> ->
			val arguments = thisRef.arguments
			// The arguments key is the property name itself, so the setter and getter meet under
			// the same key.
			val name = property.name
			val value = arguments?.get(name)
			// A non-null value of another type fails loudly rather than being cast.
			if (value != null && value !is String) {
				throw ClassCastException("Property for $name has different class type")
			}
			value as String
		},
		{ thisRef: Fragment, property: KProperty<*>, value: String ->
			if (thisRef.arguments == null) {
				thisRef.arguments = Bundle()
			}
			putValue(thisRef.arguments ?: Bundle(), property.name, value)
		}
	)
	/**
	 * Set by showError and cleared by the loginEnabled observer, which then restores the neutral
	 * start hint and its color.
	 */
	private var errorShown: Boolean = false
	/**
	 * One receiver instance is registered in each onResume and unregistered in each onPause.
	 */
	private var deviceStateReceiver: DeviceStateReceiver = DeviceStateReceiver()
	
	/**
	 * Must be assigned before onStart, because requestCredentials uses it there.
	 */
	lateinit var credentialService: CredentialService
	
	override fun onDestroyView() {
		super.onDestroyView()
		disposables.clear()
		keyboardWatcher?.unregister()
	}
	
	override fun onPause() {
		if (settingsDialog != null) {
			settingsDialog!!.dismiss()
		}
		if (smartDialog != null) {
			smartDialog!!.dismiss()
		}
		// unregisterReceiver throws if the receiver is not registered, so the failure is logged
		// instead of crashing the pause.
		try {
			requireContext().unregisterReceiver(deviceStateReceiver)
		}
		catch(e: Throwable) {
			Logger2.log(e)
		}
		// Clearing this here stops the subscription from piling up, because onResume subscribes
		// again.
		disposables10.clear()
		snackbar?.dismiss()
		super.onPause()
	}
	
	override fun onResume() {
		super.onResume()
		registerConnectivityReceiver()
	}
	
	override val isTopInsetEnabled: Boolean = true
	override val isBottomInsetEnabled: Boolean = true
	
	override fun onStart() {
		super.onStart()
		requestCredentials()
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupClickListeners()
		bindInputs()
		setupEditorActions()
		// Hides the call-support button while the keyboard is open, and the watcher is
		// unregistered in onDestroyView.
		keyboardWatcher = ActivityUtils.registerKeyboardListener(requireActivity(), object: KeyboardListener {
			override fun onVisibilityChanged(keyboardVisible: Boolean) {
				if (keyboardVisible) {
					animateHide(binding.callSupport)
				} else {
					animateShow(binding.callSupport)
				}
			}
		})
		// Prefills the email field from the login passed to newInstance.
		if (mLogin.isNotEmpty()) {
			binding.loginContainer.emailField.setText(mLogin)
		}
	}
	
	override fun onViewModelReady() {
		// A payload is a (login, password) pair handed to the credential service, a flag toggles
		// between progress and form, and a text event shows an error or returns to the form when
		// it is null.
		viewModel.result.observe(viewLifecycleOwner, object: ItemEventObserver<Pair<String, String>>() {
			override fun onPayload(data: Pair<String, String>) {
				showLoadingState()
				signIn(data.first, data.second)
			}
			
			override fun onFlag(flag: Boolean) {
				if (!flag) {
					showLoginForm()
				} else {
					showLoadingState()
				}
				// The old error is cleared only when loading starts, so a false flag keeps any
				// visible error.
				if (flag) {
					hideError()
				}
			}
			
			override fun onText(errorMessage: String?) {
				if (errorMessage == null) {
					showLoginForm()
				} else {
					showLoginError(errorMessage)
				}
			}
		})
		viewModel.loginEnabled.observe(viewLifecycleOwner, object: ItemEventObserver<Boolean>() {
			override fun onPayload(data: Boolean) {
				// The first enable event after an error also resets the status line to the start
				// hint.
				setSubmitEnabled(data)
				if (errorShown) {
					binding.loginContainer.bookLoginStatus.setTextColor(ColorCompat.getColor(requireContext(), R.color.client_message))
					binding.loginContainer.bookLoginStatus.text = getString(R.string.book_login_error_start)
					errorShown = false
				}
			}
		})
		viewModel.codeEvent.observe(viewLifecycleOwner, object: ItemEventObserver<Long>() {
			// Carries only an error code, so the message is empty and showLoginError maps the code
			// to text; for example, 1130 marks the password layout and shows the wrong-password
			// string.
			override fun onPayload(data: Long) {
				showLoginForm()
				showLoginError("", data)
			}
		})
	}
	
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// For request 12345, a successful result with data is parsed and, if it yields a
		// credential, fills the form and submits it.
		if (requestCode == 12345 && resultCode == Activity.RESULT_OK && data != null) {
			val credential: CredentialModel? = credentialService.parseCredential(data)
			if (credential != null) {
				fillCredentials(credential)
			}
		}
		// Request 54321 leads back regardless of its result code.
		if (requestCode == 54321) {
			viewModel.goBack()
		}
		super.onActivityResult(requestCode, resultCode, data)
	}
	
	override fun onBackPressed(): Boolean {
		// Hands the press to the view model and returns false in every case.
		viewModel.onBackPressed()
		return false
	}
	
	/**
	 * Saves the entered credentials with the credential service.
	 */
	private fun signIn(login: String, password: String) {
		// Success leads back at once, and failure goes to onSignInFailure.
		credentialService.showConfirmation(requireActivity(), login, password, { onSignInSuccess() }, { onSignInFailure() })
	}
	
	private fun onSignInSuccess() {
		viewModel.goBack()
	}
	
	private fun onSignInFailure() {
		// Show a message and update a UI.
		if (snackbar != null) {
			// If a snackbar is already visible, leaves immediately instead of stacking another
			// message.
			if (snackbar!!.isShown) {
				viewModel.goBack()
				return
			}
		}
		// The short snackbar dismisses itself, and its SnackbarCallback then calls goBack, so both
		// branches end by leaving the screen.
		val newSnackbar = Snackbar.make(binding.snackBarView, "", Snackbar.LENGTH_SHORT)
		newSnackbar.applyMaxLines(5)
		newSnackbar.applyAnchor(binding.snackBarView)
		newSnackbar.applyBackground()
		newSnackbar.applyTextStyle()
		snackbar = newSnackbar
		snackbar?.setAction(R.string.ok) { }
		snackbar?.setText(R.string.smart_snackbar)
		snackbar?.addCallback(SnackbarCallback())
		snackbar?.show()
	}
	
	private fun setupEditorActions() {
		binding.loginContainer.emailField.setOnEditorActionListener {v, actionId, _ ->
			if (actionId == EditorInfo.IME_ACTION_NEXT) {
				binding.loginContainer.passwordField.requestFocus()
				return@setOnEditorActionListener true
			}
			false
		}
		binding.loginContainer.passwordField.setOnEditorActionListener { v, actionId, event ->
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				KeyboardHelper.hideKeyboard(activity)
				binding.loginContainer.loginButton.performClick()
				return@setOnEditorActionListener true
			}
			false
		}
	}
	
	
	/**
	 * Setup click listeners.
	 */
	private fun setupClickListeners() {
		binding.toolbarContainer.backIcon.setOnClickListener {onBackClick(it) }
		binding.loginContainer.loginButton.setOnClickListener  {onSignInClick(it) }
		binding.loginContainer.restoreButton.setOnClickListener  {onForgotPasswordClick(it) }
		binding.callSupport.setOnClickListener  {onHelpClick(it) }
	}
	
	
	private fun onBackClick(it: View) {
		KeyboardHelper.hideKeyboard(requireActivity())
		onBackPressed()
	}
	
	private fun onSignInClick(it: View) {
		KeyboardHelper.hideKeyboard(activity)
		// Without connectivity the request is not sent, and the dialog is stored so onPause can
		// dismiss it.
		if (requireContext().isNetworkAvailable()) {
			viewModel.login()
		} else {
			settingsDialog =
					noInternetDialog(requireContext()).show()
		}
	}
	
	private fun onForgotPasswordClick(it: View) {
		KeyboardHelper.hideKeyboard(activity)
		if (requireContext().isNetworkAvailable()) {
			viewModel.openPasswordReset()
		}
		else {
			settingsDialog =
					noInternetDialog(requireContext()).show()
		}
	}
	
	private fun onHelpClick(it: View) {
		// The dispatcher number comes from PhoneCountryResolver for the current context.
		viewModel.openPhoneCall(PhoneCountryResolver(requireContext()).getNetworkDispatcherPhone())
	}
	
	
	private fun bindInputs() {
		// distinctUntilChanged drops repeated text, and each real edit clears the error mark that
		// showLoginError set for code 1107 on this layout.
		TextViewEvents.textChanges(binding.loginContainer.emailField)
				.map { it.toString() }
				.distinctUntilChanged()
				.observeOn(MainThreadScheduler.mainThread())
				.subscribeBy(
					onError = {
						Logger2.log(it)
					},
					onNext = {
						setErrorState(false, binding.loginContainer.enterNameLayout)
						viewModel.onPhoneChanged(it)
					}
				)
				.addTo(disposables)
		// Password edits clear the layout that showLoginError marks for code 1130.
		TextViewEvents.textChanges(binding.loginContainer.passwordField)
				.map { it.toString() }
				.distinctUntilChanged()
				.observeOn(MainThreadScheduler.mainThread())
				.subscribeBy(
					onError = {
						Logger2.log(it)
					},
					onNext = {
						setErrorState(false, binding.loginContainer.emptyEmailLayout)
						viewModel.onPasswordChanged(it)
					}
				)
				.addTo(disposables)
	}
	
	/**
	 * Mirrors showLoginForm by swapping both buttons for the progress bar.
	 */
	private fun showLoadingState() {
		binding.loginContainer.loginButton.visibility = View.GONE
		binding.loginContainer.restoreButton.visibility = View.GONE
		binding.loginContainer.loginProgressBar.visibility = View.VISIBLE
	}
	
	
	private fun requestCredentialHint() {
		if (activity != null && !requireActivity().isFinishing) {
			val appContext = requireActivity().applicationContext
			val app = appContext as IwayApplication
			// isRtmReady becomes true when the user taps OK on the message snackbar, after which
			// the lookup is skipped for good.
			if (app.isRtmReady) {
				return
			}
			val firebaseRemoteConfig = SettingsStore.getInstance()
			val config = RemoteConfigSettings.Builder()
					.setMinimumFetchInterval(1L)
					.build()
			firebaseRemoteConfig.applyConfig(config)
			if (!isAdded) {
				return
			}
			firebaseRemoteConfig.request(requireActivity()) {
				// The fetch finishes asynchronously, so the view is checked again before the
				// snackbar is touched.
				if (it.isSuccessful && view != null) {
					// Only the language code "ru" selects the Russian key, and every other locale
					// reads the English one.
					val remoteConfigValue = if (Locale.getDefault().language == "ru") {
						firebaseRemoteConfig.readString("assist_ru_error_app_notification")
					}
					else {
						firebaseRemoteConfig.readString("assist_en_error_app_notification")
					}
					showSnackbarError(
						app,
						remoteConfigValue
					)
				}
			}
		}
	}
	
	/**
	 * Fill in login form and submit it.
	 *
	 * @param credential login and password to fill in
	 */
	private fun fillCredentials(credential: CredentialModel) {
		// Sets both fields and also pushes the values straight to the view model, then
		// performClick runs onSignInClick with its network check.
		binding.loginContainer.passwordField.text = Editable.Factory.getInstance().newEditable(credential.password)
		binding.loginContainer.emailField.text = Editable.Factory.getInstance().newEditable(credential.id)
		viewModel.onPhoneChanged(credential.id)
		viewModel.onPasswordChanged(credential.password)
		binding.loginContainer.loginButton.performClick()
	}
	
	private fun showError(errorMessage: String) {
		binding.loginContainer.bookLoginStatus.setTextColor(getColorCompat(binding.context, R.color.trip_status_notification))
		binding.loginContainer.bookLoginStatus.visibility = View.VISIBLE
		binding.loginContainer.bookLoginStatus.text = errorMessage
		// Marks the error so the next loginEnabled event restores the neutral status line.
		errorShown = true
	}
	
	private fun showLoginForm() {
		binding.loginContainer.loginButton.visibility = View.VISIBLE
		binding.loginContainer.restoreButton.visibility = View.VISIBLE
		binding.loginContainer.loginProgressBar.visibility = View.GONE
	}
	
	private fun showLoginError(errorMessage: String?, code: Long = 0L) {
		val context = binding.loginContainer.bookLoginStatus.context
		// INVISIBLE keeps the status line's space, and a null message leaves it hidden.
		binding.loginContainer.bookLoginStatus.visibility = View.INVISIBLE
		if (errorMessage != null) {
			var error = errorMessage
			// The known codes replace the message text, while the default code 0 matches none; for
			// example, codeEvent passing an empty message and 1128 shows the account-locked
			// string.
			if (code == 1107L) {
				setErrorState(true, binding.loginContainer.enterNameLayout)
				error = context.getString(R.string.book_login_error_user_not_found)
			}
			if (code == 1130L) {
				setErrorState(true, binding.loginContainer.emptyEmailLayout)
				error = context.getString(R.string.book_login_error_wrong_password)
			}
			if (code == 1128L) {
				error = context.getString(R.string.book_login_error_account_locked)
			}
			// Any message containing "500" skips the status line and asks the host for its error
			// dialog, but only when the host is MainActivity.
			if (errorMessage.contains("500")) {
				if (activity != null && !requireActivity().isFinishing) {
					if (requireActivity() is MainActivity) {
						(activity as MainActivity).showErrorDialog()
					}
				}
			} else {
				showError(error)
			}
		}
	}
	
	private fun hideError() {
		binding.loginContainer.bookLoginStatus.visibility = View.GONE
	}
	
	private fun registerConnectivityReceiver() {
		// The connectivity state is observed on the io scheduler and handled on the main thread.
		requireContext().registerReceiver(deviceStateReceiver,
				IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
		deviceStateReceiver.observeConnectionState(requireContext())
				.subscribeOn(SchedulerProvider.io())
				.observeOn(MainThreadScheduler.mainThread())
				.subscribeBy(
					onError = {
						Logger2.log(it)
					},
					onNext = {
						when (it) {
							// Replaces any current snackbar with a fresh indefinite one that has
							// no action.
							DeviceStateReceiver.ConnectionState.INTERNET_DISABLE -> {
								snackbar?.dismiss()
								createSnackbar()
								snackbar?.setAction(null, null)
								snackbar?.setText(
									R.string.snackbar_internet_disable_book
								)
								snackbar?.show()
							}
							
							DeviceStateReceiver.ConnectionState.DEFAULT          -> {
								// The default state starts the remote-config message lookup.
								requestCredentialHint()
							}
						}
					}
				)
				.addTo(disposables10)
	}
	
	private fun requestCredentials() {
		credentialService.requestSignIn(requireActivity()) {
			// The callback result is cast to CredentialModel before the picker is shown.
			showSmartLockDialog(it as CredentialModel)
		}
	}
	
	private fun showSmartLockDialog(credential: CredentialModel) {
		val activity: Activity? = this.activity
		// Skips the dialog when the fragment is hidden or the activity is gone or finishing, since
		// the callback may arrive late.
		if (activity == null || !isVisible || activity.isFinishing) return
		val inflater: LayoutInflater = layoutInflater
		customLayout = inflater.inflate(R.layout.alert_smart, null)
		smartIconLayout = customLayout.findViewById(R.id.smartIconLayout)
		smartIcon = customLayout.findViewById(R.id.smartIcon)
		smartAccount = customLayout.findViewById(R.id.smartTitle)
		smartCancel = customLayout.findViewById(R.id.smartCancel)
		val builder = DialogBuilder(requireContext(), R.style.AlertDialogTheme)
		smartDialog = builder.setView(customLayout).show()
		
		// The icon and the account name both fill and submit the credential, while cancel only
		// closes the dialog.
		smartIconLayout.setOnClickListener {
			fillCredentials(credential)
			smartDialog?.dismiss()
		}
		smartAccount.text = credential.id
		smartAccount.setOnClickListener {
			fillCredentials(credential)
			smartDialog?.dismiss()
		}
		smartCancel.setOnClickListener {
			smartDialog?.dismiss()
		}
		smartDialog?.setOnDismissListener {
			// Detaches the inflated layout from its parent once the dialog closes.
			if (customLayout.parent != null) {
				val parent = customLayout.parent as ViewGroup
				parent.removeView(customLayout)
			}
		}
	}
	
	private fun showSnackbarError(app: IwayApplication, error: String) {
		// An empty message clears the stored service error and hides any current snackbar.
		if (error.isEmpty()) {
			AppPreferences.setServiceError("")
			snackbar?.dismiss()
			return
		} else {
			// Reuses an existing snackbar, even one showing the connectivity notice, by replacing
			// its text and action, and calls show only when it is not already visible.
			if (snackbar == null) {
				createSnackbar()
				
				// Tapping OK sets the flag that makes requestCredentialHint return early
				// afterwards.
				snackbar?.setAction(R.string.ok) {
					app.isRtmReady = true
				}
				snackbar?.setText(error)
				snackbar?.show()
			}
			else {
				if (snackbar!!.isShown) {
					snackbar?.setAction(R.string.ok) {
						app.isRtmReady = true
					}
					snackbar?.setText(error)
				} else {
					snackbar?.setAction(R.string.ok) {
						app.isRtmReady = true
					}
					snackbar?.setText(error)
					snackbar?.show()
				}
			}
		}
	}
	
	private fun createSnackbar() {
		// Indefinite length keeps the snackbar up until it is dismissed, and the callers set its
		// text and action.
		val newSnackbar = Snackbar.make(binding.snackBarView, "", Snackbar.LENGTH_INDEFINITE)
		newSnackbar.applyMaxLines(5)
		newSnackbar.applyAnchor(binding.snackBarView)
		newSnackbar.applyBackground()
		newSnackbar.applyTextStyle()
		snackbar = newSnackbar
	}
	
	private fun setSubmitEnabled(enabled: Boolean) {
		binding.loginContainer.loginButton.isEnabled = enabled
	}
	
	private inner class SnackbarCallback : Snackbar.Callback() {
		override fun onShown(sb: Snackbar?) {
		}
		
		override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
			// Any dismissal, whether by timeout, action or swipe, leads back, and only
			// onSignInFailure attaches this callback.
			viewModel.goBack()
		}
	}
	
	companion object {
		fun newInstance(login: String): Fragment {
			val fragment = BookLoginFragment()
			// Goes through the delegate setter, so the login is stored in the new fragment's
			// arguments before it is attached.
			fragment.mLogin = login
			return fragment
		}
	}
	
}
