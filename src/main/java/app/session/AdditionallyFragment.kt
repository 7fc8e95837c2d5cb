/*
 * Binds a booking-options screen to BookAdditionallyViewModel in both directions. onViewModelReady
 * subscribes to the view model's LiveData, casts each value and passes it to a small setter that
 * changes a bound view's visibility, checked state, text or colour. setupListeners sends switches,
 * text watchers, Rx text streams and clicks back into view model setters, and the Rx subscriptions
 * are collected in the base class's disposables. The observer phone field is the only mutable
 * state the fragment keeps, a single PhoneNumberTextWatcher that two binder methods swap. Error
 * highlighting arrives as a set of Indicate values and is cleared field by field when the user
 * types in or focuses that field.
 */
package app.session

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.distinctUntilChanged

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.textfield.TextInputLayout.END_ICON_CUSTOM
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges

import app.common.PhoneNumberTextWatcher
import app.passengers.DebounceClickListener
import app.photo.files.AppUtils
import app.photo.files.defaultLanguage
import app.photo.files.dpToPx
import app.photo.files.formatAmount
import app.photo.files.context
import app.prefs.AppPreferences
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.StringIds2
import app.ui.base.BaseViewModelFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.Locale
import java.util.concurrent.TimeUnit

import list.ItemEventObserver

import ru.belrolia.iwayapp.databinding.FragmentAdditionallyBinding
import ru.belrolia.iwayapp.domain.model.book.book.AdditionallyDataModel
import ru.belrolia.iwayapp.domain.model.book.book.CalculatorNewPriceResult
import ru.belrolia.iwayapp.domain.model.common.Indicate

/**
 * The base class gets the view-model class and the layout id; views are reached only through the
 * viewBinding delegate below.
 */
