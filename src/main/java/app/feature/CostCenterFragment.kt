/*
 * Shows a searchable, paged list of cost centers and sends the chosen one back through the view
 * model. A submitted query can add a title row and starts a new search. The view model's
 * PagingData goes into CostCenterAdapter, and that adapter's refresh load state drives the
 * progress bar and a single empty-list row. A device-state receiver is registered when the view is
 * created and unregistered in onDestroyView. While offline, a no-internet panel replaces the card,
 * and its refresh button checks connectivity again. On start, if the network is up, the search
 * field opens after half a second.
 */
package app.feature

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.common.KeyboardHelper
import logging.Logger
import mainthread.MainThreadScheduler
import scheduling.SchedulerProvider
import app.costcenter.CostCenterAdapter
import app.paging.BackPressHandler
import app.ui.base.BaseViewModelFragment
import list.ErrorEvent
import list.ItemEventObserver as EventObserver
import list.LoadingStateAdapter as LoadStateFooterAdapter
import app.photo.files.CallbackPropertyDelegate as ArgumentDelegate
import app.photo.files.isNetworkConnected as isConnected
import app.photo.files.putAnyToBundle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jakewharton.rxbinding3.view.clicks
import com.xwray.groupie.GroupieAdapter
import costcenter.CostCenterEmptyItem
import costcenter.CostCenterTitleItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import kotlin.reflect.KProperty
import ru.belrolia.iwayapp.databinding.FragmentCostCenterBinding
import ru.belrolia.iwayapp.domain.model.costCenter.CostCenter
import ru.belrolia.iwayapp.services.DeviceStateReceiver
import ru.belrolia.iwayapp.ui.modules.main.MainActivity

