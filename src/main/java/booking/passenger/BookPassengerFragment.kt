/*
 * Runs the screen for editing one booking passenger's name, email and phone. onViewCreated shows a
 * loading overlay, asks the view model for the passenger by the user id and position kept in the
 * arguments, and loads the country list used for phone checks. The passenger arrives through
 * passengerResultLive in bindPassenger, which subscribes to text changes and only then fills the
 * fields. Typing and focus changes go to the view model's onNameChanged, onEmailChanged and
 * onPhoneChanged. Its LiveData answers toggle the field errors and the save button. Subscriptions
 * are collected in disposables and cleared in onDestroyView, together with the keyboard listener.
 */
package booking.passenger

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.binding.BindingInflater
import app.binding.bindView
import app.common.KeyboardHelper
import app.common.PhoneCountryResolver
import app.keyboard.ActivityUtils
import app.keyboard.KeyboardVisibilityListener
import app.keyboard.ListenerRegistration
import app.logging.Logger2
import app.paging.BackPressHandler
import app.photo.files.AppUtils
import app.photo.files.CallbackPropertyDelegate
import app.photo.files.RxUtils
import app.photo.files.animateHide
import app.photo.files.animateShow
import utils.putAnyToBundle
import app.photo.files.setErrorState
import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.StringIds2
import app.rx.disposables.DisposableBag
import app.rx.extensions.addTo
import app.rx.extensions.subscribeBy
import app.rx.schedulers.MainThreadScheduler
import app.ui.base.BaseViewModelFragment
import app.ui.marker.ScreenMarker
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import kotlin.reflect.KProperty
import list.ItemEventObserver
import ru.belrolia.iwayapp.databinding.FragmentBookPassengerBinding
import ru.belrolia.iwayapp.domain.model.ParsedCountry
import ru.belrolia.iwayapp.domain.model.book.book.Passenger

