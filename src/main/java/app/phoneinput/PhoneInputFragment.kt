/*
 * Drives the phone-number entry screen of the login flow: it collects a number, formats it with a
 * country mask and hands each edit and the final submit to PhoneInputViewModel. onViewCreated
 * requests location, notification and SMS permissions in sequence. It keeps the phone field
 * disabled and the loader shown until checkingState reports true. After that, LiveData observers
 * set up in onViewModelReady carry out every UI change the view model asks for: the country flag,
 * errors, mask swaps, submit state, the SMS step and reCAPTCHA token fetches. The mask watcher,
 * the shared flag layout params and the token job are the only mutable state, and each is replaced
 * or reused in place rather than accumulated.
 */
package app.phoneinput

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.common.KeyboardHelper
import app.common.PhoneNumberTextWatcher
import app.photo.files.AppUtils
import app.platform.RecaptchaTokenFetcher
import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.StringIds2
import app.ui.base.BaseViewModelFragment
import fn.BindingInflater
import fn.FragmentViewBinder
import io.reactivex.disposables.Disposable
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import list.ItemEventObserver
import ru.belrolia.iwayapp.databinding.FragmentInputPhoneBinding
import ru.belrolia.iwayapp.ui.modules.login.LoginActivity

class PhoneInputFragment : BaseViewModelFragment<PhoneInputViewModel>(
    PhoneInputViewModel::class,
    LayoutIds.fragment_input_phone
) {

    companion object {
        fun newInstance(): Fragment = PhoneInputFragment()
    }

    /**
     * The view binding is obtained through a property delegate, and every view access below goes
     * through bindingOf().
     */
    private val binding: FragmentInputPhoneBinding by FragmentViewBinder.bind(
        this,
        FragmentInputPhoneBinding::class.java,
        BindingInflater.BIND
    )

    /**
     * Assigned in onViewCreated and swapped for a new instance on each country change. It must be
     * removed from the field before being replaced, or two masks would format the same text.
     */
    private lateinit var maskedTextWatcher: PhoneNumberTextWatcher

    /**
     * Holds the current reCAPTCHA fetch so a new request can cancel the previous one.
     */
    private var phoneJob: Job? = null

    private var disposable: Disposable? = null

    /**
     * A single params object shared by onErrorMessage and clearPhoneError, which only toggle its
     * top margin (in pixels) and reassign it to flagLayout.
     */
    private val layoutParams: LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * Registered as a field initializer so registration happens before the fragment starts.
     * Whatever the user grants, the callback goes on to the notification check and then the SMS
     * prompt, so the dialogs appear one after another.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        checkNotificationPermission(permissions)
        requestSmsPermission()
    }

    override val isTopInsetEnabled = true
    override val isBottomInsetEnabled = true


    override fun onViewModelReady() {
        viewModel.resetEvent.observe(
            viewLifecycleOwner, object : ItemEventObserver<String>() {
                override fun onReset() {
                    // INVISIBLE rather than GONE keeps the flag row's space reserved, so the
                    // layout does not jump.
                    bindingOf().flagLayout.visibility = View.INVISIBLE
                }

                override fun onData(data: String) {
                    bindingOf().flagView.setCountryCode(data)
                    // An empty language with only a region gives that region's name in the device
                    // language, e.g. "DE" becomes "Germany" on an English device.
                    bindingOf().countryName.text = Locale("", data).displayCountry
                    bindingOf().flagLayout.visibility = View.VISIBLE
                }
            })
        viewModel.errorMessage.observe(
            viewLifecycleOwner, object : ItemEventObserver<Int>() {
                override fun onData(data: Int) = onErrorMessage(data)

                override fun onReset() = clearPhoneError()
            })

        viewModel.phoneCode.observe(
            viewLifecycleOwner, object : ItemEventObserver<String>() {
                override fun onData(data: String) = onCountryMaskChanged(data)
            })
        viewModel.validState.observe(
            viewLifecycleOwner, object : ItemEventObserver<Boolean>() {
                override fun onData(data: Boolean) {
                    if (data) {
                        enableSubmitButton()
                    } else {
                        disableSubmitButton()
                    }
                }
            })
        viewModel.navigationEvent.observe(
            viewLifecycleOwner, object : ItemEventObserver<Any>() {
                // true covers the form with the progress bar while the SMS step proceeds, and
                // false restores the form.
                override fun onFlag(flag: Boolean) {
                    if (flag) {
                        showSmsStep()
                    } else {
                        hideSmsStep()
                    }
                }
            })

        viewModel.recaptchaRequired.observe(
            viewLifecycleOwner, object : ItemEventObserver<Any>() {
                // Each reset of this event starts a fresh token fetch, replacing any fetch still
                // running.
                override fun onReset() = launchRegionDetection()
            })

        viewModel.checkingState.observe(this) { updateLoading(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.configureWindow(activity, false)

        // The host activity's content is shown only when it is the login activity.
        if (activity is LoginActivity) {
            (activity as LoginActivity).showContent()
        }
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )

        maskedTextWatcher = PhoneNumberTextWatcher(
            bindingOf().phoneNumber,
            Locale.getDefault().country
        ) { onPhoneTextChanged(it)

        }
        // The phone field and submit button start disabled with the loader visible. updateLoading
        // reverses this once checkingState emits true.
        bindingOf().phoneNumber.hint = "+0 000 00-00-00"

        setupTermsText()
        disableSubmitButton()

        bindingOf().sendSmsButton.setOnClickListener { onSubmitClicked(it) }

        bindingOf().phoneNumber.addTextChangedListener(maskedTextWatcher)

        bindingOf().sendSmsButton.isEnabled = false
        bindingOf().phoneNumber.isEnabled = false
        bindingOf().loadProgressBar.visibility = View.VISIBLE

    }

    /**
     * Prompts only while RECEIVE_SMS is denied, so repeated calls do nothing once it is granted.
     */
    private fun requestSmsPermission() {
        // Request permission to receive SMS
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.RECEIVE_SMS
            ) == PackageManager.PERMISSION_DENIED
        ) {
            requestPermissions(
                arrayOf(Manifest.permission.RECEIVE_SMS),
                1
            )
        }
    }

    private fun enableSubmitButton() {
        bindingOf().sendSmsButton.isEnabled = true
        bindingOf().sendSmsButton.setTextColor(
            AppUtils.getColorCompat(
                requireContext(),
                ColorRes.active_button
            )
        )

    }

    private fun disableSubmitButton() {
        bindingOf().sendSmsButton.isEnabled = false
        bindingOf().sendSmsButton.setTextColor(
            AppUtils.getColorCompat(
                requireContext(),
                ColorRes.inactive_button
            )
        )
    }

    private fun showNotificationPermissionDialog() {

        // The dialog is skipped if the activity is already finishing, since showing it then would
        // have no window to attach to.
        if (!this.requireActivity().isFinishing) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(StringIds2.show_notification_alert)
            builder.setPositiveButton(StringIds2.allow) { _, _ ->
                if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                    startActivityForResult(
                        createNotificationSettingsIntent(),
                        34324
                    )
                }

            }
            builder.setNegativeButton(StringIds2.not_allow) { _, _ -> }
            builder.show()
        }

    }

    /**
     * From Android O on, the public settings action and package extra are used. Older releases get
     * the literal action with package and uid extras. On both paths the extras are added only
     * while the activity is still alive.
     */
    private fun createNotificationSettingsIntent(): Intent {
        val intent = Intent()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS

            if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                intent.putExtra(
                    Settings.EXTRA_APP_PACKAGE,
                    requireContext().packageName
                )
            }

        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"

            if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
                intent.putExtra("app_package", requireContext().packageName)
                intent.putExtra(
                    "app_uid",
                    requireContext().applicationInfo.uid
                )
            }


        }
        return intent
    }


    private fun clearPhoneError() {
        bindingOf().phoneLayout.error = null
        // Without an error line the flag row moves 20 px up. onErrorMessage sets the margin back
        // to 0 so the row clears the error text.
        layoutParams.topMargin = -20
        bindingOf().flagLayout.layoutParams = layoutParams
    }

    /**
     * A true value hides the progress bar, enables input and moves the cursor to the end. A false
     * value shows the bar and disables the field.
     */
    private fun updateLoading(
        loading: Boolean
    ) {
        bindingOf().loadProgressBar.visibility = if (!loading) View.VISIBLE else View.GONE
        bindingOf().phoneNumber.isEnabled = loading
        if (loading) {
            bindingOf().phoneNumber.setSelection(
                bindingOf().phoneNumber.length()
            )
        }
    }

    /**
     * Only the part of the terms sentence matching the clickable label becomes a link. It must
     * appear inside the full text, and the span covers its first occurrence, e.g. "terms" in
     * "Accept terms" covers 7 to 12.
     */
    private fun setupTermsText() {
        val clickSpan = getString(StringIds2.clickable_text_label_terms_and_condition)
        val text = getString(StringIds2.label_terms_and_condition)
        val spanString = SpannableString(text)
        val termsAndConditionClick: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                viewModel.openTermsAndConditions()
            }
        }
        spanString.setSpan(
            termsAndConditionClick,
            text.indexOf(clickSpan),
            text.indexOf(clickSpan) + clickSpan.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        bindingOf().termAndCondition.text = spanString
        bindingOf().termAndCondition.isClickable = true
        // The link span only receives taps when LinkMovementMethod is set.
        bindingOf().termAndCondition.movementMethod =
            LinkMovementMethod.getInstance()
    }

    private fun checkNotificationPermission(result: Map<String, Boolean>) {

        // The runtime notification prompt applies only above S_V2, i.e. Android 13 and later.
        // There the dialog appears only if notifications are currently off.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 &&
            !NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        ) {
            showNotificationPermissionDialog()
        }

    }


    private fun onPhoneTextChanged(text: Editable?) {
        // The mask rewrites the text, so the cursor is pushed to the end to keep typing appending
        // digits.
        bindingOf().phoneNumber.setSelection(bindingOf().phoneNumber.length())
        viewModel.onPhoneChanged(text.toString())
    }

    private fun onSubmitClicked(it: View) {
        KeyboardHelper.hideKeyboard(activity)
        viewModel.submitPhone(bindingOf().phoneNumber.text.toString())
    }

    private fun launchRegionDetection() {
        phoneJob?.cancel()
        // repeatOnLifecycle reruns the block each time the view reaches STARTED, so a token is
        // fetched again after returning from the background. The block stops when the view falls
        // below STARTED.
        phoneJob = lifecycleScope.launch {
            val app = requireContext().applicationContext as? Application ?: return@launch
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                bindingOf().sendSmsButton.isEnabled = false
                bindingOf().loadProgressBar.visibility = View.VISIBLE
                RecaptchaTokenFetcher.fetchUserToken(app).onSuccess {
                    bindingOf().sendSmsButton.isEnabled = true
                    bindingOf().loadProgressBar.visibility = View.GONE
                    viewModel.onRecaptchaToken(it)
                }.onFailure {
                    bindingOf().sendSmsButton.isEnabled = true
                    bindingOf().loadProgressBar.visibility = View.GONE
                }
            }
        }
    }

    private fun bindingOf(): FragmentInputPhoneBinding {
        return binding
    }

    private fun onErrorMessage(res: Int) {
        bindingOf().phoneLayout.error = getString(res)
        layoutParams.topMargin = 0
        bindingOf().flagLayout.layoutParams = layoutParams
    }

    private fun showSmsStep() {
        bindingOf().progressBar.visibility = View.VISIBLE
        bindingOf().mainLayout.visibility = View.INVISIBLE
    }

    private fun hideSmsStep() {
        bindingOf().progressBar.visibility = View.INVISIBLE
        bindingOf().mainLayout.visibility = View.VISIBLE
    }

    private fun onCountryMaskChanged(country: String) {
        // The old watcher is detached before the new one for the given country is attached, so
        // only one mask is active at a time.
        bindingOf().phoneNumber.removeTextChangedListener(maskedTextWatcher)
        maskedTextWatcher =
            PhoneNumberTextWatcher(bindingOf().phoneNumber, country) { onPhoneTextEdited(it) }
        bindingOf().phoneNumber.addTextChangedListener(maskedTextWatcher)
    }

    /**
     * Does the same as onPhoneTextChanged and is the callback used by every watcher built after a
     * country change.
     */
    private fun onPhoneTextEdited(text: Editable?) {
        bindingOf().phoneNumber.setSelection(bindingOf().phoneNumber.length())
        viewModel.onPhoneChanged(text.toString())
    }

}
