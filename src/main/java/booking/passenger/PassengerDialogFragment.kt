/*
 * Shows a bottom sheet for entering or editing one booking passenger's name, email and phone;
 * loading, validation and saving go through PassengerEditViewModel. onViewCreated registers the
 * LiveData observers and then asks the view model to load the passenger for the user id and
 * position kept in the fragment arguments. The loaded passenger reaches setupViews, which
 * subscribes Rx streams on the three fields and pushes each change to the view model. The view
 * model's validation events come back to show field errors and to enable the save button. A second
 * button asks for READ_CONTACTS, opens the contact picker and fills the fields from the chosen
 * contact, and any save result closes the sheet.
 */
package booking.passenger

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.telephony.PhoneNumberUtils
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import app.activity.ActivityUtils
import app.activity.DialogHandler
import app.common.KeyboardHelper
import app.common.MessageInputFilter
import app.common.PhoneCountryResolver
import app.logging.Logger2
import app.photo.files.CallbackPropertyDelegate
import app.photo.files.getColorCompat
import app.photo.files.isEmail
import app.photo.files.isPhone
import app.photo.files.putValue
import app.photo.files.setErrorState
import app.prefs.AppPreferences
import app.viewbinding.viewBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import kotlin.reflect.KProperty

import list.ItemEventObserver

import ru.belrolia.iwayapp.R
import ru.belrolia.iwayapp.databinding.BottomBookPassengerDialogBinding
import ru.belrolia.iwayapp.domain.model.ParsedCountry
import ru.belrolia.iwayapp.domain.model.book.book.Passenger

import ui.bottomsheet.BaseInjectableBottomSheet

/**
 * All state lives in the fragment arguments, the view model and the disposables; binding is usable
 * only between onCreateView and onDestroyView.
 */
class PassengerDialogFragment : BaseInjectableBottomSheet() {

    // Fragment arguments stored in the arguments bundle under the property name
    private var mUserId: String by CallbackPropertyDelegate(
        { thisRef: Fragment, property: KProperty<*> ->
            val name = property.name
            // The value is looked up under the Kotlin property name, so "mUserId" is both the
            // field and the bundle key.
            val value = thisRef.arguments?.get(name)
            if (value != null && value !is String) {
                throw ClassCastException("Property for $name has different class type")
            }
            // A value of another type fails above with ClassCastException, and a missing key fails
            // at this cast, so the property must be set through newInstance before it is read.
            value as String
        },
        { thisRef: Fragment, property: KProperty<*>, value: Any ->
            if (thisRef.arguments == null) {
                // A fragment created directly has no arguments bundle, so one is created before
                // the first write.
                thisRef.arguments = Bundle()
            }
            putValue(thisRef.arguments ?: Bundle(), property.name, value)
        }
    )
    /**
     * Same arguments-backed scheme as mUserId, keyed "mPosition" and checked for Int.
     */
    private var mPosition: Int by CallbackPropertyDelegate(
        { thisRef: Fragment, property: KProperty<*> ->
            val name = property.name
            val value = thisRef.arguments?.get(name)
            if (value != null && value !is Int) {
                throw ClassCastException("Property for $name has different class type")
            }
            value as Int
        },
        { thisRef: Fragment, property: KProperty<*>, value: Any ->
            if (thisRef.arguments == null) {
                thisRef.arguments = Bundle()
            }
            putValue(thisRef.arguments ?: Bundle(), property.name, value)
        }
    )
    private var dialogHandler: DialogHandler? = null
    private val binding by viewBinding(BindingFactory())
    private val disposables = CompositeDisposable()
    /**
     * Filled in onViewCreated; validatePhone reads it, so it has to be assigned before any phone
     * text reaches that method.
     */
    private lateinit var parsedCountries: List<ParsedCountry>
    private var passenger: Passenger? = null
    private val phoneUtil = vh.e_2.getInstance()
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory


