/*
 * Shows a form for editing the person's name and email, sends each edit and focus change to
 * ChangeProfileViewModel, and draws what the view model publishes back. The view model's first
 * name/email pair fills both inputs, and only after that are the text-change streams and focus
 * listeners attached, so typing and blur events reach onNameInput and onEmailInput. Validation
 * pairs switch error text on the two input layouts, save-enabled flags restyle the save button,
 * and loading events swap the button for a progress bar. The Rx subscriptions live in disposables
 * until onDestroyView, and the one error dialog is kept in a field and dismissed on pause.
 */
package app.profile

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.common.KeyboardHelper
import app.common.MessageInputFilter
import app.paging.BackPressHandler
import app.photo.files.createConnectionErrorDialog as createDialog
import app.photo.files.getColor
import app.photo.files.context
import app.photo.files.setErrorState
import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.StringIds2
import app.ui.base.BaseViewModelFragment
import com.jakewharton.rxbinding3.widget.textChangeEvents as textChanges
import fn.BindingInflater
import fn.viewBinding
import logging.Logger2
import list.ItemEventObserver
import no.addTo
import no.subscribeBy as subscribeWithDefaults
import mainthread.MainThreadScheduler
import ru.belrolia.iwayapp.databinding.FragmentChangeProfileBinding
import zs.ActivityUtils

class ChangeProfileFragment : BaseViewModelFragment<ChangeProfileViewModel>(ChangeProfileViewModel::class, LayoutIds.fragment_change_profile), BackPressHandler {

    private val binding by viewBinding(FragmentChangeProfileBinding::class.java, BindingInflater.BIND)

    /**
     * The network error dialog now showing, or null; its dismiss listener resets this so
     * onShowDialog can build a new one.
     */
    private var dialog: AlertDialog? = null

    companion object {
        fun newInstance(): Fragment {
            return ChangeProfileFragment()
        }
    }

    override val isTopInsetEnabled = true

    override val isBottomInsetEnabled = true

    /**
     * Navigation goes through the view model's router, and false is returned whatever the router
     * does.
     */
    override fun onBackPressed(): Boolean {
        viewModel.navigateBack()

        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarContainer.backIcon.setOnClickListener { onNavigationClick(it) }
        binding.saveButton.setOnClickListener { onSaveClick(it) }
        // Only the name input gets MessageInputFilter; the email input is left unfiltered.
        binding.nameInput.filters = arrayOf(MessageInputFilter())
    }

