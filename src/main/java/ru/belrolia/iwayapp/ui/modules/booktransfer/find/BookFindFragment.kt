/*
 * Runs the booking search screen: it binds the view model's LiveData streams to views, stacks four
 * child fragments (address, passenger, additional info, payment) in one container and switches
 * between the form, an offline panel and a failure card. onViewCreated turns off the host
 * activity's connectivity listening, requests remote config, adds the child fragments and wires
 * clicks, and onDestroyView turns the listening back on. onViewModelReady then subscribes to the
 * view model. The field hideKeyboardOnScroll is shared state: routeLiveData writes it and the
 * scroll listener reads it. Rx subscriptions go into the base class's disposables.
 */
package ru.belrolia.iwayapp.ui.modules.booktransfer.find

import ui.accounts.AccountsDialog
import app.session.AdditionallyFragment
import bookfind.BookFindAddressFragment
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.paging.BackPressHandler
import app.ui.base.BaseViewModelFragment
import java.util.concurrent.TimeUnit
import app.common.KeyboardHelper
import kotlin.reflect.KProperty
import kotlinx.parcelize.Parcelize
import logging.Logger2
import list.ItemEventObserver
import booking.passengers.PassengerFragment
import app.book.payment.PaymentFragment
import app.prefs.AppPreferences
import app.platform.RemoteConfigResult
import app.platform.RemoteConfigSettings
import app.platform.SettingsStore
import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.StringIds2
import app.resources.ViewIds
import ru.belrolia.iwayapp.databinding.FragmentFindBookBinding
import ru.belrolia.iwayapp.ui.modules.main.MainActivity
import rxextensions.addTo
import rxextensions.subscribeBy
import rxtextview.textChanges
import rxview.clicks
import schedulers.MainThreadScheduler
import app.span.SpannableBuilder
import app.span.Spans
import app.photo.files.AppUtils
import app.photo.files.CallbackPropertyDelegate
import utils.putAnyToBundle
import viewbindingdelegate.CreateMethod
import viewbindingdelegate.viewBinding
import app.booking2.LoginViewModel

/**
 * Uses LoginViewModel and the fragment_find_book layout through the base class, and takes part in
 * back-press handling through BackPressHandler.
 */
