/*
 * Drives the screen where the user enters the verification code sent to the phone number passed to
 * newInstance. Live events from the view model feed the UI: progress toggles the input,
 * retry-timer values pick a countdown, a fixed message or the resend controls, and error events
 * open dialogs or toasts. A code arrives either from typing, which is debounced and passed to
 * verifyPassCode, or from the SMS receiver's subject, which fills the field. The phone and the
 * Google flag live in the fragment arguments through the argument delegates and writers.
 * Subscriptions are paired with the lifecycle: SMS in onStart/onStop, timeout alerts in
 * onResume/onPause, and text changes in onViewCreated/onDestroyView.
 */
package app.auth.code

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import be.b_2
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import app.common.KeyboardHelper
import app.ui.base.BaseViewModelFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.paging.BackPressHandler
import app.photo.files.AppUtils
import app.photo.files.CallbackPropertyDelegate
import app.photo.files.EditTextAfterTextChangeEvent
import app.photo.files.observeTextChanges
import ru.belrolia.iwayapp.databinding.FragmentInputCodeBinding
import ru.belrolia.iwayapp.services.MySMSBroadcastReceiver
import ru.belrolia.iwayapp.ui.modules.login.LoginActivity
import app.platform.AnalyticsTracker
import app.platform.InAppTaskHelper
import app.platform.RecaptchaTokenFetcher
import timber.log.Timber
import list.ItemEventObserver
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.StringIds2
import app.resources.StyleRes
import app.network.ErrorReportingInterceptor

class InputCodeFragment : BaseViewModelFragment<LoginViewModel>(LoginViewModel::class, LayoutIds.fragment_input_code), BackPressHandler {
    companion object Factory {

        /**
         * Both assignments go through the argument writers, so the values are stored in the
         * arguments Bundle under the names mPhone and isGoogleServiceActive and can be read again
         * after the fragment is recreated.
         */
        fun newInstance(phone: String, isGooglePresent: Boolean): Fragment {
            val fr = InputCodeFragment()
            fr.mPhone = phone
            fr.isGoogleServiceActive = isGooglePresent
            return fr
        }
    }

    // The property names double as keys in the fragment arguments
    private var mPhone: String by CallbackPropertyDelegate(StringArgDelegate, StringArgWriter)
    /**
     * Holds the last SMS pair written to the field, and updateCodeField skips a pair equal to it.
     * It starts as two empty strings, so an incoming pair of two empty strings is ignored.
     */
    private var lastCode: Pair<String, String?> = Pair("", "")
    private lateinit var language: String
    /**
     * Read by both onPhoneSubmitted and onResendRequested; reading it throws if newInstance never
     * set it, because the delegate then finds no argument.
     */
    private var isGoogleServiceActive: Boolean by CallbackPropertyDelegate(BooleanArgDelegate, BooleanArgWriter)
    /**
     * Created anew in each onViewCreated and disposed in onDestroyView.
     */
    private var codeSubscription: Disposable? = null
    /**
     * At most one timeout alert is held: onAlert builds one only while this is null, and the
     * alert's dismiss listener clears it.
     */
    private var alertDialog: androidx.appcompat.app.AlertDialog? = null
    /**
     * Created in requestSmsPermission during onViewCreated; onStart dereferences it with !!, so it
     * must be set before the first onStart.
     */
    private var smsReceiver: MySMSBroadcastReceiver? = null
    private var smsSubscription: Disposable? = null
    private var useShortRetry: Boolean = false
    /**
     * Only one recaptcha fetch loop runs at a time, because launchRecoveryJob cancels the previous
     * job before starting a new one.
     */
    private var recoveryJob: Job? = null

    /**
     * Cleared in onPause and refilled in onResume, so the timeout subscription lives only while
     * the fragment is resumed.
     */
    override val disposables = CompositeDisposable()

    private val binding: FragmentInputCodeBinding
            by viewBinding(FragmentInputCodeBinding::class.java, CreateMethod.BIND)

    override val isTopInsetEnabled: Boolean = true

    override val isBottomInsetEnabled: Boolean = true

