/*
 * Shows a loyalty card screen where the user registers or changes a card number, sees a miles
 * balance and scrolls a paged history of trips. The view model pushes state, dialog, miles and
 * history updates through observers, and each callback edits the one shared adapter and toggles
 * views in the binding. The loading flag from the history observer is shared with the scroll
 * listener, which uses it to decide when to request the next page. A connectivity receiver is
 * registered in onResume and released in onPause, and connection changes clear the list and
 * reload. The three bound flags are reset in onViewCreated, so each new view subscribes its click
 * and text streams once.
 */
package selderex.ui

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import app.adapter.ItemsAdapter
import app.adapter.ext.addItem
import app.adapter.ext.removeItem
import app.common.DateUtils
import app.common.DialogHelper
import app.common.DisposableBag
import list.ItemEventObserver
import app.common.KeyboardHelper
import app.common.Logger2
import app.common.MainThreadScheduler
import app.common.SchedulerProvider
import app.common.addTo
import app.common.clicks
import app.common.subscribeBy
import app.common.textChangeEvents
import app.drawable.ContextColors
import app.keyboard.VisibilityListener
import app.keyboard.observeThisMFVisibility
import app.photo.files.context
import app.photo.files.debounceClicks
import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.StringIds2
import app.span.SpannableBuilder
import app.span.Spans
import app.trip.complete.LoadingItem
import app.ui.base.BaseViewModelFragment
import app.ui.base.BindingInflater
import app.ui.base.viewBinding

import items.AeroflotMilesItem
import items.AeroflotStatisticItem
import items.ChangeCardInfoItem
import items.EmptyAeroflotBonusItem
import items.EnableInternetItem
import items.PlaceholderItem

import java.util.concurrent.TimeUnit

import ru.belrolia.iwayapp.databinding.FragmentSelderexCardInfoBinding
import ru.belrolia.iwayapp.domain.model.loyalties.responce.HistorySelderexMiles
import ru.belrolia.iwayapp.domain.model.transfer.RemoteSelderex
import ru.belrolia.iwayapp.services.DeviceStateReceiver