class BookFindFragment : BaseViewModelFragment<LoginViewModel>(LoginViewModel::class, LayoutIds.fragment_find_book),
    BackPressHandler {
    // The strategy is kept in the fragment arguments under the property name.
    private var openStrategy: OpenStrategy by CallbackPropertyDelegate(
        { thisRef: Fragment, property: KProperty<*> ->
            val arguments = thisRef.arguments
            // The getter looks up the argument whose key is the property name, "openStrategy".
            val name = property.name
            val value = arguments?.get(name)
            // If the key holds a value of some other type, the getter fails with a
            // ClassCastException that names the key.
            if (value != null && value !is OpenStrategy) {
                throw ClassCastException("Property for $name has different class type")
            }
            value as OpenStrategy
        },
        { thisRef: Fragment, property: KProperty<*>, value: Any ->
            if (thisRef.arguments == null)
                // The setter creates the arguments Bundle on first write, so newInstance can store
                // the strategy before the fragment is attached.
                thisRef.arguments = Bundle()

            (thisRef.arguments ?: Bundle()).putAnyToBundle(property.name, value)
        }
    )

    /**
     * BIND attaches the binding to the view the base class already inflated instead of inflating a
     * new one.
     */
    private val binding by viewBinding(FragmentFindBookBinding::class.java, CreateMethod.BIND)

    /**
     * While true, scrolling hides the keyboard; routeLiveData overwrites it with its latest state.
     */
    private var hideKeyboardOnScroll = true

    private fun navigateToMain() {
        // Despite its name, this only shows the activity's error dialog, and only when the host is
        // a MainActivity that is not finishing.
        if (!requireActivity().isFinishing && requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).showErrorDialog()
        }
    }

    /**
     * Swaps the form for the offline panel and disables the currency field; the panel's two
     * buttons ask the view model to select item 1 or item 0.
     */
    private fun setupRefreshButton() {
        KeyboardHelper.hideKeyboard(activity)
        val binding = binding
        binding.containerLayout.visibility = View.GONE
        binding.currencyInput.isEnabled = false
        binding.noInternetContainer.goToRides.visibility = View.VISIBLE
        binding.noInternetContainer.iconBack.visibility = View.VISIBLE
        binding.noInternetContainer.goToRides.setOnClickListener { viewModel.selectItemAt(1) }
        binding.noInternetContainer.iconBack.setOnClickListener { viewModel.selectItemAt(0) }
        binding.noInternetContainer.root.visibility = View.VISIBLE
        binding.noInternetContainer.refreshInternet.clicks()
            .map {
                // The map runs on each click before the debounce, so the button turns into a
                // progress bar at once.
                binding.noInternetContainer.refreshInternet.visibility = View.INVISIBLE
                binding.noInternetContainer.refreshBarLogin.visibility = View.VISIBLE
            }
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(MainThreadScheduler.get())
            .subscribe {
                // The form comes back only if the device is online; either way the refresh button
                // is restored.
                if (AppUtils.isOnline(requireContext())) {
                    binding.currencyInput.isEnabled = true
                    binding.containerLayout.visibility = View.VISIBLE
                    binding.noInternetContainer.root.visibility = View.GONE
                }
                binding.noInternetContainer.refreshInternet.visibility = View.VISIBLE
                binding.noInternetContainer.refreshBarLogin.visibility = View.INVISIBLE
            }.addTo(disposables)
    }

    override fun onViewModelReady() {
        viewModel.currencyList.observe(viewLifecycleOwner, object : ItemEventObserver<List<String>>() {
            // The currency list goes to setCurrencies, the selected currency fills the input, and
            // the two Unit events open the offline panel and the error dialog.
            override fun onData(data: List<String>) {
                setCurrencies(data)
            }
        })
        viewModel.selectedCurrency.observe(viewLifecycleOwner, object : ItemEventObserver<String>() {
            override fun onData(data: String) {
                binding.currencyInput.setText(data)
            }
        })
        viewModel.destinationLiveData.observe(viewLifecycleOwner, object : ItemEventObserver<Unit>() {
            override fun onEvent() {
                setupRefreshButton()
            }
        })
        viewModel.originLiveData.observe(viewLifecycleOwner, object : ItemEventObserver<Unit>() {
            override fun onEvent() {
                navigateToMain()
            }
        })
        viewModel.routeLiveData.observe(viewLifecycleOwner, object : ItemEventObserver<Boolean>() {
            override fun onState(state: Boolean) {
                // When true, scrolling keeps hiding the keyboard and the three non-address
                // children are hidden; when false, they are shown and scrolling no longer hides
                // the keyboard.
                hideKeyboardOnScroll = state
                setFragmentsVisible(!state)
            }
        })
        viewModel.blockedState.observe(viewLifecycleOwner) {
            // true hides the form and shows the failure card; false does the reverse.
            binding.containerLayout.visibility = if (!it) View.VISIBLE else View.GONE
            binding.failCard.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.accountNameLiveData.observe(viewLifecycleOwner) {
            // The value is cast to String?, but showFailAccountText needs it to be non-null.
            showFailAccountText(it as String?)
        }
        viewModel.currencyCodeLiveData.observe(viewLifecycleOwner) { setContactText(it) }
        viewModel.connectionCheckLiveData.observe(viewLifecycleOwner, object : ItemEventObserver<Unit>() {
            override fun onEvent() {
                // On a connection-check event, the offline panel opens only when isOnline reports
                // no connection.
                if (!isOnline) {
                    setupRefreshButton()
                }
            }
        })
        viewModel.passengerLiveData.observe(viewLifecycleOwner, object : ItemEventObserver<Boolean>() {
            override fun onState(state: Boolean) {
                // While true, the payment progress bar is shown and the form is blocked.
                if (state) {
                    binding.progressBarPayment.visibility = View.VISIBLE
                } else {
                    binding.progressBarPayment.visibility = View.GONE
                }
                setBlockedState(state)
            }
        })
        viewModel.promoLiveData.observe(viewLifecycleOwner, object : ItemEventObserver<Boolean>() {
            override fun onState(state: Boolean) {
                // Promo loading blocks the form without showing the progress bar.
                setBlockedState(state)
            }
        })
    }

    private fun setCurrencies(currencyList: List<String>) {
        // Each call replaces the click listener and adds another text subscription.
        binding.currencyInput.setOnClickListener { showCurrencyDropdown(currencyList) }

        // textChanges emits the current text on subscribe, and skip(1) drops it so the existing
        // value is not saved back. distinctUntilChanged drops repeats: with "USD" shown, picking
        // "USD" again saves nothing, while picking "EUR" calls saveCurrency("EUR"). Text set from
        // selectedCurrency passes through here too when it differs.
        binding
            .currencyInput
            .textChanges()
            .map { it.text.toString() }
            .distinctUntilChanged()
            .skip(1)
            .observeOn(MainThreadScheduler.get())
            .subscribeBy(onNext = viewModel::saveCurrency)
            .addTo(disposables)
    }

    private fun showCurrencyDropdown(list: List<String>) {
        KeyboardHelper.hideKeyboard(activity)
        // The adapter is rebuilt from the list on every click.
        val adapter: ArrayAdapter<String> = ArrayAdapter(
            binding.currencyInput.context,
            LayoutIds.simple_dropdown, list.toTypedArray()
        )
        binding.currencyInput.setAdapter(adapter)
        binding.currencyInput.showDropDown()
    }

    private fun setBlockedState(isBlock: Boolean) {
        if (isBlock) {
            binding.scrollView.alpha = 0.5f
            // A touch listener that returns true consumes every touch, so the scroll view cannot
            // scroll while blocked.
            binding.scrollView.setOnTouchListener { _, _ -> true }
            setChildrenEnabled(binding.scrollView, false)
        } else {
            // Unblocking removes the touch interceptor, re-enables the children and restores full
            // opacity.
            binding.scrollView.setOnTouchListener(null)
            setChildrenEnabled(binding.scrollView, true)
            binding.scrollView.alpha = 1.0f
        }
    }

    private fun loadPlaceTypes() {
        val activity = requireActivity()
        // The fetch is skipped when offline, and then the stored types stay as they were.
        if (AppUtils.isOnline(activity) && getActivity() != null) {
            val settingsStore = SettingsStore.getInstance()
            settingsStore.applyConfig(
                RemoteConfigSettings.Builder().setMinimumFetchInterval(1).build()
            )
            // The result arrives asynchronously in onPlaceTypesLoaded.
            settingsStore.request(getActivity() as FragmentActivity) { it: RemoteConfigResult ->
                onPlaceTypesLoaded(
                    settingsStore,
                    it
                )
            }
        }
    }

    private fun onPlaceTypesLoaded(settingsStore: SettingsStore, task: RemoteConfigResult) {
        // An unsuccessful task leaves the stored types unchanged.
        if (task.isSuccessful) {
            val googleTypes = try {
                settingsStore.readString("google_types")
            } catch (e: Throwable) {
                // If reading the key throws, a default list of three semicolon-separated types is
                // stored instead.
                AppPreferences.setGoogleTypes("street_address; establishment; airport")
                return
            }
            AppPreferences.setGoogleTypes(googleTypes)
        }
    }

    private fun addChildFragments() {
        try {
            // The fragment manager restores child fragments after recreation, so this tag check
            // stops a second set from being added.
            if (childFragmentManager.findFragmentByTag("ADDRESS") == null) {
                val childFragmentAddress = BookFindAddressFragment.newInstance(openStrategy)
                val childFragmentPassenger = PassengerFragment.newInstance()
                val childFragmentInfo = AdditionallyFragment.create()
                val childFragmentPayments = PaymentFragment.create()
                childFragmentManager.beginTransaction()
                    .add(ViewIds.containerFragments, childFragmentAddress, "ADDRESS")
                    .add(ViewIds.containerFragments, childFragmentPassenger, "PASSENGER")
                    .add(ViewIds.containerFragments, childFragmentInfo, "ADDITIONALLY")
                    .add(ViewIds.containerFragments, childFragmentPayments, "PAYMENT")
                    .hide(childFragmentPassenger)
                    .hide(childFragmentInfo)
                    .hide(childFragmentPayments)
                    .commit()
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException, such as one from committing after state is saved, is
            // logged rather than crashing.
            Logger2.logException(e)
        }
    }

    private fun setContactText(s: String?) {
        binding.toolbarAccount.buttonProfile.text = s
    }

    private fun setFragmentsVisible(isShow: Boolean) {
        // This acts only when all three tags are found; the address fragment is never toggled
        // here.
        val passenger = childFragmentManager.findFragmentByTag("PASSENGER")
        passenger?.let {
            val info = childFragmentManager.findFragmentByTag("ADDITIONALLY")
            info?.let {
                val payments = childFragmentManager.findFragmentByTag("PAYMENT")
                payments?.let {
                    if (isShow) {
                        childFragmentManager
                            .beginTransaction()
                            .show(passenger)
                            .show(info)
                            .show(payments)
                            .commit()
                    } else {
                        childFragmentManager
                            .beginTransaction()
                            .hide(passenger)
                            .hide(info)
                            .hide(payments)
                            .commit()
                    }
                }
            }
        }
    }

    private fun showFailAccountText(s: String?) {
        // Formats the template with s, then finds s's first occurrence in the result to colour it.
        // For "Account X is blocked" with s = "X", errorStart = 8 and errorEnd = 9, and only "X"
        // turns jade.
        val fullMessage = getString(StringIds2.fail_account_text, s)
        val errorStart = fullMessage.indexOf(s!!)
        val errorEnd = errorStart + s.length
        val startString = fullMessage.substring(0, errorStart)
        val errorString = fullMessage.substring(errorStart, errorEnd)
        val endString = fullMessage.substring(errorEnd)
        val fullString =
            SpannableBuilder()
                .append(startString)
                .appendSpans(errorString, Spans.foreground(requireContext().getColor(ColorRes.jade)))
                .append(endString)
        binding.failText.text = fullString
    }

    private val isOnline: Boolean
        get() {
            // Reports false when there is no active network or it is not connected.
            val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = cm.activeNetworkInfo
            return netInfo != null && netInfo.isConnected
        }

    private fun showInfoDialog() {
        val dialog = AccountsDialog.newInstance()
        // The dialog is shown through the child manager with no tag, and not at all while the
        // activity is finishing.
        if (!requireActivity().isFinishing) {
            dialog.show(childFragmentManager, null)
        }
    }

    /**
     * Walks the tree depth-first and sets every descendant; the given ViewGroup's own enabled
     * state is left alone.
     */
    private fun setChildrenEnabled(viewGroup: ViewGroup, enabled: Boolean) {
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            child.isEnabled = enabled
            if (child is ViewGroup) {
                setChildrenEnabled(child, enabled)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Resets validation in the view model and returns false; the back icon also calls this and
        // ignores the result.
        viewModel.resetValidation()
        return false
    }

    override fun onDestroyView() {
        (requireActivity() as MainActivity).setConnectivityListening(true)
        // Restores the connectivity listening that onViewCreated turned off, before the base class
        // tears down the view.
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()

        if (activity is MainActivity) {
            // Activity-level connectivity listening stays off while this view exists; this screen
            // reacts to connectionCheckLiveData instead.
            activity.setConnectivityListening(false)
        }

        loadPlaceTypes()
        addChildFragments()

        binding.switchAccountButton.setOnClickListener { showInfoDialog() }
        binding.iconBack.setOnClickListener { onBackPressed() }

        // Hides the keyboard on any scroll while hideKeyboardOnScroll is true.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            if (hideKeyboardOnScroll) {
                KeyboardHelper.hideKeyboard(activity)
            }
        })
    }

    override val isBottomInsetEnabled: Boolean
        get() = true

    override val isTopInsetEnabled: Boolean
        get() = true

    companion object {
        /**
         * The strategy goes into the arguments through the delegate, and Fragment keeps its
         * arguments across recreation.
         */
        fun newInstance(strategy: OpenStrategy): BookFindFragment {
            val fragment = BookFindFragment()
            fragment.openStrategy = strategy
            return fragment
        }

        /**
         * Parcelable singletons, so a strategy can be stored in a Bundle and handed to
         * BookFindAddressFragment.
         */
        sealed class OpenStrategy : Parcelable {
            @Parcelize
            object Default : OpenStrategy()

            @Parcelize
            object From : OpenStrategy()

            @Parcelize
            object To : OpenStrategy()
        }
    }
}
