/*
 * Runs the booking payment screen. It turns card, bill and miles taps into view-model calls, shows
 * price, promo, certificate and validation-error state from the view model, and passes prepared
 * payment data to the payment SDK. Each tap stream is delayed, throttled and moved back to the
 * main thread. It then passes a connectivity check, is logged as an analytics event, and reaches a
 * view-model selection method. State returns through observers registered in onViewModelReady. A
 * cloudPaymentState payload starts the SDK launcher, whose result reaches onTransactionResult and
 * then submitPayment. Several handlers return early when isRalneNixEnabled, leaving buttons and
 * promo rows to updatePaymentButtons.
 */
package app.book.payment

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.error.ui.ErrorListAdapter
import app.photo.files.AppUtils
import app.photo.files.context
import app.photo.files.defaultLanguage
import app.photo.files.formatAmount
import app.photo.files.observeOnMainObservable
import app.photo.files.throttleFirst
import app.prefs.AppPreferences
import app.resources.ColorRes
import app.resources.DimenRes
import app.resources.LayoutIds
import app.resources.StringIds2
import app.span.SpannableBuilder
import app.span.Spans
import app.ui.base.BaseViewModelFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.jakewharton.rxbinding3.view.clicks
import java.util.Calendar
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit.MILLISECONDS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import list.ItemEventObserver
import ru.quasavia.sdk.api.models.intent.CPPaymentMethod
import ru.quasavia.sdk.configuration.QuasaviaSDK
import ru.quasavia.sdk.configuration.PaymentConfiguration
import ru.quasavia.sdk.models.Transaction
import ru.belrolia.iwayapp.IwayApplication
import ru.belrolia.iwayapp.databinding.FragmentPaymentBinding
import ru.belrolia.iwayapp.domain.model.book.book.CalculatorNewPriceResult
import ru.belrolia.iwayapp.domain.model.book.book.PreparePaymentCloudModel
import ru.belrolia.iwayapp.ui.modules.booktransfer.find.payment.NoUnderlineSpan
import http.c_2

/**
 * Bound to LayoutIds.fragment_payment and to PaymentViewModel through the base class; instances
 * come from the argument-less create().
 */