    /**
     * Every observer here is bound to viewLifecycleOwner, so it stops receiving events once the
     * view is destroyed.
     */
    override fun onViewModelReady() {
        // A resource id becomes a toast by id and a text becomes a toast by message, while null
        // text is ignored; both shown cases then bring back the resend controls.
        viewModel.connectionErrorLive.observe(
            viewLifecycleOwner, object : ItemEventObserver<Any>() {
                override fun onNumber(value: Int) {
                    onToastRes(value)
                }

                override fun onText(text: String?) {
                    text?.let { onToastMessage(it) }
                }
            }
        )
        viewModel.loadingLive.observe(viewLifecycleOwner, object : ItemEventObserver<Any>() {
            override fun onReset() {
                hideResendViews()
            }
        })
        viewModel.timerLive.observe(viewLifecycleOwner, object : ItemEventObserver<Any>() {
            override fun onReset() {
                onConnectionLost()
            }
        })
        viewModel.retryLive.observe(viewLifecycleOwner, object : ItemEventObserver<Any>() {
            override fun onReset() {
                onIncorrectCode()
            }
        })
        viewModel.pinErrorLive.observe(viewLifecycleOwner, object : ItemEventObserver<Any>() {
            override fun onReset() {
                onMaxUsers()
            }
        })
        viewModel.retryTimerLive.observe(viewLifecycleOwner, object : ItemEventObserver<Any>() {
            // For example, 45 shows the 45-second countdown and hides the resend button, while 0
            // or a negative value shows the resend controls instead.
            override fun onPayload(value: Any) {
                val seconds = (value as Number).toLong()

                // Some values stand for a status message rather than the seconds left
                when {
                    seconds <= 0L -> showResendControls()
                    seconds == 3600L -> showMessageText(getString(StringIds2.over_try_password_recovery))
                    seconds == 1213L -> showMessageText(getString(StringIds2.max_recovery_from_day))
                    seconds == 1214L -> showMessageText(getString(StringIds2.max_recovery_from_month))
                    seconds == 1420L -> showMessageText(getString(StringIds2.max_recovery_from_12_hours))
                    seconds == 1004L -> showMessageText(getString(StringIds2.account_is_blocked))
                    else -> showCountdownText(seconds)
                }
            }
        })
        viewModel.progressLive.observe(viewLifecycleOwner, object : ItemEventObserver<Any>() {

            override fun onFlag(value: Boolean) {
                // true disables the code field and dims the scroll view's parent to half alpha;
                // false hides the progress bar and restores full alpha and input.
                if (value) onProgressShown() else enableCodeInput()
            }
        })
        viewModel.resendLive.observe(viewLifecycleOwner, object : ItemEventObserver<Any>() {
            override fun onReset() {
                // A resend event starts a recaptcha token fetch rather than resending directly;
                // the token then reaches the view model through onTokenEntered.
                launchRecoveryJob()
            }
        })
        viewModel.personIdLive.observe(viewLifecycleOwner, object : ItemEventObserver<Any>() {
            override fun onPayload(value: Any) {
                val personId = (value as Number).toLong()
                // The person id is passed on as its decimal string.
                AnalyticsTracker.logEvent(requireContext(), personId.toString(), null)
            }
        })
        viewModel.pairLive.observe(viewLifecycleOwner, object : ItemEventObserver<Any>() {
            override fun onPayload(value: Any) {
                val validCode = value as String
                // A code pushed by the view model replaces the field contents, and the cursor is
                // placed after its last character.
                binding.code.setText(validCode)
                binding.code.setSelection(validCode.length)
            }
        })
    }

    override fun onBackPressed(): Boolean {
        // Releases the view model and reports the press as handled by returning true.
        viewModel.release()
        return true
    }

    private fun onMaxUsers() {
        // No dialog is built once the activity is finishing. Any dismissal, including one through
        // OK, releases the view model.
        if (!requireActivity().isFinishing) {
            AlertDialog.Builder(requireContext())
                .setTitle(StringIds2.max_users_for_this_devices_title)
                .setMessage(StringIds2.max_users_for_this_devices_text)
                .setPositiveButton(StringIds2.ok) { _, _ -> }
                .setOnDismissListener { viewModel.release() }
                .show()
        }
    }

    private fun onProgressShown() {
        // Input stays disabled and the content dimmed until enableCodeInput reverses each of these
        // three changes.
        binding.progressBar.visibility = View.VISIBLE
        requestFocusChildAlpha(binding.scrollView, 0.5f)
        binding.code.isEnabled = false
    }

    private fun onIncorrectCode() {
        if (!requireActivity().isFinishing) {
            // OK clears the code field so the user can type a new code; onConnectionLost follows
            // the same pattern.
            AlertDialog.Builder(requireContext())
                .setTitle(Html.fromHtml("<b>" + resources.getString(StringIds2.label_incorrect_code) + "</b>"))
                .setMessage(resources.getString(StringIds2.text_incorrect_code))
                .setPositiveButton(StringIds2.ok) { _, _ ->
                    val clearText = Editable.Factory.getInstance().newEditable("")
                    binding.code.setText(clearText)
                }
                .show()
        }
    }