    /**
     * On a grant the contact picker opens at once. On a denial the readContactsRequested
     * preference decides: when it is set it is only cleared and nothing is shown; when it is
     * clear, a dialog points the user to the app settings.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            pickContact()
        } else {
            val readContactsRequested = AppPreferences.readContactsRequested
            if (readContactsRequested) {
                AppPreferences.setReadContactsRequested(false)
            } else {
                showPhonebookPermissionDialog()
            }
        }
    }
    /**
     * Only an OK result with a non-null contact URI is imported; a cancelled pick changes nothing.
     */
    private val contactPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { importContact(it) }
        }
    }

    /**
     * The factory comes from the injected viewModelFactory, so injection must be complete before
     * the first access, which happens in onCreateView.
     */
    private val viewModel: PassengerEditViewModel by viewModels(
        extrasProducer = { CreationExtras.Empty },
        factoryProducer = { viewModelFactory }
    )
    /**
     * Holds the latest validatePhone result from the phone stream, so the phone focus listener can
     * pass the same validity to the view model.
     */
    private var phoneValid = false

    companion object {
        /**
         * Both values go into the arguments bundle through the delegates, which keeps them across
         * fragment recreation.
         */
        fun newInstance(userId: String, position: Int): PassengerDialogFragment {
            return PassengerDialogFragment().apply {
                mUserId = userId
                mPosition = position
            }
        }
    }

    /**
     * Runs for each passengerResultLive event. editor true hides the email block and rewires the
     * IME "next" action so name jumps straight to phone. Each call adds three more subscriptions
     * to disposables, and all of them are disposed in onDestroyView.
     */
    private fun setupViews(editor: Boolean, passenger: Passenger) {
        this.passenger = passenger
        if (editor) {
            binding.emptyEmailLayout.visibility = View.GONE
            setupEditorActions(true)
        }
        run {
            // Each emission is reduced to the field text; repeats are dropped and the rest are
            // delivered on the main thread before being trimmed and sent to the view model with
            // true as the second argument.
            val nameState = em.d_2.a(binding.nameField)
                .map({ it: em.g_2 ->
                    it.text.toString()
                }.let { f -> { e: em.g_2 -> f(e) } })
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
            nameState
                .subscribeBy(
                    onError = { e: Throwable -> Logger2.d(e) },
                    onNext = {
                        viewModel.onNameChanged(it.trim(), true)
                    })
                .addTo(disposables)
        }
        run {
            val emailState = em.d_2.a(binding.emailField)
                .map({ it: em.g_2 ->
                    it.text.toString()
                }.let { f -> { e: em.g_2 -> f(e) } })
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
            emailState
                .subscribeBy(
                    onError = { e: Throwable -> Logger2.d(e) },
                    onNext = {
                        viewModel.onEmailChanged(it.trim(), true)

                    })
                .addTo(disposables)
        }
        run {
            // Phone text first goes through normalizePhoneInput, which may rewrite the field, and
            // only the normalized string is compared for duplicates.
            val phoneState = em.d_2
                .a(binding.phoneField)
                .map { e: em.g_2 ->
                    normalizePhoneInput(e)
                }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
            // Validation runs before the view model call, so phoneValid already holds the result
            // for this text when onPhoneChanged reads it.
            phoneState
                .subscribeBy(
                    onError = { e: Throwable -> Logger2.d(e) },
                    onNext = {

                        phoneValid = validatePhone(it.trim())
                        viewModel.onPhoneChanged(it.trim(), true, valid = phoneValid)

                    })
                .addTo(disposables)
        }
        // Email, then phone, then name are filled from the loaded passenger, and the name cursor
        // is placed at its end.
        binding.emailField.setText(passenger.email)
        binding.phoneField.setText(passenger.phone)
        binding.nameField.setText(passenger.name)
        binding.nameField.setSelection(passenger.name.length)
    }

    // Keeps a single leading '+' in the phone field and turns a leading "+89" into "+79"
    private fun normalizePhoneInput(event: em.g_2): String {
        // Spaces and dashes are removed only for the checks below; when no rule matches, the
        // untouched field text is returned at the end.
        var phone = event.text.toString().trim().replace(" ", "").replace("-", "")

        // An emptied field is refilled with a lone "+", so the user cannot delete the prefix.
        if (phone.isEmpty()) {
            binding.phoneField.setText("+")
            binding.phoneField.setSelection(1)
            return "+"
        }
        // A missing plus is added, e.g. "7912" becomes "+7912", and the cursor is moved to the
        // end.
        if (!phone.startsWith("+")) {
            val newPhone = "+$phone"
            binding.phoneField.setText(newPhone)
            binding.phoneField.setSelection(newPhone.length)
            return newPhone
        }
        // Repeated pluses collapse one at a time, e.g. "+++7912" becomes "+7912".
        if (phone.startsWith("++")) {
            while (phone.startsWith("++")) {
                phone = phone.substring(1)
            }
            binding.phoneField.setText(phone)
            binding.phoneField.setSelection(phone.length)
            return phone
        }
        // substring(2) drops "+8", e.g. "+8912" becomes "+7912".
        if (phone.startsWith("+89")) {
            val fixedPhone = "+7${phone.substring(2)}"
            binding.phoneField.setText(fixedPhone)
            binding.phoneField.setSelection(fixedPhone.length)
            return fixedPhone
        }
        // Returns the raw text, still with any spaces or dashes, so formatted numbers pass on
        // unchanged.
        return event.text.toString()
    }

    /**
     * onViewCreated calls this with false: name moves to email, email to phone. setupViews may
     * call it again with true, which replaces only the name listener so name moves to phone. The
     * phone action submits in both cases.
     */
    private fun setupEditorActions(editor: Boolean) {
        if (editor) {
            binding.nameField.setOnEditorActionListener { _, actionId, _ ->
                onNameEditorAction(actionId)
            }
        } else {
            binding.nameField.setOnEditorActionListener { _, actionId, _ ->
                onEmailEditorAction(actionId)
            }
            binding.emailField.setOnEditorActionListener { _, actionId, _ ->
                onPhoneEditorAction(actionId)
            }
        }
        binding.phoneField.setOnEditorActionListener { _, actionId, _ ->
            onSubmitEditorAction(actionId)
        }
    }

    /**
     * Returns true only for IME_ACTION_NEXT, so the keyboard's default handling is suppressed just
     * for that action.
     */
    private fun onNameEditorAction(actionId: Int): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_NEXT) {
            binding.phoneField.requestFocus()
            true
        } else false
    }

    /**
     * Despite its name, this moves focus to the email field; it is bound to the name field in
     * non-editor mode.
     */
    private fun onEmailEditorAction(actionId: Int): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_NEXT) {
            binding.emailField.requestFocus()
            true
        } else false
    }

    /**
     * Bound to the email field, it moves focus on to the phone field.
     */
    private fun onPhoneEditorAction(actionId: Int): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_NEXT) {
            binding.phoneField.requestFocus()
            true
        } else false
    }

    /**
     * The Done key hides the keyboard and then triggers the save button's click listener,
     * onSubmitClick.
     */
    private fun onSubmitEditorAction(actionId: Int): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardHelper.hideKeyboard(requireActivity())
            binding.passengerSave.performClick()
            true
        } else false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // The sheet's height and background are fixed once the dialog is shown, in onSheetShow.
        dialog.setOnShowListener { di -> onSheetShow(di) }
        dialog.behavior.setState(3)
        dialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The background is rebuilt for each new state the sheet reaches.
                bottomSheet.background = createBottomSheetBackground(bottomSheet)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.observeLifecycle(lifecycle)
        return inflater.inflate(R.layout.bottom_book_passenger_dialog, container, false)
    }

    /**
     * Finds the Material bottom sheet container inside the dialog; when it is absent nothing is
     * changed.
     */
    private fun onSheetShow(di: DialogInterface) {
        val dialog = di as BottomSheetDialog
        val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            // Height is set to WRAP_CONTENT now and again after the first layout pass, so the
            // sheet sizes to its content.
            it.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val layoutParams = it.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    it.layoutParams = layoutParams
                    // The listener removes itself, so the height reset happens only on the first
                    // global layout.
                    it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
            it.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            it.background = createBottomSheetBackground(it)
        }
    }

    /**
     * The first flag shows or clears the error text, and the second flag is handed to
     * setErrorState for the layout's colouring; the two are independent.
     */
    private fun showEmailError(shouldShowError: Boolean, shouldShowColor: Boolean) {
        if (shouldShowError) {
            binding.emptyEmailLayout.error = getString(R.string.book_passenger_email_error)
            binding.emptyEmailLayout.isErrorEnabled = true
        } else {
            binding.emptyEmailLayout.error = null
            binding.emptyEmailLayout.isErrorEnabled = false
            // Clearing the error puts the email helper text back in its place.
            binding.emptyEmailLayout.helperText = getString(R.string.book_passenger_email_helper)
        }
        setErrorState(shouldShowColor, binding.emptyEmailLayout)
    }

    private fun showPhoneError(shouldShowError: Boolean, shouldShowColor: Boolean) {
        if (shouldShowError) {
            binding.phoneLayout.error = getString(R.string.book_passenger_phone_error)
            binding.phoneLayout.isErrorEnabled = true
        } else {
            binding.phoneLayout.error = null
            binding.phoneLayout.isErrorEnabled = false
        }
        setErrorState(shouldShowColor, binding.phoneLayout)
    }

    private fun showNameError(shouldShowError: Boolean, shouldShowColor: Boolean) {
        if (shouldShowError) {
            binding.enterNameLayout.error = getString(R.string.book_passenger_name_error)
            binding.enterNameLayout.isErrorEnabled = true
        } else {
            binding.enterNameLayout.error = null
            binding.enterNameLayout.isErrorEnabled = false
        }
        setErrorState(shouldShowColor, binding.enterNameLayout)
    }

    /**
     * Besides enabling, it swaps the text and background colours, so a disabled button also looks
     * inactive.
     */
    private fun applySubmitEnabled(enabled: Boolean) {
        binding.passengerSave.isEnabled = enabled
        val foreground =
            if (enabled) R.color.white else R.color.gunsmoke
        val background =
            if (enabled) R.color.jade else R.color.black_haze
        binding.passengerSave.setTextColor(
            binding.passengerSave.context.getColorCompat(
                foreground
            )
        )
        binding.passengerSave.setBackgroundColor(
            binding.passengerSave.context.getColorCompat(
                background
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before loadPassenger is called, so the loaded passenger reaches
        // setupViews through passengerResultLive.
        setupObservers()

        setShowsDialog(false)
        binding.emptyEmailLayout.setHelperText(getString(R.string.book_passenger_email_helper))
        viewModel.observeLifecycle(lifecycle)
        viewModel.loadPassenger(mUserId, mPosition)


        val resolver = PhoneCountryResolver(requireContext())
        // The country list feeds the prefix lookup in validatePhone.
        parsedCountries = resolver.loadCountries()
        binding.nameField.requestFocus()
        KeyboardHelper.showKeyboard(requireActivity())

        // Focus changes resend the current trimmed text with the real focus flag, while the text
        // streams always send true.
        binding.nameField.setOnFocusChangeListener { _, hasFocus ->
            viewModel.onNameChanged(binding.nameField.text.toString().trim(), hasFocus)
        }

        binding.emailField.setOnFocusChangeListener { _, hasFocus ->
            viewModel.onEmailChanged(binding.emailField.text.toString().trim(), hasFocus)
        }

        // Uses the cached phoneValid rather than validating again.
        binding.phoneField.setOnFocusChangeListener { _, hasFocus ->
            viewModel.onPhoneChanged(binding.phoneField.text.toString().trim(), hasFocus, phoneValid)
        }

        binding.passengerSave.setOnClickListener { onSubmitClick(it) }


        // This button starts the contacts import, not a cancel; it is visible only while
        // editableResultLive is true.
        binding.addPassengerButton.setOnClickListener { onCancelClick(it) }
        setupEditorActions(false)
        // Replaces any earlier name filters with just MessageInputFilter.
        binding.nameField.filters = arrayOf<InputFilter>(MessageInputFilter())
    }

    /**
     * Matches a country by prefixes of the text after its first character, which is assumed to be
     * the "+". Example "+79161234": p1 "7", p2 "79", p3 "791", p4 "7916", p7 "791612". For each
     * country in list order the longest prefix is tried first, and the first country that matches
     * any of them wins.
     */
    private fun validatePhone(phone: String?): Boolean {
        // The length floor of 8 also guarantees that substring(1, 7) below stays within bounds.
        if (phone == null || phone.length < 8) return false
        var countryCode = ""

        val p1 = phone.substring(1, 2)
        val p2 = phone.substring(1, 3)
        val p3 = phone.substring(1, 4)
        val p4 = phone.substring(1, 5)
        val p7 = phone.substring(1, 7)
        for (parsedCountry in parsedCountries) {
            if (parsedCountry.code == p7) {
                countryCode = parsedCountry.countryCode1
                break
            } else if (parsedCountry.code == p4) {
                countryCode = parsedCountry.countryCode1
                break
            } else if (parsedCountry.code == p3) {
                countryCode = parsedCountry.countryCode1

                break
            } else if (parsedCountry.code == p2) {
                countryCode = parsedCountry.countryCode1
                break
            } else if (parsedCountry.code == p1) {
                countryCode = parsedCountry.countryCode1
                break
            }
        }

        // With no matching country the number is invalid and the field is left as typed.
        if (countryCode.isNotEmpty()) {
            // When formatting succeeds, the field is rewritten with the formatted text and the
            // cursor goes to its end, before the validity check.
            val formatted: String? = PhoneNumberUtils.formatNumber(phone, countryCode)
            if (formatted != null) {
                binding.phoneField.setText(formatted)
                binding.phoneField.setSelection(formatted.length)
            }
            // The unformatted input is parsed against the matched region; a parse exception is
            // logged and counts as invalid.
            val phoneNumber: vh.j_2 = try {
                phoneUtil.parse(phone, countryCode)
            } catch (e: Exception) {
                Logger2.d(e)
                return false
            }
            return phoneUtil.isValidNumber(phoneNumber)

        } else {
            return false
        }

    }

    /**
     * Tells the view model the edit is cancelled, stops all field streams and releases any dialog
     * handler.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onCancel()
        disposables.dispose()
        dialogHandler?.release()
        setShowsDialog(false)
    }

    override fun onStop() {
        // The keyboard is hidden while the activity is still available, before the fragment stops.
        KeyboardHelper.hideKeyboard(requireActivity())
        super.onStop()
    }

    /**
     * Focus is moved to the progress bar before submitting, so the field being edited loses it and
     * its focus listener sends a last update with hasFocus false.
     */
    private fun onSubmitClick(view: View) {
        binding.saveProgressBar.requestFocus()
        if (ActivityUtils.isKeyboardOpen(requireActivity())) {
            KeyboardHelper.hideKeyboard(activity)
        }
        viewModel.submit()
    }

    /**
     * Shows progress in the view model before the permission request, which then leads to
     * pickContact or to the settings dialog.
     */
    private fun onCancelClick(view: View) {
        viewModel.setProgressVisible()
        requestContactsPermission()
    }

    private fun requestContactsPermission() {
        permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

    /**
     * The rationale check is delegated to the host activity.
     */
    override fun shouldShowRequestPermissionRationale(permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)

    /**
     * The positive button opens this app's settings page and closes the dialog; the negative
     * button only closes it.
     */
    private fun showPhonebookPermissionDialog() {
        be.b_2(requireContext(), R.style.AlertDialogTheme)
            .z(R.string.book_passenger_permission_phonebook_title)
            .e(R.string.book_passenger_permission_phonebook_text)
            .setPositiveButton(R.string.book_passenger_permission_phonebook_settings) { di, _ ->
                onPermissionDialogPositive(di)
            }
            .setNegativeButton(R.string.cancellation, null)
            .k()
    }

    private fun onPermissionDialogPositive(di: DialogInterface) {
        openAppSettings()
        di.dismiss()
    }

    /**
     * Uses a "package:" URI with this app's package name so the settings screen opens on this app.
     */
    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", requireContext().packageName, null)
        }
        startActivity(intent)
    }

    private fun pickContact() {
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        contactPickerLauncher.launch(intent)
    }

    /**
     * Reads the picked contact's id and display name and fills the name field, then uses the id to
     * look up the first phone and the first email row.
     */
    private fun importContact(contactUri: Uri) {
        val projection = arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME)
        requireContext().contentResolver.query(contactUri, projection, null, null, null)?.use { cursor ->
            if (!cursor.moveToFirst()) return

            val id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
            val fullName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))
                .trim()

            // A display name that is really a phone number or an email address is dropped, so the
            // name field gets only whitespace.
            val cleanName = when {
                fullName.isPhone() -> ""
                fullName.isEmail() -> ""
                else -> fullName
            }

            // Keeps the first two space-separated words and always joins them with a space, e.g.
            // "A B C" gives "A B", "A" gives "A " and an empty name gives " ".
            val parts = cleanName.split(" ")
            val shortName = "${parts.getOrElse(0) { "" }} ${parts.getOrElse(1) { "" }}"
                .filterNot { it.isNameCharInvalid() }

            binding.nameField.setText(shortName)
            binding.nameField.setSelection(shortName.length)

            // Only the first phone row is used, and it replaces the phone text, which then runs
            // through the phone stream.
            requireContext().contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                arrayOf(id),
                null
            )?.use { phoneCursor ->
                if (phoneCursor.moveToFirst()) {
                    val phone = phoneCursor.getString(
                        phoneCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    ).let {
                        // A leading "89" becomes "79" without a plus, e.g. "8912" becomes "7912";
                        // normalizePhoneInput later adds the "+".
                        if (it.startsWith("89")) "7${it.substring(1)}" else it
                    }
                    binding.phoneField.setText(phone)
                }
            }

            // The email is filled only while the email block is visible, i.e. not in editor mode,
            // and only from the first email row.
            requireContext().contentResolver.query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                arrayOf(ContactsContract.CommonDataKinds.Email.ADDRESS),
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                arrayOf(id),
                null
            )?.use { emailCursor ->
                if (emailCursor.moveToFirst() && binding.emptyEmailLayout.visibility == View.VISIBLE) {
                    val email = emailCursor.getString(
                        emailCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.ADDRESS)
                    )
                    binding.emailField.setText(email)
                }
            }
        }
    }

    // Characters removed from a contact's display name
    private fun Char.isNameCharInvalid() = Character.getType(this) == Character.SURROGATE.toInt() ||
            (!Character.isLetterOrDigit(this) && !isSeparatorChar())

    /**
     * Whitespace and dash, connector, bracket and other punctuation count as separators, so "-",
     * "_", "(", "'" and "." survive, while symbols such as "+" or "$" are stripped. Surrogate
     * halves, such as the two parts of an emoji, are always stripped.
     */
    private fun Char.isSeparatorChar(): Boolean {
        return Character.isWhitespace(this) || when (Character.getType(this)) {
            Character.DASH_PUNCTUATION.toInt(),
            Character.CONNECTOR_PUNCTUATION.toInt(),
            Character.START_PUNCTUATION.toInt(),
            Character.END_PUNCTUATION.toInt(),
            Character.OTHER_PUNCTUATION.toInt() -> true
            else -> false
        }
    }

    /**
     * Each view model event is bound to the view lifecycle, so no handler runs after the view is
     * destroyed.
     */
    private fun setupObservers() {
        viewModel.passengerResultLive.observe(viewLifecycleOwner, object : ItemEventObserver<Pair<Boolean, Passenger>>() {
            override fun onEvent(data: Pair<Boolean, Passenger>) {
                setupViews(data.first, data.second)
            }
        })

        viewModel.formValidLive.observe(viewLifecycleOwner, object : ItemEventObserver<Boolean>() {
            override fun onEvent(data: Boolean) {
                applySubmitEnabled(data)
            }
        })

        viewModel.nameResultLive.observe(viewLifecycleOwner, object : ItemEventObserver<Pair<Boolean, Boolean>>() {
            override fun onEvent(data: Pair<Boolean, Boolean>) {
                showNameError(data.first, data.second)
            }
        })

        viewModel.emailResultLive.observe(viewLifecycleOwner, object : ItemEventObserver<Pair<Boolean, Boolean>>() {
            override fun onEvent(data: Pair<Boolean, Boolean>) {
                showEmailError(data.first, data.second)
            }
        })

        viewModel.phoneResultLive.observe(viewLifecycleOwner, object : ItemEventObserver<Pair<Boolean, Boolean>>() {
            override fun onEvent(data: Pair<Boolean, Boolean>) {
                showPhoneError(data.first, data.second)
            }
        })

        // Dismisses the sheet as soon as a save result arrives, whatever its value.
        viewModel.saveResultLive.observe(viewLifecycleOwner, object : ItemEventObserver<Boolean>() {
            override fun onEvent(data: Boolean) {
                dismiss()
            }
        })
        viewModel.editableResultLive.observe(viewLifecycleOwner, object : ItemEventObserver<Boolean>() {
            override fun onEvent(data: Boolean) {
                // GONE rather than INVISIBLE, so the sheet's layout collapses when contact import
                // is not allowed.
                binding.addPassengerButton.visibility = if (data) View.VISIBLE else View.GONE
            }
        })

    }

    /**
     * Binds to the fragment's existing root view via requireView, so the binding can only be built
     * after onCreateView has returned a view.
     */
    private class BindingFactory : Function1<Fragment, BottomBookPassengerDialogBinding> {
        override fun invoke(fragment: Fragment): BottomBookPassengerDialogBinding {
            return BottomBookPassengerDialogBinding.bind(fragment.requireView())
        }
    }
}