    /**
     * Each observer casts the untyped payload to the pair or Boolean shape the view model posts,
     * so a payload of another type would throw ClassCastException.
     */
    override fun onViewModelReady() {
        viewModel.nameEmailData.observe(viewLifecycleOwner, object : ItemEventObserver<Any>() {
            override fun onPayload(data: Any) {
                onNameEmailChanged(data as Pair<*, *>)
            }
        })

        viewModel.saveEnabledData.observe(viewLifecycleOwner, object : ItemEventObserver<Any>() {
            override fun onPayload(data: Any) {
                onSaveEnabledChanged(data as Boolean)
            }
        })

        viewModel.networkErrorData.observe(viewLifecycleOwner, object : ItemEventObserver<Any>() {
            // This stream is handled through onReset, not onPayload, and any event routed there
            // opens the network error dialog.
            override fun onReset() {
                onShowDialog()
            }
        })

        viewModel.nameValidationData.observe(viewLifecycleOwner, object : ItemEventObserver<Any>() {
            override fun onPayload(data: Any) {
                // The pair is read as (hasError, isFocused), the order the view model builds it
                // in.
                val (hasError, isFocused) = data as Pair<*, *>

                onNameErrorChanged(hasError as Boolean, isFocused as Boolean)
            }
        })

        viewModel.emailValidationData.observe(viewLifecycleOwner, object : ItemEventObserver<Any>() {
            override fun onPayload(data: Any) {
                val (hasError, isFocused) = data as Pair<*, *>

                onEmailErrorChanged(hasError as Boolean, isFocused as Boolean)
            }
        })

        viewModel.loadingData.observe(viewLifecycleOwner, object : ItemEventObserver<Any>() {
            override fun onFlag(isLoading: Boolean) {
                if (isLoading) {
                    onShowProgress()
                } else {
                    onHideProgress()
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Ends the text-change subscriptions made in onNameEmailChanged, which hold this view's
        // binding.
        disposables.dispose()
    }

    override fun onStop() {
        super.onStop()

        // The keyboard is hidden only while the activity is still alive.
        val activity = requireActivity()
        if (ActivityUtils.isAlive(activity)) {
            KeyboardHelper.hideKeyboard(activity)
        }
    }

    override fun onPause() {
        // Dismissing before super.onPause fires the dismiss listener, which clears the dialog
        // field.
        dialog?.dismiss()
        super.onPause()
    }

    /**
     * Runs on each nameEmailData event. The text is set before the streams attach, and RxBinding's
     * text-change stream emits the current text on subscribe, so the first value reported is the
     * preset text, passed on as focused.
     */
    private fun onNameEmailChanged(nameEmailPair: Pair<*, *>) {
        binding.nameInput.apply {
            setText(nameEmailPair.first as CharSequence)
        }

        binding.emailInput.apply {
            setText(nameEmailPair.second as CharSequence)
        }

        // distinctUntilChanged drops events whose string is the same as the last one, such as a
        // change that only touches spans.
        binding.nameInput.textChanges()
            .map { it.text.toString() }
            .distinctUntilChanged()
            .observeOn(MainThreadScheduler.mainThread())
            .subscribeWithDefaults(
                onError = ::logNameError,
                onNext = ::onNewNameInput
            )
            .addTo(disposables)

        binding.emailInput.textChanges()
            .map { it.text.toString() }
            .distinctUntilChanged()
            .subscribeOn(MainThreadScheduler.mainThread())
            .subscribeWithDefaults(
                onError = ::logEmailError,
                onNext = ::onNewEmailInput
            )
            .addTo(disposables)

        // Focus listeners report the current text with the real focus state; a loss of focus
        // (false) is what makes the view model validate the field.
        binding.nameInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            onNameFocusChanged(hasFocus)
        }

        binding.emailInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            onEmailFocusChanged(hasFocus)
        }
    }

    private fun logNameError(error: Throwable) {
        Logger2.logError(error)
    }

    private fun onNameFocusChanged(hasFocus: Boolean) {
        viewModel.onNameInput(binding.nameInput.text.toString(), hasFocus)
    }

    private fun onNewNameInput(name: String) {
        // Typing is always reported as focused, so while the user types, the view model only
        // clears errors and recomputes save-enabled.
        viewModel.onNameInput(name, true)
    }

    private fun logEmailError(error: Throwable) {
        Logger2.logError(error)
    }

    private fun onEmailFocusChanged(hasFocus: Boolean) {
        viewModel.onEmailInput(binding.emailInput.text.toString(), hasFocus)
    }

    private fun onNewEmailInput(email: String) {
        viewModel.onEmailInput(email, true)
    }

    private fun onSaveEnabledChanged(saveEnabled: Boolean) {
        if (saveEnabled) {
            binding.saveButton.isEnabled = true
            // Enabled state and text colour change together, so a disabled button also looks
            // inactive.
            binding.saveButton.setTextColor(getColor(binding.context, ColorRes.active_button))
        } else {
            binding.saveButton.isEnabled = false
            binding.saveButton.setTextColor(getColor(binding.context, ColorRes.inactive_button))
        }
    }

    /**
     * Error text appears only when hasError is true, while setErrorState receives isFocused in
     * both cases. For example, saving with a blank name posts (false, true): the text is cleared
     * and setErrorState gets true.
     */
    private fun onNameErrorChanged(hasError: Boolean, isFocused: Boolean) {
        if (hasError) {
            binding.enterNameLayout.error = getString(StringIds2.book_setting_name_error)
            binding.enterNameLayout.isErrorEnabled = true
        } else {
            binding.enterNameLayout.error = null
            binding.enterNameLayout.isErrorEnabled = false
        }

        setErrorState(isFocused, binding.enterNameLayout)
    }

    private fun onEmailErrorChanged(hasError: Boolean, isFocused: Boolean) {
        if (hasError) {
            binding.emptyEmailLayout.error = getString(StringIds2.book_passenger_email_error)
            binding.emptyEmailLayout.isErrorEnabled = true
        } else {
            binding.emptyEmailLayout.error = null
            binding.emptyEmailLayout.isErrorEnabled = false
        }

        // Same handling as the name field, on the email layout with the email error string.
        setErrorState(isFocused, binding.emptyEmailLayout)
    }

    private fun onShowProgress() {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift while
        // the progress bar shows.
        binding.saveButton.visibility = View.INVISIBLE
        binding.saveProgressBar.visibility = View.VISIBLE
    }

    private fun onHideProgress() {
        hideProgress()
    }

    private fun onShowDialog() {
        // Progress is hidden first so the save button is back under the dialog.
        hideProgress()

        // Only one network error dialog at a time; it is forgotten once dismissed
        if (dialog == null) {
            // createDialog returns a builder; create() is needed to get the AlertDialog kept in
            // the field.
            dialog = createDialog(requireContext())
                .create()
            dialog?.setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialog: DialogInterface) {
                    this@ChangeProfileFragment.dialog = null
                }
            })
            dialog?.show()
        }
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    private fun onSaveClick(view: View) {
        // Requests focus away from the inputs so a focused input's listener can report losing
        // focus, which validates that field before saving.
        binding.saveProgressBar.requestFocus()

        val activity = requireActivity()
        if (ActivityUtils.isAlive(activity)) {
            KeyboardHelper.hideKeyboard(activity)
        }

        viewModel.saveChanges()
    }

    private fun hideProgress() {
        binding.saveButton.visibility = View.VISIBLE
        binding.saveProgressBar.visibility = View.INVISIBLE
    }
}