@ScreenMarker class BookPassengerFragment : BaseViewModelFragment<PassengerFormViewModel>(PassengerFormViewModel::class,
    LayoutIds.fragment_book_passenger
), BackPressHandler {

    /**
     * Id пользователя
     */
    private var mUserId: String by CallbackPropertyDelegate(
        { thisRef: Fragment, property: KProperty<*> ->
            val name = property.name
            // The bundle key is the property name, "mUserId", so renaming the property changes the
            // argument key as well.
            val value = thisRef.arguments?.get(name)
            // A missing value passes this check; only a non-null value of another type throws
            // here.
            if (value != null && value !is String) {
                throw ClassCastException("Property for $name has different class type")
            }
            // A missing argument also fails, because null cannot be cast to a non-null String, so
            // the user id must be in the arguments before onViewCreated reads it.
            value as String
        },
        { thisRef: Fragment, property: KProperty<*>, value: String ->
            if (thisRef.arguments == null) {
                // The setter creates an empty Bundle when the fragment has none, so the put below
                // always has a target.
                thisRef.arguments = Bundle()
            }
            (thisRef.arguments ?: Bundle()).putAnyToBundle(property.name, value)
        }
    )

    /**
     * Позиция редактируемого пассажира
     */
    private var mPosition: Int by CallbackPropertyDelegate(
        { thisRef: Fragment, property: KProperty<*> ->
            val name = property.name
            // The key is "mPosition", the property name, in the same bundle as mUserId.
            val value = thisRef.arguments?.get(name)
            if (value != null && value !is Int) {
                throw ClassCastException("Property for $name has different class type")
            }
            // As with mUserId, a missing entry fails this cast; a stored 0 is a real position and
            // reads back normally.
            value as Int
        },
        { thisRef: Fragment, property: KProperty<*>, value: Int ->
            if (thisRef.arguments == null) {
                // Creates the arguments bundle on first write, as the mUserId setter does.
                thisRef.arguments = Bundle()
            }
            (thisRef.arguments ?: Bundle()).putAnyToBundle(property.name, value)
        }
    )

    /**
     * Holds the delay used to hide the overlay and the three text-change subscriptions from
     * bindPassenger; onDestroyView clears it.
     */
    override val disposables = DisposableBag()
    private val binding by bindView(FragmentBookPassengerBinding::class.java, BindingInflater.BIND)
    /**
     * Registration of the keyboard visibility listener; onDestroyView unregisters it.
     */
    private var viewDisposable: ListenerRegistration? = null
    /**
     * Assigned in onViewCreated before the passenger is requested; checkPhoneNumber iterates it,
     * so no phone check may run before that.
     */
    private lateinit var parsedCountries: List<ParsedCountry>
    private var passenger: Passenger? = null
    /**
     * Result of the last checkPhoneNumber call. Focus changes on the phone field forward this
     * cached value without re-checking the text.
     */
    private var phoneValid = false
    private val phoneUtils = vh.e_2.getInstance()

    /**
     * Each LiveData carries a pair that is unpacked into first and second; observing with
     * viewLifecycleOwner ends the updates when the view is destroyed.
     */
    override fun onViewModelReady() {
        viewModel.passengerResultLive.observe(viewLifecycleOwner, ItemEventObserver { bindPassenger(it.first, it.second) })
        viewModel.formValidLive.observe(viewLifecycleOwner, ItemEventObserver { setSubmitEnabled(it) })
        viewModel.nameResultLive.observe(viewLifecycleOwner, ItemEventObserver { showNameError(it.first, it.second) })
        viewModel.emailResultLive.observe(viewLifecycleOwner, ItemEventObserver { showEmailError(it.first, it.second) })
        viewModel.phoneResultLive.observe(viewLifecycleOwner, ItemEventObserver { showPhoneError(it.first, it.second) })
    }

    /**
     * The view model is told about the press, but false reports it as not consumed. The toolbar
     * back icon reaches the same path through onCloseClick.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here stops the text handlers from touching the binding after the view is gone.
        disposables.clear()
        viewDisposable?.unregister()
    }

    override fun onStop() {
        // Hides the keyboard opened in onViewCreated before the screen stops.
        KeyboardHelper.hideKeyboard(requireActivity())
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The overlay stays visible until postHideProgress removes it, about 300 ms after the
        // phone input's posted callback runs.
        binding.loadingView.root.visibility = View.VISIBLE
        viewModel.observeLifecycle(lifecycle)
        // The answer comes back through passengerResultLive, which onViewModelReady observes.
        viewModel.loadPassenger(mUserId, mPosition)
        parsedCountries = PhoneCountryResolver(requireContext()).loadCountries()

        binding.toolbarBackIcon.setOnClickListener { onCloseClick(it) }
        binding.nameInput.requestFocus()
        KeyboardHelper.showKeyboard(requireActivity())
        binding.nameInput.setOnFocusChangeListener { view, hasFocus -> onNameFocusChange(view, hasFocus) }
        binding.emailInput.setOnFocusChangeListener { view, hasFocus -> onEmailFocusChange(view, hasFocus) }
        binding.phoneInput.setOnFocusChangeListener { view, hasFocus -> onPhoneFocusChange(view, hasFocus) }
        binding.passengerSaveButton.setOnClickListener { onSubmitClick(it) }
        // Starts with the chain name → email → phone. bindPassenger switches to name → phone when
        // it hides the email field.
        setupEditorActions(false)
        // The call support button is hidden while the keyboard is open and shown again when it
        // closes.
        viewDisposable = ActivityUtils.registerKeyboardListener(requireActivity(), object : KeyboardVisibilityListener {
            override fun onVisibilityChanged(opened: Boolean) {
                if (opened) {
                    animateHide(binding.callSupport)
                } else {
                    animateShow(binding.callSupport)
                }
            }
        })
        // Passes the number from getNetworkDispatcherPhone to the view model.
        binding.callSupport.setOnClickListener { onCountryClick(it) }
        // Posting defers the delay until the phone input's queued callback runs.
        binding.phoneInput.post { postHideProgress() }
    }

    private fun postHideProgress() {
        // The emitted value 1 is only a trigger; hideProgress ignores its argument.
        RxUtils.applySchedulers(Flowable.just(1).delay(300, TimeUnit.MILLISECONDS)).subscribe {
            hideProgress(it)
        }.addTo(disposables)
    }

    private fun hideProgress(integer: Int?) {
        binding.loadingView.root.visibility = View.GONE
    }

    private fun onCountryClick(view: View) {
        viewModel.dispatchPhone(
            PhoneCountryResolver(requireContext()).getNetworkDispatcherPhone()
        )
    }

    private fun onSubmitClick(view: View) {
        // When the progress bar can take focus, the active input loses it, and that input's focus
        // listener reports its value with hasFocus false before submit.
        binding.saveProgressBar.requestFocus()
        if (ActivityUtils.isKeyboardVisible(requireActivity())) {
            KeyboardHelper.hideKeyboard(activity)
        }
        viewModel.submit()
    }

    /**
     * Sends the trimmed text, the current focus state and the cached phoneValid.
     */
    private fun onPhoneFocusChange(v: View, hasFocus: Boolean) {
        viewModel.onPhoneChanged(
            binding.phoneInput.text.toString().trim(),
            hasFocus,
            phoneValid
        )
    }

    private fun onEmailFocusChange(v: View, hasFocus: Boolean) {
        viewModel.onEmailChanged(
            binding.emailInput.text.toString().trim(),
            hasFocus
        )
    }

    private fun onNameFocusChange(v: View, hasFocus: Boolean) {
        viewModel.onNameChanged(
            binding.nameInput.text.toString().trim(),
            hasFocus
        )
    }

    private fun onCloseClick(v: View) {
        onBackPressed()
    }

    /**
     * isError picks the message, and withColor is passed on to setErrorState on its own, so a
     * field can be colored without a message or the other way round.
     */
    private fun showNameError(isError: Boolean, withColor: Boolean) {
        if (isError) {
            binding.enterNameLayout.error = getString(StringIds2.book_setting_name_error)
            binding.enterNameLayout.isErrorEnabled = true
        } else {
            binding.enterNameLayout.error = null
            binding.enterNameLayout.isErrorEnabled = false
        }
        setErrorState(withColor, binding.enterNameLayout)
    }

    /**
     * The text color follows the enabled state, active_button or inactive_button.
     */
    private fun setSubmitEnabled(enabled: Boolean) {
        binding.passengerSaveButton.isEnabled = enabled
        if (enabled) {
            binding.passengerSaveButton.setTextColor(
                AppUtils.getColorCompat(
                    binding.passengerSaveButton.context,
                    ColorRes.active_button
                )
            )
        } else {
            binding.passengerSaveButton.setTextColor(
                AppUtils.getColorCompat(
                    binding.passengerSaveButton.context,
                    ColorRes.inactive_button
                )
            )
        }
    }

    private fun showEmailError(isError: Boolean, withColor: Boolean) {
        if (isError) {
            binding.emptyEmailLayout.error = getString(StringIds2.book_passenger_email_error)
            binding.emptyEmailLayout.isErrorEnabled = true
        } else {
            binding.emptyEmailLayout.error = null
            binding.emptyEmailLayout.isErrorEnabled = false
        }
        setErrorState(withColor, binding.emptyEmailLayout)
    }

    private fun showPhoneError(isError: Boolean, withColor: Boolean) {
        if (isError) {
            binding.phoneLayout.error = getString(StringIds2.book_passenger_phone_error)
            binding.phoneLayout.isErrorEnabled = true
        } else {
            binding.phoneLayout.error = null
            binding.phoneLayout.isErrorEnabled = false
        }
        setErrorState(withColor, binding.phoneLayout)
    }

    /**
     * When enableEmail is true the email field is hidden and Next on the name field jumps straight
     * to phone.
     */
    private fun bindPassenger(enableEmail: Boolean, passenger: Passenger) {
        this.passenger = passenger
        if (enableEmail) {
            binding.emptyEmailLayout.visibility = View.GONE
            setupEditorActions(true)
        }
        // Name text is turned into a String, repeats are dropped and the trimmed value is
        // forwarded with hasFocus true. Errors are only logged, which ends that subscription.
        em.d_2.a(binding.nameInput)
            .map { textChangeEvent: em.g_2 -> textChangeEvent.text.toString() }
            .distinctUntilChanged()
            .observeOn(MainThreadScheduler.get())
            .subscribeBy(
                onError = { error: Throwable ->
                    Logger2.error(error)
                }) { s: String ->
                viewModel.onNameChanged(
                    s.trim(),
                    true
                )
            }.addTo(disposables)
        // Same pipeline for email, forwarded to onEmailChanged.
        em.d_2.a(binding.emailInput)
            .map { textChangeEvent: em.g_2 -> textChangeEvent.text.toString() }
            .distinctUntilChanged()
            .observeOn(MainThreadScheduler.get())
            .subscribeBy(
                onError = { error: Throwable ->
                    Logger2.error(error)
                }) { s: String ->
                viewModel.onEmailChanged(
                    s.trim(),
                    true
                )
            }.addTo(disposables)
        // Normalizes the phone text so that it starts with exactly one "+". When it rewrites the
        // field, it returns the cleaned string.
        em.d_2.a(binding.phoneInput)
            .map { textChangeEvent: em.g_2 ->
                // Keep the phone number starting with a single "+"
                var s = textChangeEvent.text.toString()
                    .trim()
                    .replace(" ", "")
                    .replace("-", "")
                // A cleared field becomes "+" with the cursor after it.
                if (s.isEmpty()) {
                    binding.phoneInput.setText("+")
                    binding.phoneInput.setSelection(1)
                    return@map "+"
                }
                // For example "7 912" is cleaned to "7912", then written back as "+7912".
                if (!s.startsWith("+")) {
                    s = "+$s"
                    binding.phoneInput.setText(s)
                    binding.phoneInput.setSelection(s.length)
                    return@map s
                }
                // For example "++7912" becomes "+7912"; every extra leading "+" is removed.
                if (s.startsWith("++")) {
                    while (s.startsWith("++")) {
                        s = s.substring(1)
                    }
                    binding.phoneInput.setText(s)
                    binding.phoneInput.setSelection(s.length)
                    return@map s
                }
                // Otherwise the raw text goes on, so spaces and dashes remain; the subscriber
                // trims only the ends.
                textChangeEvent.text.toString()
            }
            .distinctUntilChanged()
            .observeOn(MainThreadScheduler.get())
            .subscribeBy(
                onError = { error: Throwable ->
                    Logger2.error(error)
                }) { s: String ->
                phoneValid = checkPhoneNumber(s.trim())
                // checkPhoneNumber may have rewritten the field with formatting before this call.
                viewModel.onPhoneChanged(s.trim(), true, phoneValid)
            }.addTo(disposables)
        // The fields are filled after the subscriptions are set up; the cursor ends up after the
        // name.
        binding.emailInput.setText(passenger.email)
        binding.phoneInput.setText(passenger.phone)
        binding.nameInput.setText(passenger.name)
        binding.nameInput.setSelection(passenger.name.length)
    }

    /**
     * Looks up the country by the dialling code after "+", formats the input
     * and returns whether it is a valid number for that country.
     */
    private fun checkPhoneNumber(trim: String?): Boolean {
        // The length of at least 6 also keeps substring(1, 5) in range.
        if (trim == null || trim.length < 6) {
            return false
        }
        // Stays empty when no country matches, which makes the number invalid.
        var ccd = ""
        // These are candidate dialling codes of 1 to 4 digits after "+". For "+79161234567" they
        // are "7", "79", "791" and "7916".
        val code1 = trim.substring(1, 2)
        val code2 = trim.substring(1, 3)
        val code3 = trim.substring(1, 4)
        val code4 = trim.substring(1, 5)
        // List order decides: the first country matching any of the four lengths wins, even if a
        // later country matches a longer code.
        for (country in parsedCountries) {
            if (country.code == code1) {
                ccd = country.countryCode1
                break
            } else if (country.code == code2) {
                ccd = country.countryCode1
                break
            } else if (country.code == code3) {
                ccd = country.countryCode1
                break
            } else if (country.code == code4) {
                ccd = country.countryCode1
                break
            }
        }
        if (ccd.isNotEmpty()) {
            // Writing the formatted number back changes the phone text, which feeds the phone
            // stream again. The cursor is placed at the end.
            val formattedNumber = PhoneNumberUtils.formatNumber(trim, ccd)
            binding.phoneInput.setText(formattedNumber)
            binding.phoneInput.setSelection(formattedNumber.length)
            // Validity is checked on the unformatted input, with the matched country code as the
            // region.
            val numberProto = phoneUtils.parse(trim, ccd)
            return phoneUtils.isValidNumber(numberProto)
        }
        return false
    }

    /**
     * isRole610 is true when the email field is hidden, and Next on the name field then goes
     * straight to phone.
     */
    private fun setupEditorActions(isRole610: Boolean) {
        if (isRole610) {
            binding.nameInput.setOnEditorActionListener { v: TextView, actionId: Int, e: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    binding.phoneInput.requestFocus()
                    return@setOnEditorActionListener true
                }
                false
            }
        } else {
            binding.nameInput.setOnEditorActionListener { v: TextView, actionId: Int, e: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    binding.emailInput.requestFocus()
                    return@setOnEditorActionListener true
                }
                false
            }
            binding.emailInput.setOnEditorActionListener { v: TextView, actionId: Int, e: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    binding.phoneInput.requestFocus()
                    return@setOnEditorActionListener true
                }
                false
            }
        }
        // In both setups, Done on the phone field hides the keyboard and clicks save, which runs
        // onSubmitClick.
        binding.phoneInput.setOnEditorActionListener { v: TextView, actionId: Int, e: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardHelper.hideKeyboard(requireActivity())
                binding.passengerSaveButton.performClick()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    companion object
}