    private fun onToastMessage(text: String) {
        showToastMessage(text)
        showResendControls()
    }

    private fun onToastRes(resId: Int) {
        showToastRes(resId)
        showResendControls()
    }

    fun showToastRes(res: Int) {
        Toast.makeText(requireContext(), res, Toast.LENGTH_LONG).show()
    }

    fun showToastMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    private fun onConnectionLost() {
        if (!requireActivity().isFinishing) {
            AlertDialog.Builder(requireContext())
                .setTitle(Html.fromHtml("<b>" + resources.getString(StringIds2.label_connection_lost) + "</b>"))
                .setMessage(resources.getString(StringIds2.text_connection_lost))
                .setPositiveButton(StringIds2.ok) { _, _ ->
                    val clearText = Editable.Factory.getInstance().newEditable("")
                    binding.code.setText(clearText)
                }
                .show()
        }
    }

    /**
     * Runs the token fetch inside repeatOnLifecycle(STARTED): the block runs each time the
     * fragment reaches STARTED and is cancelled when it drops below, so a stop during the fetch
     * restarts it on the next start. Either outcome brings back the resend controls, and only
     * success forwards the token.
     */
    private fun launchRecoveryJob() {
        recoveryJob?.cancel()
        recoveryJob = lifecycleScope.launch {
            // If the application context is not an Application, the job ends without fetching or
            // touching the UI.
            val application = requireContext().applicationContext as? Application ?: return@launch
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                RecaptchaTokenFetcher.fetchUserToken(application)
                    .onSuccess {
                        showResendControls()
                        viewModel.onTokenEntered(it)
                    }
                    .onFailure {
                        showResendControls()
                    }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Disposing any earlier subscription first keeps at most one subscriber; onStop disposes
        // it again.
        disposeQuietly(smsSubscription)
        // Each SMS pair is delivered on the main thread and written to the code field by
        // updateCodeField, while errors are only logged.
        smsSubscription = smsReceiver!!.smsSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { updateCodeField(it) },
                onError = { Timber.d(it) }
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before onStart, because it creates the smsReceiver that onStart uses.
        requestSmsPermission()

        if (activity is LoginActivity) {
            (activity as LoginActivity).fetchRemoteConfig()
        }
        // The resend controls start hidden until the retry timer or an error shows them.
        hideResendViews()

        language = Locale.getDefault().language
        binding.sendAgainBtn.setOnClickListener { onResendClick(it) }
        // Spaces become non-breaking spaces so the phone number is not split across lines; the
        // number is then appended after the label's existing text.
        val phoneMod = mPhone.replace(" ", Html.fromHtml("&#160;").toString())
        binding.sentToLabel.text = binding.sentToLabel.text.toString() + " " + phoneMod
        AppUtils.setToolbarTitle(activity, "")
        AppUtils.setBackButtonVisible(activity, true)
        AppUtils.setToolbarVisible(activity, true)
        try {
            binding.code.requestFocus()
            val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.showSoftInput(binding.code, 0)
        } catch (ex: Throwable) {
            // Showing the keyboard is optional
        }
        // Changes less than 50 ms apart collapse into the last one, so a fast burst gives one
        // verification, which runs on the main thread (debounce emits on a background one).
        codeSubscription = binding.code.observeTextChanges()
            .debounce(50L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onCodeTextChanged(it) }, { Timber.d(it) })
        // Called on each view creation, after the text subscription is in place.
        viewModel.onPhoneSubmitted(mPhone, isGoogleServiceActive)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // unregisterReceiver throws when requestInfo never succeeded, since its success
            // callback is the only place registration happens.
            smsReceiver?.let { requireContext().unregisterReceiver(it) }
        } catch (e: Exception) {
            // The receiver may not be registered
        }
        codeSubscription?.dispose()
        viewModel.cancelTimer()
    }

    override fun onPause() {
        super.onPause()
        // While paused, any timeout alert is dismissed and the timeout subscription is dropped.
        alertDialog?.dismiss()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Each timeout emission from the interceptor calls onAlert on the main thread; the
        // subscription joins disposables, so onPause ends it.
        ErrorReportingInterceptor.timeoutSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { onAlert() },
                onError = { Timber.d(it) }
            )
            .addTo(disposables)
    }

    override fun onStop() {
        super.onStop()
        disposeQuietly(smsSubscription)
        // Hides the keyboard on stop, the counterpart of showSoftInput in onViewCreated.
        KeyboardHelper.hideKeyboard(requireActivity())
    }

    private fun onAlert() {
        // Repeated timeouts while an alert is held build no second one.
        if (alertDialog == null) {
            alertDialog = b_2(requireContext(), StyleRes.AlertDialogTheme)
                .z(StringIds2.alert_title_5xx)
                .e(StringIds2.alert_description_5xx)
                .setPositiveButton(StringIds2.ok, null)
                .k()
            alertDialog?.setOnDismissListener { alertDialog = null }
        }
    }

    private fun updateCodeField(value: Pair<String, String>) {
        // The same pair arriving twice is written only once, which leaves any edits made since
        // then untouched.
        if (value.first == lastCode.first && value.second == lastCode.second) return
        lastCode = value
        binding.code.setText(value.second)
        binding.code.setSelection(value.second.length)
    }

    private fun requestSmsPermission() {
        smsReceiver = MySMSBroadcastReceiver()
        val flags = if (useShortRetry) Context.RECEIVER_EXPORTED
        else
            Context.RECEIVER_EXPORTED

        val requester = InAppTaskHelper
        // The receiver is registered only if requestInfo succeeds; a failure is only logged.
        requester.requestInfo(
            context = requireContext(),
            onSuccess = {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // API 26 and up pass the receiver flags, and below that the two-argument
                    // overload is used.
                    getContext()?.registerReceiver(smsReceiver, MySMSBroadcastReceiver.intentFilter, flags)
                } else {
                    getContext()?.registerReceiver(smsReceiver, MySMSBroadcastReceiver.intentFilter)
                }
            },
            onFailure = { Timber.d(it) }
        )
    }

    /**
     * Shown when the timer reaches zero or less, when a connection-error toast appears, and after
     * either outcome of the token fetch. It also asks the view model to cancel its timer.
     */
    private fun showResendControls() {
        binding.labelSeconds.visibility = View.GONE
        binding.labelDidNotGet.visibility = View.VISIBLE
        binding.sendAgainBtn.visibility = View.VISIBLE
        viewModel.cancelTimer()
    }

    private fun hideResendViews() {
        binding.labelDidNotGet.visibility = View.GONE
        binding.sendAgainBtn.visibility = View.GONE
    }

    /**
     * Null or already-disposed subscriptions are left alone.
     */
    private fun disposeQuietly(subscription: Disposable?) {
        if (subscription != null && !subscription.isDisposed) {
            subscription.dispose()
        }
    }

    private fun showCountdownText(seconds: Long) {
        // The label is the second_count prefix, a space and the plural form of seconds chosen by
        // the count; for example, 45 picks the form for 45 and formats 45 into it.
        binding.labelSeconds.text = context?.resources?.getString(StringIds2.second_count)
            .toString() + ' ' + context?.resources?.getQuantityString(
            StringIds.seconds,
            seconds.toInt(),
            seconds.toInt()
        )
        binding.labelSeconds.visibility = View.VISIBLE
        binding.labelDidNotGet.visibility = View.GONE
        binding.sendAgainBtn.visibility = View.GONE
    }

    /**
     * Status messages reuse the seconds label and hide the resend controls, just as the countdown
     * does.
     */
    private fun showMessageText(message: String) {
        binding.labelSeconds.text = message
        binding.labelSeconds.visibility = View.VISIBLE
        binding.labelDidNotGet.visibility = View.GONE
        binding.sendAgainBtn.visibility = View.GONE
    }

    private fun enableCodeInput() {
        binding.progressBar.visibility = View.INVISIBLE
        requestFocusChildAlpha(binding.scrollView, 1f)
        binding.code.isEnabled = true
    }

    private fun onCodeTextChanged(m: EditTextAfterTextChangeEvent) {
        // A null editable is skipped; any other text, even an empty one, is sent for verification.
        val code = m.editable?.toString() ?: return
        viewModel.verifyPassCode(code)
    }

    // Applies the alpha to the parent of the given view
    private fun requestFocusChildAlpha(child: View?, alpha: Float) {
        // A null view, or a parent that is not a View, leaves every alpha unchanged.
        if (child == null) return
        val container = child.parent
        if (container is View) (container as View).alpha = alpha
    }

    private fun onResendClick(view: View) {
        // The resend controls are hidden at once, so the button cannot be tapped again until the
        // timer or an error shows it.
        hideResendViews()
        viewModel.onResendRequested(isGoogleServiceActive)
    }
}