class CostCenterFragment :
    BaseViewModelFragment<CostCenterViewModel>(CostCenterViewModel::class, R.layout.fragment_cost_center),
    BackPressHandler {

    /**
     * Binds to the view already inflated from the layout given to the base class constructor, so
     * it is usable only between view creation and destruction.
     */
    private val binding: FragmentCostCenterBinding by viewBinding(CreateMethod.BIND)


    /**
     * Registered in observeConnectivity from onViewCreated and unregistered in onDestroyView, so
     * each registration is paired with one view lifetime.
     */
    private var deviceStateReceiver = DeviceStateReceiver()

    /**
     * Kept apart from the base class's disposables so the connectivity subscription is cleared in
     * onDestroyView, together with the receiver it reads from.
     */
    private val connectivityDisposables = CompositeDisposable()

    /**
     * Holds at most one CostCenterTitleItem, because every submit clears it before adding.
     */
    private val resultsAdapter = GroupieAdapter()
    /**
     * Holds at most one CostCenterEmptyItem; onLoadStateChanged clears it before any add.
     */
    private val statusAdapter = GroupieAdapter()
    /**
     * Last non-empty submitted text; re-sent as the selection when the title row is clicked.
     */
    private var query = ""
    /**
     * A tapped row sends its title as the chosen cost center.
     */
    private val costCenterAdapter = CostCenterAdapter { costCenter: CostCenter ->
        onCostCenterClicked(
            costCenter
        )
    }

    // Stored in the fragment arguments; reading it without a value set throws
    private var costCenterControl: Int by ArgumentDelegate(
        { thisRef: Fragment, property: KProperty<*> ->
            val arguments = thisRef.arguments
            // The key in the arguments bundle is the property name, "costCenterControl", which
            // must match what the setter wrote.
            val name = property.name
            val value = arguments?.get(name)
            if (value != null && value !is Int) {
                throw ClassCastException("Property for $name has different class type")
            }
            value as Int
        },
        { thisRef: Fragment, property: KProperty<*>, value: Any ->
            if (thisRef.arguments == null) {
                // The bundle is created before writing so that putAnyToBundle stores into the
                // fragment's own arguments.
                thisRef.arguments = Bundle()
            }
            putAnyToBundle(thisRef.arguments ?: Bundle(), property.name, value)
        }
    )


    private fun setupRecyclerView() {
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(context)
            // Order sets what is drawn top to bottom: the empty-list row, then the typed-query
            // title row, then the paged items with a footer for append load states.
            recyclerView.adapter = ConcatAdapter(
                statusAdapter,
                resultsAdapter,
                costCenterAdapter.withLoadStateFooter(LoadStateFooterAdapter())
            )

        }
    }

    private fun onCostCenterClicked(it: CostCenter) {
        viewModel.updateCostCenter(it.title)
    }

    private fun bindPagingState(it: PagingData<CostCenter>) {
        // Each new PagingData replaces the one the adapter was showing, and collection is tied to
        // the fragment lifecycle.
        costCenterAdapter.submitData(lifecycle, it)
    }

    /**
     * Only the refresh state matters here; append progress is left to the footer adapter.
     */
    private fun onLoadStateChanged(it: CombinedLoadStates) {
        val loadState = it.refresh
        binding.progressBar.isVisible = loadState == LoadState.Loading
        // Once refresh is NotLoading or Error, an empty snapshot shows the empty row. For example,
        // a query matching nothing ends with refresh NotLoading and zero items, so one
        // CostCenterEmptyItem appears.
        if (loadState != LoadState.Loading) {
            if (costCenterAdapter.snapshot().isEmpty()) {
                statusAdapter.clear()
                statusAdapter.add(CostCenterEmptyItem())
            } else {
                statusAdapter.clear()
            }
        } else {
            statusAdapter.clear()
        }
    }

    private fun onSearchButtonClick() {
        // Picks the typed text itself as the cost center, using the last submitted non-empty
        // query.
        viewModel.updateCostCenter(query)
    }

    /**
     * Disables the text field of the collapsed SearchView and shows the textSearch label in its
     * place; onSearchOpened reverses both.
     */
    private fun onSearchClosed() {
        val searchView =
            binding.searchView.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)

        searchView.isEnabled = false
        binding.textSearch.visibility = VISIBLE
    }

    private fun onSearchOpened(view: View) {
        val searchView =
            binding.searchView.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)
        // Enabling, focusing and clicking the inner text field lets the keyboard open on it right
        // away.
        searchView.isEnabled = true
        searchView.requestFocus()
        searchView.performClick()
        binding.textSearch.visibility = GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Connectivity is observed before the list and listeners are set up, so the offline panel
        // can show while the rest binds.
        super.onViewCreated(view, savedInstanceState)
        observeConnectivity()
        setupRecyclerView()
        binding.iconBack.setOnClickListener {
            onBackPressed()
        }
        binding.searchView.setOnCloseListener {
            onSearchClosed()
            // Returning false keeps SearchView's default close behaviour, which collapses the
            // field.
            false
        }
        binding.searchView.setOnSearchClickListener {
            onSearchOpened(it)

        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A positive dy means the list scrolled toward later items; focus is dropped and
                // the keyboard hidden so it doesn't cover the results.
                if (dy > 0) {
                    binding.searchView.clearFocus()
                    KeyboardHelper.hideKeyboard(requireActivity())
                }
            }
        })
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(p0: String?): Boolean {

                // Clearing first keeps at most one title row. A null or empty query leaves query
                // and the title row unset, but a search still runs, with null sent as "" by the
                // view model.
                resultsAdapter.clear()
                if (p0 != null && p0.isNotEmpty()) {
                    query = p0
                    // With control 2 no title row is shown, so the typed text can't be picked as a
                    // cost center.
                    if (costCenterControl != 2) {
                        resultsAdapter.add(CostCenterTitleItem(p0))
                    }
                }
                viewModel.searchCostCenters(p0)
                // Returning false leaves SearchView to do its default submit handling after the
                // search starts.
                return false
            }

            override fun onQueryTextChange(p0: String?): Boolean {
                return false
            }

        })
    }

    override val isBottomInsetEnabled: Boolean
        get() = true
    override val isTopInsetEnabled: Boolean
        get() = true

    private fun observeConnectivity() {
        // Listens for CONNECTIVITY_ACTION broadcasts. The state stream is subscribed on io and
        // delivered on main because onDeviceStateChanged touches views.
        requireContext().registerReceiver(deviceStateReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        deviceStateReceiver.observeConnectionState(requireContext())
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadScheduler.main())
            .subscribeBy(onError = ::logError, onNext = ::onDeviceStateChanged)
            .addTo(connectivityDisposables)
    }

    private fun logError(throwable: Throwable) {
        Logger.d(throwable)
    }

    private fun onDeviceStateChanged(connectionState: DeviceStateReceiver.ConnectionState?) {
        // DEFAULT brings back the card and hides the offline panel. A null state changes nothing.
        when (connectionState) {
            DeviceStateReceiver.ConnectionState.DEFAULT -> {
                binding.cardView.visibility = VISIBLE
                binding.noInternetContainer.contentLayout.visibility = GONE
            }
            DeviceStateReceiver.ConnectionState.INTERNET_DISABLE -> showInternetError()
            null -> Unit
        }
    }

    companion object {
        /**
         * The control value goes into the arguments bundle through the delegate, so it survives
         * the fragment being recreated.
         */
        fun newInstance(control: Int): CostCenterFragment =
            CostCenterFragment()
                .apply {
                    costCenterControl = control
                }
    }


    private fun openMainActivity() {
        // The error dialog is shown only when the host is a MainActivity that is not finishing;
        // any other host gets nothing.
        if (!requireActivity().isFinishing) {
            when (requireActivity()) {
                is MainActivity -> ((requireActivity()) as MainActivity).showErrorDialog()
            }
        }
    }

    private fun showInternetError() {

        // Each call sets the listeners again and adds a new refresh-click subscription to the base
        // class's disposables.
        KeyboardHelper.hideKeyboard(activity)
        binding.cardView.visibility = GONE
        binding.noInternetContainer.goToRides.visibility = VISIBLE
        binding.noInternetContainer.iconBack.visibility = VISIBLE
        binding.noInternetContainer.goToRides.setOnClickListener(::onInternetRetryClick)
        binding.noInternetContainer.iconBack.setOnClickListener(::onInternetRetryButtonClick)
        binding.noInternetContainer.contentLayout.visibility = VISIBLE
        // The map shows the spinner on every click at once. The debounce lets a connectivity check
        // run only 300 ms after the last click in a burst. It emits off the main thread, so
        // observeOn main is needed before views change.
        binding.noInternetContainer.refreshInternet.clicks()
            .map { showRefreshing() }
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(MainThreadScheduler.main())
            .subscribe(::onConnectionRestored)
            .addTo(disposables)
    }

    private fun onInternetRetryClick(view: View?) {
        // Both offline-panel buttons lead to the rides screen.
        viewModel.navigateToRides()
    }

    private fun onInternetRetryButtonClick(view: View?) {
        viewModel.navigateToRides()
    }

    private fun showRefreshing() {
        binding.noInternetContainer.refreshInternet.visibility = INVISIBLE
        binding.noInternetContainer.refreshBarLogin.visibility = VISIBLE
    }


    /**
     * The panel is hidden only if the device is connected again. The refresh button and spinner
     * are reset either way, so another attempt is possible.
     */
    private fun onConnectionRestored(unit: Unit?) {
        if (requireContext().isConnected()) {
            binding.noInternetContainer.contentLayout.visibility = GONE
        }
        binding.noInternetContainer.refreshInternet.visibility = VISIBLE
        binding.noInternetContainer.refreshBarLogin.visibility = INVISIBLE
    }

    override fun onViewModelReady() {
        // Both observers use viewLifecycleOwner, so they stop with the view and are attached again
        // for a new one.
        viewModel.state().observe(viewLifecycleOwner, ::bindPagingState)

        viewModel.events().observe(viewLifecycleOwner, object : EventObserver<ErrorEvent>() {
            override fun onEvent() {
                openMainActivity()
            }
        })
        costCenterAdapter.addLoadStateListener(::onLoadStateChanged)
        // Clicking the title row picks the last submitted query.
        resultsAdapter.setOnItemClickListener { _, _ -> onSearchButtonClick() }
    }

    override fun onBackPressed(): Boolean {
        viewModel.navigateBack()
        return false
    }

    override fun onDestroyView() {
        // The subscription is cleared before the receiver is unregistered, while requireContext()
        // is still valid.
        connectivityDisposables.clear()
        requireContext().unregisterReceiver(deviceStateReceiver)
        super.onDestroyView()
    }

    override fun onStop() {
        // Hides the keyboard so it doesn't stay up over the next screen.
        KeyboardHelper.hideKeyboard(requireActivity())
        super.onStop()
    }

    override fun onStart() {

        super.onStart()
        if (viewModel.isNetworkAvailable()) {
            val view = binding.searchView
            // Runs in the fragment's lifecycleScope after 500 ms, so the view can finish layout
            // first. Clicking search_button expands the SearchView, which also calls
            // onSearchOpened through the search-click listener. The field is then enabled and
            // focused again.
            lifecycleScope.launch {
                delay(500)
                val searchImgId =
                    view.findViewById<ImageView>(androidx.appcompat.R.id.search_button)
                searchImgId.requestFocus()
                searchImgId.performClick()
                val searchView =
                    view.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)
                searchView.isEnabled = true
                searchView.requestFocus()
                searchView.performClick()
            }
        }
    }


}