class PaymentFragment :
    BaseViewModelFragment<PaymentViewModel>(
        PaymentViewModel::class,
        LayoutIds.fragment_payment,
    ) {

    /**
     * Binds to the view already inflated from the layout given to the base class, so it is usable
     * only between onViewCreated and view destruction.
     */
    private val binding by viewBinding<FragmentPaymentBinding>(CreateMethod.BIND)

    /**
     * Lazy, so the adapter is built on first use in setupViews and then shared with updateErrors.
     */
    private val adapter by lazy { createAdapter() }
    /**
     * Assigned in onCreate because AndroidX activity-result launchers must be registered before
     * the fragment is started, not at click time.
     */
    private lateinit var cpSdkLauncher: ActivityResultLauncher<PaymentConfiguration>

    private fun createAdapter() = ErrorListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback runs when the SDK's payment screen returns a Transaction, which
        // onTransactionResult turns into submitPayment.
        cpSdkLauncher = QuasaviaSDK.getInstance().launcher(this) { onTransactionResult(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Each click stream is delayed 300 ms and throttled. Rx delay emits on a background scheduler
     * by default, so observeOnMainObservable is needed before any handler touches views.
     */
    private fun setupViews() {
        setupTermsText()
        // Resolved once and captured by all three click handlers for logEvent; the cast throws if
        // the application object is of another class.
        val application = requireContext().applicationContext as IwayApplication
        binding.buttonPayCard.clicks()
            .delay(300, MILLISECONDS)
            .throttleFirst()
            .observeOnMainObservable()
            .subscribe { onPayClick(application) }

        binding.buttonPayBill.clicks()
            .delay(300, MILLISECONDS)
            .throttleFirst()
            .observeOnMainObservable()
            .subscribe { onPayCorpClick(application) }

        // The error list's layout manager and adapter are set here once; updateErrors only
        // replaces items.
        binding.errorRecycler.layoutManager = LinearLayoutManager(binding.context)
        binding.errorRecycler.adapter = adapter
        // A transparent divider of dimen16 thickness acts as spacing between error rows, with none
        // after the last row.
        binding.errorRecycler.addItemDecoration(
            MaterialDividerItemDecoration(
                requireContext(),
                MaterialDividerItemDecoration.VERTICAL,
            ).apply {
                setDividerThicknessResource(requireContext(), DimenRes.dimen16)
                setDividerColorResource(requireContext(), android.R.color.transparent)
                isLastItemDecorated = false
            },
        )

        // Miles payment is only accepted while the container is fully opaque (enabled)
        binding.payMilesContainer.clicks()
            .delay(300, MILLISECONDS)
            .throttleFirst()
            .observeOnMainObservable()
            .map { binding.payMilesContainer.alpha == 1f }
            .subscribe { onMilesSelderexClick(application, it) }
    }

    /**
     * When offline, the dialog is shown and the method returns before logging or selecting
     * anything. Otherwise it logs "ca_click_pay" with the person id and current time, then calls
     * selectCardPayment.
     */
    private fun onPayClick(application: IwayApplication) {
        if (!isNetworkAvailable()) {
            AppUtils.noConnectionDialog(requireContext()).show()
            return
        }

        val bundle = Bundle().apply {
            putString("client_id", AppPreferences.accessors.personId.toString())
            putString("time", Calendar.getInstance().time.toString())
        }
        application.logEvent("ca_click_pay", bundle)
        viewModel.selectCardPayment()
    }

    /**
     * Same guard and logging as onPayClick, differing only in the event name and in calling
     * selectBillPayment.
     */
    private fun onPayCorpClick(application: IwayApplication) {
        if (!isNetworkAvailable()) {
            AppUtils.noConnectionDialog(requireContext()).show()
            return
        }

        val bundle = Bundle().apply {
            putString("client_id", AppPreferences.accessors.personId.toString())
            putString("time", Calendar.getInstance().time.toString())
        }
        application.logEvent("ca_click_pay_corp", bundle)
        viewModel.selectBillPayment()
    }

    /**
     * The connectivity check runs before the availability flag, so an offline tap shows the dialog
     * even when miles are dimmed. An online tap at alpha 0.5 (set by setPayCardChecked(false) or
     * the loading state) returns silently.
     */
    private fun onMilesSelderexClick(application: IwayApplication, payByMilesAvailable: Boolean) {
        if (!isNetworkAvailable()) {
            AppUtils.noConnectionDialog(requireContext()).show()
            return
        }
        if (!payByMilesAvailable) return

        val bundle = Bundle().apply {
            putString("client_id", AppPreferences.accessors.personId.toString())
            putString("time", Calendar.getInstance().time.toString())
        }
        application.logEvent("ca_click_pay_miles_selderex", bundle)
        viewModel.selectSelderexMilesPayment()
    }

    /**
     * Each group pairs string resource ids with ready texts. Ids are resolved with getString, and
     * all four sources go into a LinkedHashSet in order: passenger ids, passenger texts, transfer
     * ids, transfer texts. A message present in both groups is shown once, at its first position.
     */
    private fun updateErrors(errors: Pair<Pair<Iterable<Int>, Collection<String>>, Pair<Iterable<Int>, Collection<String>>>) {
        val (passengerErrors, transferResourcesErrors) = errors
        val bindingErrors = LinkedHashSet<String>().apply {
            addAll(passengerErrors.first.map { getString(it) })
            addAll(passengerErrors.second)
            addAll(transferResourcesErrors.first.map { getString(it) })
            addAll(transferResourcesErrors.second)
        }
        // An empty set hides the list, but the empty list is still handed to the adapter, so stale
        // rows are cleared.
        binding.errorRecycler.isVisible = bindingErrors.isNotEmpty()
        adapter.setItems(bindingErrors.toList())
    }

    /**
     * Builds one line of text: the terms title (clickable, toggles acceptance, tab_text_color), a
     * space, the link text (clickable, opens the terms page) and an orange " *".
     */
    private fun setupTermsText() {
        val termsAndConditionsText = getString(StringIds2.book_payment_terms_title)
        val termsLinkText = getString(StringIds2.book_payment_terms_link)
        // Without LinkMovementMethod, the clickable spans built below would not receive taps.
        binding.textViewPayCard.apply { movementMethod = LinkMovementMethod.getInstance() }

        val spannableBuilder = SpannableBuilder()
        val termsAndConditionsSpan = spannableBuilder.appendSpans(
            termsAndConditionsText,
            Spans.clickable { onPayCardClick(it) },
            Spans.foreground(ContextCompat.getColor(binding.context, ColorRes.tab_text_color)),
        )

        val spaceSpan = termsAndConditionsSpan.append(" ")

        val linkSpan = spaceSpan.appendSpans(
            termsLinkText,
            Spans.clickable { onTermsLinkClick(it) },
        )

        val starSpan = linkSpan.appendSpans(
            " *",
            Spans.foreground(ContextCompat.getColor(binding.context, ColorRes.hsl_orange)),
        )
        // NoUnderlineSpan is applied from index 0 to starSpan.length with flags 0.
        starSpan.setSpan(NoUnderlineSpan(), 0, starSpan.length, 0)
        binding.textViewPayCard.text = starSpan
    }

    /**
     * Tapping the title toggles acceptance, while the checkbox listener in updatePayCardLayout
     * sets an explicit value.
     */
    private fun onPayCardClick(view: View) {
        viewModel.toggleTermsAccepted()
    }

    private fun onTermsLinkClick(view: View) {
        viewModel.openTermsPage()
    }

    /**
     * Observer registration waits for this hook, so no view-model state reaches the view before
     * it.
     */
    override fun onViewModelReady() {
        registerObservers()
    }

    /**
     * Every observer except ralneNixState uses viewLifecycleOwner, so they stop when the view is
     * destroyed. ralneNixState uses the fragment itself as owner.
     */
    private fun registerObservers() = with(viewModel) {
        payCardLayoutState.observe(viewLifecycleOwner, ::updatePayCardLayout)
        secondaryCheckLive.observe(viewLifecycleOwner, ::onCheckedStateChanged)
        priceTextState.observe(viewLifecycleOwner, ::setPriceText)
        personalAccountState.observe(viewLifecycleOwner, ::setPayCardVisible)
        feeState.observe(viewLifecycleOwner, ::setPayBillVisible)
        validationErrorsState.observe(viewLifecycleOwner, ::updateErrors)
        calculatorResultLive.observe(
            viewLifecycleOwner,
            object : ItemEventObserver<Any>() {
                // True hides the pay button layout as INVISIBLE, keeping its space, and shows the
                // progress bar. False shows the buttons and removes the progress bar with GONE.
                override fun onFlag(value: Boolean) {
                    binding.payButtonLayout.visibility = if (value) View.INVISIBLE else View.VISIBLE
                    binding.progressBarLogin.visibility = if (value) View.VISIBLE else View.GONE
                }
            },
        )
        billAvailableState.observe(viewLifecycleOwner, ::setPayMilesVisible)
        milesTextState.observe(viewLifecycleOwner, ::setMilesText)
        // Three phases arrive through one observer: onFlag for loading, onText for a plain finish
        // and onPayload for a calculated price. In RalneNix mode all three return early.
        payTypesState.observe(
            viewLifecycleOwner,
            object : ItemEventObserver<CalculatorNewPriceResult>() {
                // Loading shows the cost spinners, hides the promo layout and disables both
                // buttons. It also dims miles to 0.5, which blocks miles taps through the alpha
                // check in setupViews.
                override fun onFlag(value: Boolean) {
                    if (viewModel.isRalneNixEnabled) return
                    binding.progressBarCost.visibility = View.VISIBLE
                    binding.loadingCost.visibility = View.VISIBLE
                    binding.promoCodeLayout.visibility = View.GONE
                    binding.buttonPayCard.isEnabled = false
                    binding.buttonPayBill.isEnabled = false
                    binding.payMilesContainer.alpha = 0.5f
                }

                // Restores the controls disabled in onFlag but hides all promo detail rows, since
                // no calculation result came with this phase.
                override fun onText(payload: String?) {
                    if (viewModel.isRalneNixEnabled) return
                    setPromoCodeVisible(false)
                    binding.progressBarCost.visibility = View.GONE
                    binding.loadingCost.visibility = View.GONE
                    binding.promoCodeLayout.visibility = View.VISIBLE
                    binding.buttonPayCard.isEnabled = true
                    binding.buttonPayBill.isEnabled = true
                    binding.payMilesContainer.alpha = 1f
                }

                override fun onPayload(data: CalculatorNewPriceResult) {
                    handleCalculatorResult(data)
                }

                // Shows the price and discount rows and hides the balance rows, which only
                // certificate types 2 and 4 bring back.
                private fun handleCalculatorResult(result: CalculatorNewPriceResult) {
                    if (viewModel.isRalneNixEnabled) return
                    binding.loadingCost.visibility = View.GONE
                    binding.progressBarCost.visibility = View.GONE
                    binding.promoCodeLayout.visibility = View.VISIBLE
                    binding.promoCodePriceText.visibility = View.VISIBLE
                    binding.promoCodePriceCost.visibility = View.VISIBLE
                    binding.promoCodeDiscountText.visibility = View.VISIBLE
                    binding.promoCodeDiscountCost.visibility = View.VISIBLE
                    binding.promoCodeBalanceText.visibility = View.GONE
                    binding.promoCodeBalanceCost.visibility = View.GONE
                    // Re-applies the checkbox state after loading, so an unchecked box leaves both
                    // buttons disabled and miles dimmed even after onText enabled them.
                    setPayCardChecked(binding.checkboxPayCard.isChecked)

                    // For example, a restatedCost of 1000 and a coefficient of 0.5 give 500 miles,
                    // shown after the spend_miles label.
                    val milesAmount = result.restatedCost * AppPreferences.accessors.selderexBonusMilesCoefficient
                    binding.selderexMilesCount.text = String.format(
                        "%s %s",
                        getString(StringIds2.spend_miles),
                        milesAmount.formatAmount(true),
                    )

                    binding.promoCodeDiscountText.text = getString(StringIds2.promo_code_discount_text)
                    // For Russian the amount comes first, then a no-break space, then the currency
                    // symbol. Otherwise the symbol comes first, so one amount reads "amount
                    // symbol" or "symbol amount" without wrapping apart.
                    if (defaultLanguage("") == "ru") {
                        binding.promoCodeDiscountCost.text = String.format(
                            "%s%s%s",
                            result.repaymentPrice.formatAmount(),
                            "\u00A0",
                            AppPreferences.accessors.currencySymbol,
                        )
                        binding.promoCodeAmountText.text = String.format(
                            "%s%s%s",
                            result.restatedCost.formatAmount(),
                            "\u00A0",
                            AppPreferences.accessors.currencySymbol,
                        )
                        // The total comes from viewModel.formatTotalPrice, not from the result,
                        // unlike the discount and amount rows.
                        binding.promoCodePriceCost.text = String.format(
                            "%s%s%s",
                            viewModel.formatTotalPrice(),
                            "\u00A0",
                            AppPreferences.accessors.currencySymbol,
                        )
                    } else {
                        binding.promoCodeDiscountCost.text = String.format(
                            "%s%s%s",
                            AppPreferences.accessors.currencySymbol,
                            "\u00A0",
                            result.repaymentPrice.formatAmount(),
                        )
                        binding.promoCodeAmountText.text = String.format(
                            "%s%s%s",
                            AppPreferences.accessors.currencySymbol,
                            "\u00A0",
                            result.restatedCost.formatAmount(),
                        )
                        binding.promoCodePriceCost.text = String.format(
                            "%s%s%s",
                            AppPreferences.accessors.currencySymbol,
                            "\u00A0",
                            viewModel.formatTotalPrice(),
                        )
                    }
                    // Int.MIN_VALUE hides every promo row. Types 2 and 4 show the certificate
                    // balance, and type 3 appends a percentage to the discount label. Any other
                    // value leaves the rows as set above.
                    when (result.certificateType) {
                        Int.MIN_VALUE -> setPromoCodeVisible(false)
                        2, 4 -> binding.setCertificateAmount(result)
                        3 -> binding.setPromoDiscountText(result)
                    }
                }
            },
        )
        // Skipped in RalneNix mode, where updatePaymentButtons decides promo visibility.
        promoCodeValidState.observe(viewLifecycleOwner, ::onPromoVisibilityChanged)
        cloudPaymentState.observe(
            viewLifecycleOwner,
            object : ItemEventObserver<PreparePaymentCloudModel>() {
                // Only a payload starts the payment; flag and text phases of this state are not
                // handled here.
                override fun onPayload(data: PreparePaymentCloudModel) {
                    launchPayment(data)
                }
            },
        )
        // This observer is the path that applies RalneNix mode, which the early returns elsewhere
        // leave untouched.
        ralneNixState.observe(this@PaymentFragment, ::updatePaymentButtons)
    }

    private fun onPromoVisibilityChanged(show: Boolean) {
        if (viewModel.isRalneNixEnabled) return
        setPromoCodeVisible(show)
    }

    /**
     * Offers SBP, CARD and T_PAY in that order. The public id falls back to a string resource when
     * the payload has none.
     */
    private fun launchPayment(paymentData: PreparePaymentCloudModel) {
        val paymentMethods = arrayListOf(
            CPPaymentMethod.SBP,
            CPPaymentMethod.CARD,
            CPPaymentMethod.T_PAY,
        )
        val widgetConfiguration = PaymentConfiguration(
            paymentData.publicId ?: getString(StringIds2.publicId),
            paymentData.paymentData,
            null,
            null,
            true,
            paymentMethods,
        )
        // The calculator is reset before launching, whether or not the launch succeeds.
        viewModel.resetCalculator()
        // Any exception from launch is caught by runCatching and does not propagate out of this
        // method.
        runCatching {
            cpSdkLauncher.launch(widgetConfiguration)
        }.onFailure { error ->
            error.toString()
        }
    }

    /**
     * In RalneNix mode the bill button reads find_car. Card visibility, the miles container and
     * the promo rows all follow the state.
     */
    private fun updatePaymentButtons(state: RalneNixUiState) {
        binding.buttonPayBill.setText(
            if (state.isRalneNixOn) {
                StringIds2.find_car
            } else {
                StringIds2.book_button_pay_by_bill
            },
        )
        binding.buttonPayCard.isVisible = state.isCardButtonVisible
        binding.payMilesContainer.isVisible = state.isSelderexOn
        setPromoCodeVisible(state.isPromoCodeOn)
    }

    /**
     * Success means status Succeeded. submitPayment receives the outcome either way, but only a
     * success builds the report URL from trans_url, "/report/" and the transaction id.
     */
    private fun onTransactionResult(it: Transaction) {
        val isSuccessful = it.status == QuasaviaSDK.TransactionStatus.Succeeded
        viewModel.submitPayment(isSuccessful)
        if (isSuccessful) {
            openTransactionUrl(
                "${requireContext().getString(StringIds2.trans_url)}/report/${it.transactionId}",
            )
        }
    }

    // Requests the transaction report page in the background; the response is not used.
    private fun openTransactionUrl(url: String) {
        // Runs in lifecycleScope, so it is cancelled with the fragment. The request itself runs on
        // Dispatchers.IO to keep network work off the main thread.
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    c_2.a(url.replace("/transnextgen/", ""))
                        .a(30_000)
                        .d(true)
                        .b("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .get()
                }
            } catch (error: Exception) {
                error.toString()
            }
        }
    }

    /**
     * Returns false when there is no active network or it reports not connected.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE)
            as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    private fun onCheckedStateChanged(isChecked: Boolean) {
        setPayCardChecked(isChecked)
    }

    /**
     * Ties acceptance to the card button, the bill button and the miles alpha. The 1f value is
     * exactly what the miles tap check requires.
     */
    private fun setPayCardChecked(checked: Boolean) {
        binding.checkboxPayCard.isChecked = checked
        binding.buttonPayCard.isEnabled = checked
        binding.buttonPayBill.isEnabled = checked
        binding.payMilesContainer.alpha = if (checked) 1f else 0.5f
    }

    /**
     * The listener is attached only when shown. Because setPayCardChecked sets isChecked in code,
     * a real change also fires this listener and echoes the value to setTermsAccepted.
     */
    private fun updatePayCardLayout(show: Boolean) {
        binding.layoutPayCard.isVisible = show
        if (show) {
            binding.checkboxPayCard.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setTermsAccepted(isChecked)
            }
        }
    }

    /**
     * Only the non-Russian branch trims priceText. The card label is always reset, but the bill
     * label and loading indicators are left alone in RalneNix mode, where updatePaymentButtons
     * sets the bill label.
     */
    private fun setPriceText(priceText: String) {
        if (defaultLanguage("") == "ru") {
            val priceTextFormatted = "$priceText${"\u00A0"}${AppPreferences.accessors.currencySymbol}"
            binding.promoCodeAmountText.text = priceTextFormatted
        } else {
            val priceTextFormatted =
                "${AppPreferences.accessors.currencySymbol}${"\u00A0"}${priceText.trim()}"
            binding.promoCodeAmountText.text = priceTextFormatted
        }
        binding.buttonPayCard.text = getString(StringIds2.book_button_pay_by_card)
        if (viewModel.isRalneNixEnabled) return
        binding.buttonPayBill.text = getString(StringIds2.book_button_pay_by_bill)
        binding.loadingCost.visibility = View.GONE
        binding.progressBarCost.visibility = View.GONE
        binding.promoCodeLayout.visibility = View.VISIBLE
    }

    private fun setPayCardVisible(isVisible: Boolean) {
        binding.buttonPayCard.isVisible = isVisible
    }

    private fun setPayBillVisible(visible: Boolean) {
        binding.buttonPayBill.isVisible = visible
    }

    private fun setPayMilesVisible(isVisible: Boolean) {
        binding.payMilesContainer.isVisible = isVisible
    }

    /**
     * Toggles the six detail rows only; promoCodeLayout and the amount text keep their visibility,
     * and GONE collapses the hidden rows.
     */
    private fun setPromoCodeVisible(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.promoCodePriceText.visibility = visibility
        binding.promoCodePriceCost.visibility = visibility
        binding.promoCodeDiscountText.visibility = visibility
        binding.promoCodeDiscountCost.visibility = visibility
        binding.promoCodeBalanceText.visibility = visibility
        binding.promoCodeBalanceCost.visibility = visibility
    }

    /**
     * Uses the same "label amount" format as the miles line in handleCalculatorResult, so either
     * source renders alike.
     */
    private fun setMilesText(miles: String) {
        binding.selderexMilesCount.text = String.format(
            "%s %s",
            getString(StringIds2.spend_miles),
            miles,
        )
    }

    /**
     * Shows both balance rows and orders the trimmed certificate size and currency symbol by
     * language, as the other price rows do.
     */
    private fun FragmentPaymentBinding.setCertificateAmount(result: CalculatorNewPriceResult) {
        promoCodeBalanceText.isVisible = true
        promoCodeBalanceCost.isVisible = true
        if (defaultLanguage("") == "ru") {
            promoCodeBalanceCost.text = String.format(
                "%s%s%s",
                result.certificateSize.formatAmount().trim(),
                "\u00A0",
                AppPreferences.accessors.currencySymbol,
            )
        } else {
            promoCodeBalanceCost.text = String.format(
                "%s%s%s",
                AppPreferences.accessors.currencySymbol,
                "\u00A0",
                result.certificateSize.formatAmount().trim(),
            )
        }
    }

    /**
     * The percent sign is passed as an argument, so String.format does not read it as a specifier.
     * A formatted size of 15 gives "label (15%)".
     */
    private fun FragmentPaymentBinding.setPromoDiscountText(result: CalculatorNewPriceResult) {
        promoCodeDiscountText.text = String.format(
            "%s (%s%s)",
            getString(StringIds2.promo_code_discount_text),
            result.certificateSize.formatAmount().trim(),
            "%",
        )
    }

    companion object {

        /**
         * Takes no arguments; everything the screen shows comes from the view model.
         */
        fun create(): PaymentFragment {
            return PaymentFragment()
        }
    }
}