class AdditionallyFragment : BaseViewModelFragment<BookAdditionallyViewModel>(
    BookAdditionallyViewModel::class, LayoutIds.fragment_additionally
) {
    /**
     * The watcher currently attached to observerText. Both bind methods remove it before replacing
     * it, so at most one phone formatter from this fragment reacts to the field.
     */
    private var phoneObserverLookupWatcher: PhoneNumberTextWatcher? = null

    companion object {
        fun create(): AdditionallyFragment = AdditionallyFragment()
    }

    private val viewBinding by viewBinding<FragmentAdditionallyBinding>()

    /**
     * Gives each flagged field the error background; only the observer phone also gets an error
     * text. Main and return indicates wrap an inner state, and only a TabletText inner state
     * affects the matching greeting table; any other value is ignored. Nothing is cleared here.
     * Highlights are reset by each field's own text or focus handlers, so an empty set leaves the
     * screen unchanged.
     */
    private fun applyIndicateErrors(indicateSet: Set<Indicate>) {
        indicateSet.forEach { indicateState ->
            when (indicateState) {
                is AdditionallyDataModel.AdditionallyModelIndicate.ObserverPhone -> {
                    viewBinding.observerLayout.boxBackgroundColor = ContextCompat.getColor(
                        viewBinding.context, ColorRes.form_error_color
                    )
                    viewBinding.observerLayout.error = getString(StringIds2.book_passenger_phone_error)
                }

                is AdditionallyDataModel.AdditionallyModelIndicate.InternalNumber -> {
                    viewBinding.internalLayout.boxBackgroundColor = ContextCompat.getColor(
                        viewBinding.context, ColorRes.form_error_color
                    )
                }

                is AdditionallyDataModel.AdditionallyModelIndicate.CostCenter -> {
                    viewBinding.costCenterLayout.boxBackgroundColor = ContextCompat.getColor(
                        viewBinding.context, ColorRes.form_error_color
                    )
                }

                is AdditionallyDataModel.MainAdditionalIndicate -> {
                    // The wrapper carries the actual field in state, so the same TabletText type
                    // can address either the main table or the return table.
                    val mainModelIndicate = indicateState.state
                    when (mainModelIndicate) {
                        is AdditionallyDataModel.AdditionallyModelIndicate.TabletText -> {
                            viewBinding.mainRideGreetingTableLayout.tabletLayout.boxBackgroundColor =
                                ContextCompat.getColor(
                                    viewBinding.context, ColorRes.form_error_color
                                )
                        }

                        else -> {}
                    }
                }

                is AdditionallyDataModel.ReturnAdditionalIndicate -> {
                    val returnIndicate = indicateState.state

                    when (returnIndicate) {
                        is AdditionallyDataModel.AdditionallyModelIndicate.TabletText -> {
                            viewBinding.returnRideGreetingTableLayout.tabletLayout.boxBackgroundColor =
                                ContextCompat.getColor(
                                    viewBinding.context, ColorRes.form_error_color
                                )
                        }

                        else -> {}
                    }
                }

                else -> {}
            }
        }
    }


    /**
     * Formats the toll-road surcharge with a leading plus sign. When defaultLanguage returns "ru",
     * the currency follows the amount after a space; otherwise it comes before the amount with no
     * space. For example, if formatAmount gives "12.50" and the symbol is "$", the text is "+
     * $12.50", or "+ 12.50 $" for "ru".
     */
    private fun showPrice(price: Double) {
        val formattedPrice = if (defaultLanguage("") == "ru") {
            String.format(
                "%s %s %s",
                "+",
                price.formatAmount(),
                AppPreferences.currencySymbol
            )
        } else {
            String.format(
                "%s %s%s",
                "+",
                AppPreferences.currencySymbol,
                price.formatAmount()
            )
        }
        viewBinding.mainRideTollRoadLayout.markerText.text = formattedPrice
    }

    /**
     * Each observer casts the raw value to the type its setter expects, so a LiveData that emits
     * another type throws ClassCastException here. All observers are tied to viewLifecycleOwner
     * and stop when the view is destroyed.
     */
    override fun onViewModelReady() {
        viewModel.observeRideFieldVisibleLive.observe(viewLifecycleOwner) {
            setObserverSwitchVisibility(it as Boolean)
        }

        viewModel.mainToolRoadAvailableLive.observe(viewLifecycleOwner) {
            setTollLayoutVisibility(it as Boolean)
        }

        viewModel.toolRoadSwitchLive.observe(viewLifecycleOwner) {
            setTollSwitchChecked(it as Boolean)
        }

        viewModel.toolRoadTotalPriceLive.observe(viewLifecycleOwner) {
            showPrice(it as Double)
        }

        // Rebinds the observer phone watcher and writes the value into the field.
        // observerPhoneCodeLive below replaces the same watcher, so whichever emits last decides
        // the country and the callback.
        viewModel.observerPhoneLive.observe(viewLifecycleOwner) {
            bindGreetingSignWatcher(it as String)
        }


        viewModel.observeRideSwitchLive.observe(viewLifecycleOwner) {
            setPaidSwitch(it as Boolean)
        }

        // Drives the visibility of additionalServicesSwitchLayout.
        viewModel.additionalAddressVisibleLive.observe(viewLifecycleOwner) {
            setTollRoadVisibility(it as Boolean)
        }

        viewModel.additionalAddressSwitchLive.observe(viewLifecycleOwner) {
            setParkingSwitchChecked(it as Boolean)
        }

        viewModel.internalNumberVisibleLive.observe(viewLifecycleOwner) {
            setInternalVisibility(it as Boolean)
        }

        viewModel.additionalServicesVisibleLive.observe(viewLifecycleOwner) {
            setPaidAdditionalVisibility(it as Boolean)
        }

        viewModel.greetingVisibilityLive.observe(viewLifecycleOwner) {
            applyDividers(it as Pair<Boolean, Boolean>)
        }

        // distinctUntilChanged stops updateMeetLayouts from detaching and re-adding the greeting
        // tables when the same tariff flag arrives again.
        viewModel.mainFlexibleTariffLive.distinctUntilChanged().observe(viewLifecycleOwner) {
            updateMeetLayouts(it as Boolean)
        }

        viewModel.mainTableVisibleLive.observe(viewLifecycleOwner) {
            setGreetingRootVisibility(it as Boolean)
        }

        viewModel.returnTableVisibleLive.observe(viewLifecycleOwner) {
            setReturnRootVisibility(it as Boolean)
        }

        viewModel.mainGreetingEnabledLive.observe(viewLifecycleOwner) {
            setGreetingSwitchVisibility(it as Boolean)
        }

        viewModel.mainGreetingSwitchLive.observe(viewLifecycleOwner) {
            setGreetingSwitchChecked(it as Boolean)
        }

        viewModel.mainGreetingVisibilityLive.observe(viewLifecycleOwner) {
            setTabletLayoutVisibility(it as Pair<Boolean, Boolean>)
        }

        viewModel.mainPassengerNameLive.observe(viewLifecycleOwner) {
            setGreetingTextIfSet(it as String)
        }

        viewModel.mainFormattedPriceLive.observe(viewLifecycleOwner) {
            setCostText(it as String)
        }

        viewModel.mainTableSelectableLive.observe(viewLifecycleOwner) {
            setTitleTableVisibility(it as Boolean)
        }

        viewModel.mainPricePositiveLive.observe(viewLifecycleOwner) {
            setCostTableVisibility(it as Boolean)
        }

        viewModel.returnGreetingEnabledLive.observe(viewLifecycleOwner) {
            setReturnGreetingSwitchVisibility(it as Boolean)
        }

        viewModel.returnGreetingSwitchLive.observe(viewLifecycleOwner) {
            setReturnSwitchChecked(it as Boolean)
        }

        viewModel.returnGreetingVisibilityLive.observe(viewLifecycleOwner) {
            setReturnTabletLayoutVisibility(it as Pair<Boolean, Boolean>)
        }

        viewModel.returnPassengerNameLive.observe(viewLifecycleOwner) {
            setReturnGreetingTextIfSet(it as String)
        }

        viewModel.returnFormattedPriceLive.observe(viewLifecycleOwner) {
            setReturnCostText(it as String)
        }

        viewModel.returnTableSelectableLive.observe(viewLifecycleOwner) {
            setReturnTitleVisibility(it as Boolean)
        }

        viewModel.returnPricePositiveLive.observe(viewLifecycleOwner) {
            setReturnCostTableVisibility(it as Boolean)
        }

        viewModel.observerPhoneCodeLive.observe(viewLifecycleOwner) {
            bindReturnGreetingWatcher(it as String)
        }

        // This path only sets highlights. They stay until the user edits or focuses the affected
        // field.
        viewModel.mainIndicateFieldsLive.observe(viewLifecycleOwner) {
            applyIndicateErrors(it as Set<Indicate>)
        }

        // The flag value is not read, so every emission clears focus the same way.
        viewModel.flexibleTariffEnabledLive.observe(viewLifecycleOwner) {
            clearAllFocus(it as Boolean)
        }

        viewModel.internalNumberTextLive.observe(viewLifecycleOwner) {
            setInternalText(it as String)
        }

        viewModel.notesTextLive.observe(viewLifecycleOwner) {
            setCostCenterText(it as String)
        }

        viewModel.mainDefaultPassengerNameLive.observe(viewLifecycleOwner) {
            setGreetingSignText(it as String)
        }

        viewModel.returnDefaultPassengerNameLive.observe(viewLifecycleOwner) {
            setReturnGreetingSignText(it as String)
        }

        // Its Int goes to updateCostCenterVisibility, which treats 0, any positive value and 2
        // differently.
        viewModel.costCenterControlLive.observe(viewLifecycleOwner) {
            updateCostCenterVisibility(it as Int)
        }

        viewModel.costCenterSummaryLive.observe(viewLifecycleOwner) {
            updatePromoCode(it as Pair<String, Int>)
        }

        viewModel.promoCodeMessageLive.observe(viewLifecycleOwner) {
            showPromoError(it as String?)
        }

        // Both callbacks end the promo-code loading state: they hide the progress bar and Apply
        // and show a custom clear icon. The text callback removes any helper text, while the
        // payload callback marks the code as activated.
        viewModel.calculatorResultLive.observe(viewLifecycleOwner, object : ItemEventObserver<Any?>() {
            override fun onText(text: String?) {

                viewBinding.promoCodeProgressBar.visibility = View.GONE
                viewBinding.promoCodeLayout.isEndIconVisible = true
                viewBinding.promoCodeLayout.endIconDrawable =
                    ContextCompat.getDrawable(requireContext(), DrawableIds.ic_clear)
                viewBinding.promoCodeLayout.endIconMode = END_ICON_CUSTOM
                viewBinding.promoCodeLayout.helperText = null
                viewBinding.promoCodeApply.visibility = View.GONE
            }

            override fun onPayload(payload: Any?) {
                // The payload is cast to CalculatorNewPriceResult, but none of its fields are
                // read; only its arrival changes the view.
                applyCalculatorResult(payload as CalculatorNewPriceResult)
            }

            fun applyCalculatorResult(result: CalculatorNewPriceResult) {
                viewBinding.promoCodeLayout.helperText = getString(StringIds2.label_promo_code_activated)
                viewBinding.promoCodeProgressBar.visibility = View.GONE
                viewBinding.promoCodeLayout.isEndIconVisible = true
                viewBinding.promoCodeLayout.endIconDrawable =
                    ContextCompat.getDrawable(requireContext(), DrawableIds.ic_clear)
                viewBinding.promoCodeLayout.endIconMode = END_ICON_CUSTOM
                viewBinding.promoCodeApply.visibility = View.GONE
            }
        })

        viewModel.promoCodeLive.observe(viewLifecycleOwner) {
            showPromoCode(it as String?)
        }

        viewModel.ralneNixEnabledLive.observe(viewLifecycleOwner) {
            setRalneNixVisibility(it as Boolean)
        }
    }


    /**
     * When the value differs, setting isChecked fires the listener from setupListeners, so the
     * value is written back through onTabletToggled and setAdditionalAddressSwitch.
     */
    private fun setParkingSwitchChecked(checked: Boolean) {
        viewBinding.additionalServicesSwitch.isChecked = checked
    }


    /**
     * host is stored on the view model before any listener is attached. initDefaultTexts runs
     * after setupListeners, but it only touches title, cost and hint views, which have no
     * watchers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.host = getString(StringIds2.trans_host)
        setupListeners()
        initDefaultTexts()
    }


    /**
     * Clears focus from every editable field and moves it to observerSwitchLayout; the enabled
     * argument is not read. When observerText loses focus its focus listener runs, so an invalid
     * phone can show its error at this point.
     */
    private fun clearAllFocus(enabled: Boolean) {
        viewBinding.run {

            mainRideGreetingTableLayout.tabletLayout.clearFocus()
            returnRideGreetingTableLayout.tabletLayout.clearFocus()
            internalText.clearFocus()
            notesText.clearFocus()
            observerText.clearFocus()

            observerSwitchLayout.requestFocus()
        }
    }

    /**
     * setText fires the internalText watcher, which resets the highlight, sends the value back
     * through setInternalNumber and, if it is non-empty, calls refreshBookState.
     */
    private fun setInternalText(text: String) {
        viewBinding.internalText.setText(text)

    }

    /**
     * setText fires the notesText watcher, so the value goes back through setNotes, and a
     * non-empty value also calls refreshBookState.
     */
    private fun setCostCenterText(text: String) {
        viewBinding.notesText.setText(text)
    }

    private fun setGreetingSignText(text: String) {
        // The sign text is written only while the main tablet text is still the default; otherwise
        // the value is dropped.
        if (viewModel.mainRideState.greetingTableDefault) {
            viewBinding.mainRideGreetingTableLayout.tabletLayout.editText?.setText(text)
        }
    }

    private fun setReturnGreetingSignText(text: String) {
        // Same rule as the main sign: the text is written only while returnRideState still reports
        // the default table text.
        if (viewModel.returnRideState.greetingTableDefault) {
            viewBinding.returnRideGreetingTableLayout.tabletLayout.editText?.setText(text)
        }
    }

    /**
     * A value of 0 or less hides the layout, and any positive value shows it. At 2 the clear icon
     * is hidden; for other values it shows only when costCenterText already has text. For example,
     * 1 with "A12" shows the icon, and 1 with an empty field does not.
     */
    private fun updateCostCenterVisibility(progress: Int) {
        viewBinding.costCenterLayout.run {
            isVisible = progress > 0
            isEndIconVisible = if (progress == 2) {
                false
            } else {
                viewBinding.costCenterText.text?.isNotEmpty() == true
            }
        }
    }

    /**
     * Writes the text first so the icon check below sees the new value: ("", 1) hides the icon,
     * ("X", 1) shows it, and any text paired with 2 hides it.
     */
    private fun updatePromoCode(summmary: Pair<String, Int>) {
        viewBinding.costCenterText.setText(summmary.first)

        viewBinding.costCenterLayout.isEndIconVisible = if (summmary.second == 2) {
            false
        } else {
            viewBinding.costCenterText.text?.isNotEmpty() == true
        }
    }

    /**
     * A null message is ignored. An empty one clears the error but still ends the loading state
     * exactly as a real error does.
     */
    private fun showPromoError(note: String?) {
        if (note == null) return

        viewBinding.promoCodeLayout.error = if (note.isNotEmpty()) {
            note
        } else {
            null
        }

        viewBinding.promoCodeProgressBar.visibility = View.GONE
        viewBinding.promoCodeLayout.isEndIconVisible = true
        viewBinding.promoCodeLayout.endIconDrawable =
            ContextCompat.getDrawable(requireContext(), DrawableIds.ic_clear)
        viewBinding.promoCodeLayout.endIconMode = END_ICON_CUSTOM
        viewBinding.promoCodeApply.visibility = View.GONE
    }

    /**
     * Null leaves the field untouched. setText fires PromoCodeWatcher, which hides the end icon,
     * changes Apply and, for an empty code, calls clearPromoCode. The icon and Apply are set after
     * setText so they override what the watcher did.
     */
    private fun showPromoCode(code: String?) {
        if (code == null) return
        viewBinding.promoCodeText.setText(code)
        viewBinding.promoCodeLayout.endIconDrawable =
            ContextCompat.getDrawable(requireContext(), DrawableIds.ic_clear)
        viewBinding.promoCodeLayout.endIconMode = END_ICON_CUSTOM
        viewBinding.promoCodeLayout.isEndIconVisible = true
        viewBinding.promoCodeApply.visibility = View.GONE
    }

    /**
     * The info block and the promo-code container are exclusive: one is shown exactly when the
     * other is hidden.
     */
    private fun setRalneNixVisibility(visible: Boolean) {
        viewBinding.ralneNixInfo.isVisible = visible
        viewBinding.promoCodeContainer.isVisible = !visible
    }

    /**
     * The old watcher is removed and the new one is attached only after setText, so writing the
     * country prefix neither formats twice nor calls onObserverPhoneChanged. The new watcher is built
     * with the device locale's country, while the argument only becomes the field's initial text.
     */
    private fun bindGreetingSignWatcher(country: String) {
        phoneObserverLookupWatcher?.run {
            viewBinding.observerText.removeTextChangedListener(this)
        }
        phoneObserverLookupWatcher = PhoneNumberTextWatcher(
            viewBinding.observerText, Locale.getDefault().country, ::onGreetingSignChanged
        )
        viewBinding.observerText.setText(country)
        // setSelection throws if the field ends up holding less text than country.length;
        // runCatching absorbs that case and leaves the cursor where setText put it.
        runCatching { viewBinding.observerText.setSelection(country.length) }
        viewBinding.observerText.addTextChangedListener(phoneObserverLookupWatcher)
    }


    /**
     * PhoneNumberTextWatcher calls this after each change. It resets the error look, keeps the
     * cursor at the end and passes the text to the view model. A null Editable would reach the
     * view model as "null" through toString.
     */
    private fun onGreetingSignChanged(text: Editable?) {
        viewBinding.observerLayout.boxBackgroundColor =
            ContextCompat.getColor(viewBinding.context, ColorRes.black_haze)
        viewBinding.observerLayout.error = null
        viewBinding.observerText.setSelection(viewBinding.observerText.length())
        viewModel.onObserverPhoneChanged(text.toString())
    }

    /**
     * Apply starts visible but dimmed and disabled until PromoCodeWatcher sees text in a focused
     * field. Switch listeners also fire on programmatic isChecked changes, so a value that the
     * view model pushes into a switch is written straight back to the view model.
     */
    private fun setupListeners() {
        viewBinding.run {
            promoCodeLayout.isEndIconVisible = false
            promoCodeApply.run {
                visibility = View.VISIBLE
                alpha = 0.5f
                isEnabled = false
            }

            observerSwitch.setOnCheckedChangeListener { _, isChecked ->
                onPaidToggled(isChecked)
            }

            mainRideTollRoadLayout.switchView.setOnCheckedChangeListener { _, isChecked ->
                onTollToggled(isChecked)
            }
            mainRideGreetingTableLayout.greetingSwitch.setOnCheckedChangeListener { _, isChecked ->
                onGreetingToggled(isChecked)
            }

            // skipInitialValue drops the value emitted on subscribe. Only later edits, whether
            // typed or set by setGreetingTextIfSet, reach the view model. The subscription is
            // added to disposables.
            mainRideGreetingTableLayout.tabletText.textChanges().skipInitialValue().subscribeBy(
                onNext = {
                    onGreetingTextChanged(this@run, it)
                }
            ).addTo(disposables)

            returnRideGreetingTableLayout.greetingSwitch.setOnCheckedChangeListener { _, isChecked ->
                onFeatureToggled(isChecked)
            }


            // Same pipeline as the main table, feeding onReturnGreetingTextChanged.
            returnRideGreetingTableLayout.tabletText.textChanges().skipInitialValue().subscribeBy(
                onNext = {
                    onReturnGreetingTextChanged(this@run, it)
                }
            ).addTo(disposables)

            additionalServicesSwitch.setOnCheckedChangeListener { _, isChecked ->
                onTabletToggled(isChecked)
            }

            notesText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // A non-empty change refreshes the booking state before storing it. setNotes
                // receives every value, including an empty string when the field is cleared.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.apply {
                        if (isNotEmpty()) viewModel.refreshBookState()
                    }

                    viewModel.setNotes(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })

            internalText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // Same order as the notes watcher, and it also removes any error background that
                // applyIndicateErrors set on internalLayout.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.apply {
                        if (isNotEmpty()) viewModel.refreshBookState()
                    }

                    viewBinding.internalLayout.boxBackgroundColor =
                        ContextCompat.getColor(viewBinding.context, ColorRes.black_haze)

                    viewModel.setInternalNumber(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })

            // The watcher holds both the binding and the fragment so it can call the view model
            // when the field empties.
            promoCodeText.addTextChangedListener(PromoCodeWatcher(this, this@AdditionallyFragment))

            // Clearing the text triggers PromoCodeWatcher, which resets errors, helper text and
            // Apply; clearPromoCode is also called directly here.
            promoCodeLayout.setEndIconOnClickListener {
                promoCodeText.text?.clear()
                viewModel.clearPromoCode()
            }

            // A null text does nothing. With no network, a dialog is shown, no request is sent and
            // Apply stays visible. Otherwise the code is sent and Apply is swapped for the
            // progress bar until promoCodeMessageLive or calculatorResultLive ends the loading
            // state.
            promoCodeApply.setOnClickListener {
                promoCodeText.text?.apply {


                    if (!isNetworkAvailable()) {
                        AppUtils.getNoInternetDialog(
                            requireContext()
                        ).show()

                        return@apply
                    }

                    viewModel.applyPromoCode(this.toString())
                    promoCodeApply.visibility = View.GONE
                    promoCodeProgressBar.visibility = View.VISIBLE
                }
            }


            // Gaining focus removes the error background before anything is typed.
            internalText.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    viewBinding.internalLayout.boxBackgroundColor =
                        ContextCompat.getColor(viewBinding.context, ColorRes.black_haze)
                }
            }

            // Read before setOnFocusChangeListener replaces it; after that call the field reports
            // only to the new lambda.
            val oldFocusListener = observerText.onFocusChangeListener

            // Only the view model is told; the field text is not cleared here.
            observerLayout.setEndIconOnClickListener(DebounceClickListener {

                viewModel.clearObserverPhone()
            })


            // Keeps any focus listener set earlier on the field
            observerText.setOnFocusChangeListener { v, hasFocus ->
                oldFocusListener?.onFocusChange(v, hasFocus)
                if (hasFocus) {
                    viewBinding.observerLayout.boxBackgroundColor =
                        ContextCompat.getColor(viewBinding.context, ColorRes.black_haze)
                } else {
                    // On losing focus, an invalid number shows the error only when the field holds
                    // more than one character. For example, a one-character entry stays without an
                    // error, while a two-character entry the view model rejects gets one.
                    if (!viewModel.isObserverPhoneValid()) {

                        if (observerText.text!!.length > 1) {
                            observerLayout.error = getString(StringIds2.book_passenger_phone_error)
                        }
                    }
                }
            }

            // Empties the field and hides the icon directly, then lets the view model drop its
            // value.
            costCenterLayout.setEndIconOnClickListener {
                costCenterText.setText("")
                costCenterLayout.isEndIconVisible = false
                viewModel.clearCostCenter()
            }


            // Every focus gain, including focus moved there by code, clears the error background
            // and calls openCostCenter.
            costCenterText.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    viewBinding.costCenterLayout.boxBackgroundColor =
                        ContextCompat.getColor(viewBinding.context, ColorRes.black_haze)

                    viewModel.openCostCenter()
                }
            }

        }
    }

    /**
     * The phone field's visibility follows the value pushed by the view model, not the user's
     * toggle. A changed value also fires onPaidToggled and is echoed back through setObserveRide.
     */
    private fun setPaidSwitch(checked: Boolean) {
        viewBinding.observerSwitch.isChecked = checked
        viewBinding.observerLayout.isVisible = checked
    }

    private fun setTollRoadVisibility(visible: Boolean) {
        viewBinding.additionalServicesSwitchLayout.isVisible = visible
    }

    private fun setInternalVisibility(visible: Boolean) {
        viewBinding.internalLayout.isVisible = visible
    }

    /**
     * Returns true only when there is an active network and it reports itself connected; with no
     * active network it returns false.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }


    /**
     * first controls both greeting tables at once, and second controls only divider1. For example,
     * (true, false) shows both tables and hides the divider. Later emissions from
     * mainTableVisibleLive or returnTableVisibleLive can still change each table on its own.
     */
    private fun applyDividers(visibility: Pair<Boolean, Boolean>) {
        viewBinding.divider1.isVisible = visibility.second
        viewBinding.mainRideGreetingTableLayout.root.isVisible = visibility.first
        viewBinding.returnRideGreetingTableLayout.root.isVisible = visibility.first
    }

    // Moves the greeting tables between the paid and the free containers
    private fun updateMeetLayouts(isFlexibleTariff: Boolean) {
        // All four removals run every time. removeView on a container that doesn't hold the view
        // does nothing, and addView would throw for a view that still has a parent, so each table
        // ends up in exactly one container.
        viewBinding.paidAdditionalContainer.removeView(viewBinding.mainRideGreetingTableLayout.root)
        viewBinding.paidAdditionalContainer.removeView(viewBinding.returnRideGreetingTableLayout.root)
        viewBinding.additionalContainer.removeView(viewBinding.mainRideGreetingTableLayout.root)
        viewBinding.additionalContainer.removeView(viewBinding.returnRideGreetingTableLayout.root)
        if (isFlexibleTariff) {
            viewBinding.paidAdditionalContainer.addView(
                viewBinding.mainRideGreetingTableLayout.root,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    .apply {
                        // Converts 16 dp to pixels for the gap above each table.
                        topMargin = 16.dpToPx()
                    }
            )
            viewBinding.paidAdditionalContainer.addView(
                viewBinding.returnRideGreetingTableLayout.root,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    .apply {
                        topMargin = 16.dpToPx()
                    }
            )

            // The main title is restored here because the else branch overwrites it.
            viewBinding.mainRideGreetingTableLayout.titleTableText.setText(StringIds2.label_meet_greeting_sign)
            viewBinding.returnRideGreetingTableLayout.titleTableText.setText(StringIds2.label_return_meet_greeting_sign)
        } else {
            // Without a flexible tariff the main table is put back at index 1, just after the
            // container's first child, and the return table after it (its own visibility shows it
            // only with a return ride). The index needs at least one child already present.
            viewBinding.additionalContainer.addView(
                viewBinding.mainRideGreetingTableLayout.root,
                1,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            )
            viewBinding.additionalContainer.addView(
                viewBinding.returnRideGreetingTableLayout.root,
                2,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            )
            // Only the main title changes; the return table keeps whatever title it last had.
            viewBinding.mainRideGreetingTableLayout.titleTableText.setText(StringIds2.free_meeting_with_sign)
        }

    }

    private fun setObserverSwitchVisibility(visible: Boolean) {
        viewBinding.observerSwitchLayout.isVisible = visible
    }

    private fun setTollLayoutVisibility(visible: Boolean) {
        viewBinding.mainRideTollRoadLayout.root.isVisible = visible
    }

    /**
     * Shares this view with applyDividers, so whichever LiveData emits last decides the
     * visibility.
     */
    private fun setGreetingRootVisibility(visible: Boolean) {
        viewBinding.mainRideGreetingTableLayout.root.isVisible = visible
    }

    private fun setReturnRootVisibility(visible: Boolean) {
        viewBinding.returnRideGreetingTableLayout.root.isVisible = visible
    }

    private fun setGreetingSwitchVisibility(visible: Boolean) {
        viewBinding.mainRideGreetingTableLayout.greetingSwitch.isVisible = visible
    }

    /**
     * Setting isChecked fires the listener from setupListeners when the value changes, which
     * writes the switch back to the view model and calls reapplyPromoCode. Setting the same value
     * again fires nothing.
     */
    private fun setGreetingSwitchChecked(checked: Boolean) {
        viewBinding.mainRideGreetingTableLayout.greetingSwitch.isChecked = checked
        setGreetingTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (checked) ColorRes.jade else ColorRes.gunsmoke
            )
        )
    }

    /**
     * first shows the sign input, and second shows the parking-cost info view that opens the
     * dialog wired in initDefaultTexts.
     */
    private fun setTabletLayoutVisibility(visible: Pair<Boolean, Boolean>) {
        viewBinding.mainRideGreetingTableLayout.tabletLayout.isVisible = visible.first
        viewBinding.mainRideGreetingTableLayout.parkingCostInfoText.isVisible = visible.second
    }

    /**
     * An empty value is skipped so it can't wipe what the user typed. A non-empty one goes through
     * textChanges and is written back via setMainTabletText and setMainPassengerForTable.
     */
    private fun setGreetingTextIfSet(phoneText: String) {
        if (phoneText != "") {
            viewBinding.mainRideGreetingTableLayout.tabletText.setText(phoneText)
        }
    }

    /**
     * Same placement rule as showPrice, but the price arrives already formatted as a string.
     */
    private fun setCostText(price: String) {
        viewBinding.mainRideGreetingTableLayout.costTableText.text =
            if (defaultLanguage("") == "ru") String.format(
                "%s %s %s", "+", price, AppPreferences.currencySymbol
            ) else String.format(
                "%s %s%s", "+", AppPreferences.currencySymbol, price
            )
    }

    private fun setTitleTableVisibility(visible: Boolean) {
        viewBinding.mainRideGreetingTableLayout.titleTableText.isVisible = visible
    }

    /**
     * When the value changes, the listener also fires onTollToggled, which calls setToolRoadSwitch
     * and reapplyPromoCode and sets the same colour again.
     */
    private fun setTollSwitchChecked(checked: Boolean) {
        viewBinding.mainRideTollRoadLayout.switchView.isChecked = checked
        setPaidTextColor(
            ContextCompat.getColor(
                requireContext(), if (checked) ColorRes.jade else ColorRes.gunsmoke
            )
        )
    }

    private fun setPaidTextColor(color: Int) {
        viewBinding.mainRideTollRoadLayout.markerText.setTextColor(color)
    }

    private fun setGreetingTextColor(color: Int) {
        viewBinding.mainRideGreetingTableLayout.costTableText.setTextColor(color)
    }

    private fun setCostTableVisibility(visible: Boolean) {
        viewBinding.mainRideGreetingTableLayout.costTableText.isVisible = visible
    }

    private fun setReturnGreetingSwitchVisibility(visible: Boolean) {
        viewBinding.returnRideGreetingTableLayout.greetingSwitch.isVisible = visible
    }

    /**
     * A changed value fires onFeatureToggled, which stores it through setReturnGreetingSwitch and
     * calls reapplyPromoCode.
     */
    private fun setReturnSwitchChecked(checked: Boolean) {
        viewBinding.returnRideGreetingTableLayout.greetingSwitch.isChecked = checked
        setReturnGreetingTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (checked) ColorRes.jade else ColorRes.gunsmoke
            )
        )
    }

    private fun setReturnGreetingTextColor(color: Int) {
        viewBinding.returnRideGreetingTableLayout.costTableText.setTextColor(color)
    }

    private fun setPaidAdditionalVisibility(visible: Boolean) {
        viewBinding.paidAdditionalLayout.isVisible = visible
    }

    private fun setReturnTabletLayoutVisibility(visible: Pair<Boolean, Boolean>) {
        viewBinding.returnRideGreetingTableLayout.tabletLayout.isVisible = visible.first
        viewBinding.returnRideGreetingTableLayout.parkingCostInfoText.isVisible = visible.second
    }

    /**
     * Same empty-string rule as the main table. A non-empty value is pushed back through
     * setReturnTabletText and setReturnPassengerForTable.
     */
    private fun setReturnGreetingTextIfSet(phoneText: String) {
        if (phoneText != "") {
            viewBinding.returnRideGreetingTableLayout.tabletText.setText(phoneText)
        }
    }

    /**
     * Same currency placement as setCostText, applied to the return table.
     */
    private fun setReturnCostText(price: String) {
        viewBinding.returnRideGreetingTableLayout.costTableText.text =
            if (defaultLanguage("") == "ru") String.format(
                "%s %s %s", "+", price, AppPreferences.currencySymbol
            ) else String.format(
                "%s %s%s", "+", AppPreferences.currencySymbol, price
            )

    }

    private fun setReturnTitleVisibility(visible: Boolean) {
        viewBinding.returnRideGreetingTableLayout.titleTableText.isVisible = visible
    }

    private fun setReturnCostTableVisibility(visible: Boolean) {
        viewBinding.returnRideGreetingTableLayout.costTableText.isVisible = visible
    }


    /**
     * Replaces the shared watcher with one built from the given country but writes no text, so the
     * current number stays. Later edits go to onReturnGreetingChanged until
     * bindGreetingSignWatcher runs again.
     */
    private fun bindReturnGreetingWatcher(country: String) {
        phoneObserverLookupWatcher?.run {
            viewBinding.observerText.removeTextChangedListener(this)
        }
        phoneObserverLookupWatcher = PhoneNumberTextWatcher(
            viewBinding.observerText, country, ::onReturnGreetingChanged
        )
        viewBinding.observerText.addTextChangedListener(phoneObserverLookupWatcher)
    }


    /**
     * Does the same work as onGreetingSignChanged. Which of the two runs depends only on which
     * bind method ran last.
     */
    private fun onReturnGreetingChanged(text: Editable?) {
        viewBinding.observerLayout.boxBackgroundColor =
            ContextCompat.getColor(viewBinding.context, ColorRes.black_haze)
        viewBinding.observerLayout.error = null
        viewBinding.observerText.setSelection(viewBinding.observerText.length())
        viewModel.onObserverPhoneChanged(text.toString())
    }

    private fun onPaidToggled(checked: Boolean) {
        viewModel.setObserveRide(checked)
    }

    /**
     * Toll and both greeting toggles call reapplyPromoCode after storing the switch, while the
     * observer and additional services toggles don't.
     */
    private fun onTollToggled(isChecked: Boolean) {
        viewModel.setToolRoadSwitch(isChecked)
        setPaidTextColor(
            ContextCompat.getColor(
                requireContext(), if (isChecked) ColorRes.jade else ColorRes.gunsmoke
            )
        )

        viewModel.reapplyPromoCode()
    }

    private fun onGreetingToggled(isChecked: Boolean) {
        viewModel.setMainGreetingSwitch(isChecked)
        viewModel.reapplyPromoCode()
    }

    /**
     * Receives the binding from the run block in setupListeners. Each edit resets the table's
     * error background and stores the text twice: as tablet text and as the passenger name for the
     * table.
     */
    private fun onGreetingTextChanged(viewBinding: FragmentAdditionallyBinding, text: CharSequence) {
        viewBinding.mainRideGreetingTableLayout.tabletLayout.boxBackgroundColor =
            ContextCompat.getColor(viewBinding.context, ColorRes.black_haze)
        viewModel.setMainTabletText(text.toString())
        viewModel.setMainPassengerForTable(text.toString())
    }

    private fun onFeatureToggled(isChecked: Boolean) {
        viewModel.setReturnGreetingSwitch(isChecked)
        viewModel.reapplyPromoCode()
    }

    /**
     * Mirrors onGreetingTextChanged for the return table.
     */
    private fun onReturnGreetingTextChanged(viewBinding: FragmentAdditionallyBinding, text: CharSequence) {
        viewBinding.returnRideGreetingTableLayout.tabletLayout.boxBackgroundColor =
            ContextCompat.getColor(viewBinding.context, ColorRes.black_haze)
        viewModel.setReturnTabletText(text.toString())
        viewModel.setReturnPassengerForTable(text.toString())
    }

    private fun onTabletToggled(isChecked: Boolean) {
        viewModel.setAdditionalAddressSwitch(isChecked)
    }

    /**
     * Sets the default titles and hints. Both cost texts start empty until mainFormattedPriceLive
     * or returnFormattedPriceLive fills them.
     */
    private fun initDefaultTexts() {
        viewBinding.mainRideTollRoadLayout.titleText.setText(StringIds2.toll_road)
        viewBinding.mainRideGreetingTableLayout.costTableText.text = ""
        viewBinding.mainRideGreetingTableLayout.titleTableText.setText(StringIds2.label_meet_greeting_sign)
        viewBinding.mainRideGreetingTableLayout.tabletLayout.hint = getString(StringIds2.label_greeting_sign)
        viewBinding.returnRideGreetingTableLayout.costTableText.text = ""
        viewBinding.returnRideGreetingTableLayout.titleTableText.setText(
            StringIds2.label_return_meet_greeting_sign
        )
        viewBinding.returnRideGreetingTableLayout.tabletLayout.hint =
            getString(StringIds2.label_return_greeting_sign)


        // The info starts visible, and setRalneNixVisibility later toggles it together with the
        // promo container. The same count selects the plural form and fills the placeholder.
        viewBinding.ralneNixInfo.isVisible = true
        viewBinding.ralneNixInfoText.text = resources.getQuantityString(
            StringIds.cancel_your_trip_for_free_within_minutes, 5, 5
        )
        // debounce emits a click only after 500 ms without another click, so a burst of taps opens
        // one dialog. It runs on RxJava's computation scheduler, so the stream is moved back to
        // the main thread before showing the dialog. No dialog is shown while the activity is
        // finishing.
        viewBinding.mainRideGreetingTableLayout.parkingCostInfoText.clicks().debounce(
            500, TimeUnit.MILLISECONDS
        ).observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = {
            val calculatorDialog = ParkingInfoAdditionallyDialog.create()
            if (!requireActivity().isFinishing) {
                calculatorDialog.show(childFragmentManager, null)
            }
        }).addTo(disposables)

        viewBinding.returnRideGreetingTableLayout.parkingCostInfoText.clicks().debounce(
            500, TimeUnit.MILLISECONDS
        ).observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = {
            val calculatorDialog = ParkingInfoAdditionallyDialog.create()
            if (!requireActivity().isFinishing) {
                calculatorDialog.show(childFragmentManager, null)
            }
        }).addTo(disposables)
    }

    /**
     * Resets the promo layout on every change: the error, helper text and clear icon go away, so a
     * result shown for an earlier code never stays next to edited text.
     */
    class PromoCodeWatcher(
        private val binding: FragmentAdditionallyBinding,
        private val fragment: AdditionallyFragment
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.promoCodeLayout.isErrorEnabled = false
            binding.promoCodeLayout.error = null
            binding.promoCodeLayout.helperText = null
            binding.promoCodeLayout.isHelperTextEnabled = false
            binding.promoCodeLayout.isEndIconVisible = false

            // With focus, Apply is enabled at full alpha for non-empty text and dimmed and
            // disabled for empty text. Without focus, for example when code writes the text, Apply
            // is shown only for blank text.
            if (binding.promoCodeText.hasFocus()) {
                binding.promoCodeApply.run {
                    visibility = View.VISIBLE
                    alpha = if (s.toString().isNotEmpty()) 1f else 0.5f
                    isEnabled = s.toString().isNotEmpty()
                }
            } else {
                binding.promoCodeApply.isVisible = s.isNullOrBlank()
            }


            // An emptied field clears the code in the view model, whether the user deleted it or
            // the end icon cleared it.
            if (s.isNullOrEmpty()) {
                fragment.viewModel.clearPromoCode()
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }
}