class SelderexCardInfoFragment : BaseViewModelFragment<SelderexMilesViewModel>(
    SelderexMilesViewModel::class,
    LayoutIds.fragment_selderex_card_info
) {

    private val binding: FragmentSelderexCardInfoBinding by viewBinding(
        FragmentSelderexCardInfoBinding::class.java,
        BindingInflater.BIND
    )
    /**
     * A field, so it and its rows outlive the view; onViewCreated attaches the same adapter to
     * each new list.
     */
    private val adapter = ItemsAdapter()
    /**
     * One shared instance serves as the loading row for both the miles and history flag callbacks,
     * so indexOf and removeItem find the exact object that was added.
     */
    private val emptyItem = LoadingItem()
    /**
     * Added as the only row in CardEntryState, and removed by ContentState and by the cancel
     * button.
     */
    private val headerItem = ChangeCardInfoItem()
    /**
     * Holds an empty RemoteSelderex unless newInstance replaces it. Its texts are used only when
     * the promo cutoff has passed.
     */
    private var remoteSelderex = RemoteSelderex()
    /**
     * Starts true so the scroll listener cannot request a page before the history observer reports
     * its first flag.
     */
    private var loading = true
    /**
     * Each of these three flags guards a set of subscriptions that must attach only once per view.
     */
    private var saveChangeBound = false
    private var cardEntryBound = false
    private var registerSectionBound = false

    override fun onViewModelReady() {
        viewModel.state.observe(viewLifecycleOwner, object : ItemEventObserver<SelderexMilesState>() {
            // While the flag is true, input is disabled and both buttons are dimmed to 0.38 alpha;
            // false restores full alpha.
            override fun onFlag(value: Boolean) {
                binding.saveCardProgressBar.visibility = if (value) View.VISIBLE else View.GONE
                binding.cardContent.isEnabled = !value
                binding.registerCardButton.alpha = if (!value) 1.0f else 0.38f
                binding.saveChangeButton.alpha = if (!value) 1.0f else 0.38f
                binding.saveChangeButton.isEnabled = !value
            }

            override fun onPayload(data: SelderexMilesState) {
                when (data) {
                    is LoadingState -> {
                        binding.cardInfoContainer.visibility = View.VISIBLE
                        setupRegisterSection()
                    }

                    is ContentState -> {
                        binding.cardInfoContainer.visibility = View.GONE
                        binding.loyaltiesRulesContainer.visibility = View.VISIBLE
                        binding.changeCardButtonContainer.visibility = View.GONE
                        binding.titleText.visibility = View.GONE
                        binding.registerCardContainer.visibility = View.GONE
                        binding.buttonContainer.visibility = View.VISIBLE
                        // The index check means nothing is removed when the header was never
                        // added.
                        if (adapter.indexOf(headerItem) != -1) adapter.removeItem(headerItem)
                        // Shows the saved number in the message text; the change button and text
                        // subscriptions bind only once.
                        setupCardEntry()
                    }

                    is CardEntryState -> {
                        binding.registerCardButton.visibility = View.GONE
                        binding.changeCardButtonContainer.visibility = View.VISIBLE
                        binding.cardInfoContainer.visibility = View.VISIBLE
                        binding.titleText.visibility = View.GONE
                        binding.registerCardContainer.visibility = View.GONE
                        binding.buttonContainer.visibility = View.GONE
                        binding.loyaltiesRulesContainer.visibility = View.GONE
                        // Drops every history row, so the header is the only row while the user
                        // edits the number.
                        adapter.clear()
                        adapter.addItem(headerItem)
                        binding.cancelButton.setOnClickListener { _ ->
                            viewModel.refresh()
                            activity?.let { KeyboardHelper.hide(it) }
                            if (adapter.indexOf(headerItem) >= 0)
                                adapter.remove(headerItem)
                        }
                        binding.inputCardEditText.setText(viewModel.getSavedCardNumber())
                        // Places the cursor after the saved number, for example at 4 for "1234",
                        // so typing continues at the end.
                        binding.inputCardEditText.setSelection(viewModel.getSavedCardNumber().length)
                        binding.inputCardEditText.requestFocus()
                        activity?.let { KeyboardHelper.show(it) }
                        if (!saveChangeBound) {
                            saveChangeBound = true
                            // Clicks are delayed 300 ms, then filtered by debounceClicks, and only
                            // clicks that pass call createCard.
                            binding.saveChangeButton.clicks().delay(300L, TimeUnit.MILLISECONDS).debounceClicks()
                                .subscribeBy(onNext = { viewModel.createCard() })
                                .addTo(disposables)
                        }
                    }

                    is InternetDisabledState -> {
                        // Clears the list, calls onStart, then appends a single placeholder row at
                        // the end.
                        adapter.clear()
                        viewModel.onStart()
                        adapter.add(adapter.size, PlaceholderItem())
                    }

                    is ErrorState -> {
                        // Removes at most one statistic row; break stops the loop before the
                        // removal shifts the later indexes.
                        for (i in 0 until adapter.size) {
                            val item = adapter.getItem(i)
                            if (item is AeroflotStatisticItem) {
                                adapter.removeAt(i)
                                break
                            }
                        }
                        // Removes at most one existing enable-internet row, so repeated errors end
                        // with one such row instead of a stack of them.
                        for (i in 0 until adapter.size) {
                            val item = adapter.getItem(i)
                            if (item is EnableInternetItem) {
                                adapter.removeAt(i)
                                break
                            }
                        }
                        viewModel.onStart()
                        adapter.add(adapter.size, EnableInternetItem())
                        adapter.notifyChanged()
                    }
                }
            }
        })

        viewModel.dialog.observe(viewLifecycleOwner, object : ItemEventObserver<Pair<Int, Int>>() {
            // The pair holds two string resource ids, the first for the title and the second for
            // the message.
            override fun onPayload(data: Pair<Int, Int>) {
                hideKeyboard()
                // When the fragment has no context, the alert is skipped.
                context?.let {
                    DialogHelper.showAlert(it,
                        getString(data.first),
                        getString(data.second)
                    )
                }
            }
        })

        viewModel.miles.observe(viewLifecycleOwner, object : ItemEventObserver<Float>() {
            override fun onFlag(value: Boolean) {
                // True appends the loading row at the end; false removes it only if it is present.
                if (value) {
                    adapter.add(adapter.size, emptyItem)
                } else {
                    if (adapter.indexOf(emptyItem) != -1) adapter.removeItem(emptyItem)
                }
            }

            override fun onPayload(data: Float) {
                // A positive balance inserts a miles row at the top, for example 120f becomes the
                // first row.
                if (data > 0f) {
                    adapter.add(0, AeroflotMilesItem(data))
                } else {
                    // A balance of zero or less first removes one existing empty-bonus row, then
                    // inserts a fresh one at index 0.
                    for (i in 0 until adapter.size) {
                        val item = adapter.getItem(i)
                        if (item is EmptyAeroflotBonusItem) {
                            adapter.removeAt(i)
                            break
                        }
                    }
                    adapter.add(0, EmptyAeroflotBonusItem())
                }
            }
        })

        viewModel.items.observe(viewLifecycleOwner, object : ItemEventObserver<List<HistorySelderexMiles>>() {
            override fun onFlag(value: Boolean) {
                // Stored for the scroll listener, which skips loadNextPage while this is true.
                loading = value
                if (loading) {
                    adapter.add(adapter.size, emptyItem)
                } else {
                    if (adapter.indexOf(emptyItem) != -1) adapter.removeItem(emptyItem)
                }
            }

            override fun onPayload(data: List<HistorySelderexMiles>) {
                // Removes at most one placeholder, one enable-internet row and one empty-bonus
                // row, each loop stopping after its first match.
                for (i in 0 until adapter.size) {
                    val item = adapter.getItem(i)
                    if (item is PlaceholderItem) {
                        adapter.removeAt(i)
                        break
                    }
                }
                for (i in 0 until adapter.size) {
                    val item = adapter.getItem(i)
                    if (item is EnableInternetItem) {
                        adapter.removeAt(i)
                        break
                    }
                }
                for (i in 0 until adapter.size) {
                    val item = adapter.getItem(i)
                    if (item is EmptyAeroflotBonusItem) {
                        adapter.removeAt(i)
                        break
                    }
                }
                // An empty page shows the empty-bonus row only when no rows remain. If rows
                // remain, such as the loading row, the else branch runs with an empty list.
                if (data.isEmpty() && adapter.size <= 0) {
                    adapter.addItem(EmptyAeroflotBonusItem())
                } else {
                    adapter.setItems(data.map {
                        var str = ""
                        // Joins the route addresses with arrows between them, so routes A, B, C
                        // give "A ➝ B ➝ C", a single route gives "A" and no routes give "".
                        it.routes.forEachIndexed { index, item -> str += item.address + if (index != it.routes.size - 1) " ➝ " else "" }
                        AeroflotStatisticItem(str, it.points)
                    })
                }
            }
        })
    }

    /**
     * One instance is used for both registerReceiver and unregisterReceiver, so the same object is
     * the one released.
     */
    private val connectivityReceiver = DeviceStateReceiver()
    /**
     * Holds the dispose action for the current connection subscription, and is null while the
     * fragment is paused.
     */
    private var stopConnectionUpdates: (() -> Unit)? = null
    override fun onPause() {
        // The stream is disposed before the receiver is unregistered, so no further events reach
        // the adapter after this point.
        stopConnectionUpdates?.invoke()
        stopConnectionUpdates = null
        try {
            // unregisterReceiver throws when the receiver is not registered; the exception is
            // caught and logged, not rethrown.
            requireContext().unregisterReceiver(connectivityReceiver)
        } catch (e: Throwable) {
            Logger2.d(e)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        requireContext().registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // The state is observed on the io scheduler and delivered on the main thread because the
        // handlers change the adapter and views.
        val subscription = connectivityReceiver.observeConnectionState(requireContext())
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadScheduler.get())
            .subscribeBy(onError = { Logger2.d(it) }, onNext = {
                when (it) {
                    DeviceStateReceiver.ConnectionState.DEFAULT -> {
                        // The list is cleared and the saved card reloaded only when moving from
                        // disabled to enabled, so repeated DEFAULT events leave the list alone.
                        if (!viewModel.isEnabled()) {
                            adapter.clear()
                            viewModel.loadSavedCard()
                        }
                        viewModel.setEnabled(true)
                    }
                    DeviceStateReceiver.ConnectionState.INTERNET_DISABLE -> {
                        // Disabling clears the list and shows a single enable-internet row at the
                        // end.
                        viewModel.setEnabled(false)
                        adapter.clear()
                        viewModel.onStart()
                        adapter.add(adapter.size, EnableInternetItem())
                        adapter.notifyChanged()
                    }
                }
            })
        stopConnectionUpdates = { subscription.dispose() }
    }

    private fun setupCardEntry() {
        hideKeyboard()
        // Runs on every ContentState, so the shown number stays current even when the listeners
        // are already bound.
        binding.messageText.setText(viewModel.getSavedCardNumber())
        if (cardEntryBound) return
        cardEntryBound = true
        // clearCardNumber runs for every click after the 300 ms delay, but updateCard runs only
        // for clicks that pass debounceClicks.
        binding.changeCardButton.clicks().delay(300L, TimeUnit.MILLISECONDS)
            .map { viewModel.clearCardNumber() }
            .debounceClicks()
            .subscribeBy(onNext = { viewModel.updateCard() })
            .addTo(disposables)
        binding.inputCardEditText.textChangeEvents()
            .map { it.text.toString().trim().replace("\\s".toRegex(), "") }
            .map {
                val str = it
                // Save stays disabled below 4 characters or while the typed number equals the
                // saved number. viewModel.cardNumber is assigned only after this check, in onNext.
                if (str.length < 4 || viewModel.getSavedCardNumber() == str) {
                    binding.saveChangeButton.alpha = 0.38f
                    binding.saveChangeButton.isEnabled = false
                } else {
                    binding.saveChangeButton.alpha = 1.0f
                    binding.saveChangeButton.isEnabled = true
                }
                str
            }
            .subscribeBy(onNext = { viewModel.setCardNumber(it) })
            .addTo(disposables)
    }

    /**
     * Binds once per view: a text stream that enables the register button and a click stream that
     * creates the card.
     */
    private fun setupRegisterSection() {
        if (registerSectionBound) return
        registerSectionBound = true
        binding.inputCardEditText.textChangeEvents()
                .map { it.text.toString().trim().replace("\\s".toRegex(), "") }
                .map {
                    val str = it
                    // "123" keeps the button disabled at 0.38 alpha, while "1 2 3 4" normalizes to
                    // "1234" and enables it.
                    if (str.length < 4) {
                        binding.registerCardButton.alpha = 0.38f
                        binding.registerCardButton.isEnabled = false
                    } else {
                        binding.registerCardButton.alpha = 1.0f
                        binding.registerCardButton.isEnabled = true
                    }
                    str
                }
            .subscribeBy(onNext = { viewModel.setCardNumber(it) })
            .addTo(disposables)

        // Only restores full alpha when focus arrives; nothing here dims the content when focus
        // leaves.
        binding.inputCardEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.cardContent.alpha = 1f
            }
        }
        binding.registerCardButton.clicks().delay(300L, TimeUnit.MILLISECONDS).debounceClicks()
            .subscribeBy(onNext = { viewModel.createCard() })
            .addTo(disposables)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Cleared before super so that the widgets of the new view receive their own
        // subscriptions, while the adapter and its rows carry over.
        saveChangeBound = false
        cardEntryBound = false
        registerSectionBound = false
        super.onViewCreated(view, savedInstanceState)
        // Before the cutoff, fixed promo texts replace the rules. Otherwise the rule texts come
        // from remoteSelderex.
        if (DateUtils.isBeforeCutoff){
            binding.oneRuleText.text = getString(StringIds2.one_rule_text_promo)
            binding.twoRuleText.text = getString(StringIds2.two_rule_text_promo)
            binding.promoLayout.visibility = View.VISIBLE
            binding.titleEarnMiles.text = getString(StringIds2.earn_mile_promo)
            // A normal title line, then a second line drawn struck through in the tab text color.
            binding.oneRuleLoyaltyTitle.text = SpannableBuilder().append(getString(StringIds2.one_rule_title)).append("\n")
                .appendSpans(getString(StringIds2.oneRoleTitleProme),
                    Spans.strikethrough(),
                    Spans.foreground(ContextColors.get(binding.context, ColorRes.tab_text_color)))
            binding.titleSpendMiles.text = getString(StringIds2.spend_miles_title_promo)
            binding.twoRuleLoyaltyTitle.text = SpannableBuilder().append(getString(StringIds2.two_rule_title)).append("\n")
                .appendSpans(getString(StringIds2.twoRoleTitleProme),
                    Spans.strikethrough(),
                    Spans.foreground(ContextColors.get(binding.context, ColorRes.tab_text_color)))
            // Three lines at 12, 16 and 14 dp, with the middle line in white and the other two in
            // the promo color.
            binding.textPromoLayout.text = SpannableBuilder()
                .appendSpans(getString(StringIds2.selderex_promo_title),
                    Spans.dipSize(12),
                    Spans.foreground(ContextColors.get(binding.context, ColorRes.selderex_promo))
                ).append("\n")
                .appendSpans(getString(StringIds2.selderex_promo_subtitle),
                    Spans.dipSize(16),
                    Spans.foreground(ContextColors.get(binding.context, ColorRes.white))
                ).append("\n")
                .appendSpans(getString(StringIds2.selderex_promo_text),
                    Spans.dipSize(14),
                    Spans.foreground(ContextColors.get(binding.context, ColorRes.selderex_promo))
                )
            // appendLine returns a type wider than SpannableBuilder, so it is cast back to reach
            // appendSpans. The text starts with a blank line.
            binding.spendMilesText.text = (SpannableBuilder().appendLine() as SpannableBuilder)
                .appendSpans(getString(StringIds2.spend_miles_hint_text_promo),
                Spans.bold())
                .append("\n")
                .append("\n")
                .append(getString(StringIds2.spend_miles_hint_text))

        }else{
            // The rule texts are set only while the fragment is attached to an activity.
            activity?.let {
                binding.oneRuleText.text = remoteSelderex.oneRuleText
                binding.twoRuleText.text = remoteSelderex.twoRuleText
                binding.ruleHintText.text = remoteSelderex.uleHintText
            }
        }
        activity?.let {
            // The listener is tied to viewLifecycleOwner, so it stops with this view.
            it.observeThisMFVisibility(viewLifecycleOwner, object : VisibilityListener {
                override fun onVisibilityChanged(isVisible: Boolean) {
                    if (isVisible) {
                        // Scrolls so the top of selderexFrame sits 25 px below the top of the
                        // scroll view when the keyboard appears.
                        binding.scrollView.smoothScrollTo(0, binding.selderexFrame.top - 25)
                    }
                }
            })
        }

        // A new layout manager is made for each view, while the adapter is reused.
        binding.bonusList.layoutManager = LinearLayoutManager(context)
        binding.bonusList.adapter = adapter
        // Requests the next page once the list is scrolled down to its end.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
            v.getChildAt(v.childCount - 1)?.let { lastChild ->
                val diffChild = (lastChild.measuredHeight - v.measuredHeight)
                // Only downward scrolls can trigger paging, and none while a page is loading.
                if (scrollY > oldScrollY) {
                    if (scrollY >= diffChild && !loading) {
                        viewModel.loadNextPage()
                    }
                }
            }
        })
    }

    /**
     * Skipped when the fragment is not attached to an activity.
     */
    private fun hideKeyboard() {
        activity?.let { KeyboardHelper.hide(it) }
    }

    companion object {
        fun newInstance(remoteSelderex: RemoteSelderex): SelderexCardInfoFragment {
            // Assigns the field directly on the new fragment instead of passing it through
            // arguments.
            return SelderexCardInfoFragment().also { it.remoteSelderex = remoteSelderex }
        }
    }
}
