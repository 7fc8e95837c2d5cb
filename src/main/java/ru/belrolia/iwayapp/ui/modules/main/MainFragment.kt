/*
 * Hosts the bottom-navigation screen: each tab is a child fragment added once under a string tag
 * into one container and switched by hide/show. It also runs a collapsing app bar with a stories
 * list that fades out and a row of round avatars that fades in as the bar collapses. View-model
 * LiveData and lifecycle-bound flows supply the user name, badge flags, stories and app-bar state,
 * and applyUiState turns that state into expand, visibility, animation, scroll and listener
 * changes. The offset listener and the avatar fade animator both move storiesImagesContainer, and
 * offset-driven updates wait while the animator runs. The selected tab is kept across view
 * recreation through onStop and onViewStateRestored.
 */
package ru.belrolia.iwayapp.ui.modules.main

import ui.accounts.AccountsDialog
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.passengers.AppBarStateListener
import app.ui.base.BaseViewModelFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.google.android.material.imageview.ShapeableImageView
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.longClicks
import app.photo.files.context
import app.photo.files.debounceClicks
import app.photo.files.throttleClicks as debounceThrottle
import app.photo.files.dpToFloatPx
import app.photo.files.dpToPx
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.paging.BackPressHandler
import notifications.NotificationTabsFragment
import app.prefs.AppPreferences
import profile.ProfileSettingsFragment
import resources.R
import app.rides.MyRidesFragment
import ru.belrolia.iwayapp.IwayApplication
import ru.belrolia.iwayapp.databinding.FragmentBottomNavigatinBinding
import ru.belrolia.iwayapp.domain.model.user.UserName
import ru.belrolia.iwayapp.ui.modules.main.stories.models.StoriesModel
import ru.belrolia.iwayapp.ui.view.AppBarLayoutBehaviorScrollState
import app.ralnenix.defaults.AppBarStateModel
import stories.reels.StoriesReelsAdapter
import ui.support.SupportFragment
import upcoming.UpcomingRidesFragment
import java.util.Calendar
import kotlin.math.abs

class MainFragment : BaseViewModelFragment<MainViewModel>(
    MainViewModel::class,
    R.layout.fragment_bottom_navigatin
), BottomNavigationView.OnNavigationItemSelectedListener,
    BackPressHandler {

    /**
     * CreateMethod.BIND binds the view the base class already inflated from the layout id, rather
     * than inflating a new one.
     */
    private val binding by viewBinding(FragmentBottomNavigatinBinding::class.java, CreateMethod.BIND)
    /**
     * Set from the rides notification stream; ORed with isNotificationVisible, so the shared badge
     * shows while either flag is true.
     */
    private var isNotificationActive: Boolean = false
    private var isNotificationVisible: Boolean = false
    /**
     * Kept so that a second profile tap does not open another dialog while this one is showing.
     */
    private var loginDialog: AccountsDialog? = null
    /**
     * Latest fade animator from animateStories. updateStoriesTransition returns early while this
     * is null or running, so offset updates do not move the avatars before the first animation or
     * during one.
     */
    private var storiesAnimator: ValueAnimator? = null
    private var storiesAdapter: StoriesReelsAdapter? = null
    /**
     * Written in onStop and used as the fallback tab in onViewStateRestored; starts on rides.
     */
    private var selectedMenuItem: Int = R.id.rides

    /**
     * Horizontal list with 8dp transparent gaps between items and no gap after the last one. It
     * must run before storiesListFlow emits, because submitList is skipped while the adapter is
     * null.
     */
    private fun setupStoriesList() {
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.storiesRecycler.layoutManager = layoutManager
        storiesAdapter = StoriesReelsAdapter(::onStorySelected)
        binding.storiesRecycler.adapter = storiesAdapter
        val storiesItemDecoration = MaterialDividerItemDecoration(requireContext(), LinearLayoutManager.HORIZONTAL)
        storiesItemDecoration.setDividerThicknessResource(requireContext(), R.dimen.dimen8)
        storiesItemDecoration.setDividerColorResource(requireContext(), android.R.color.transparent)
        storiesItemDecoration.isLastItemDecorated = false
        binding.storiesRecycler.addItemDecoration(storiesItemDecoration)
    }

    /**
     * Selecting a story asks the view model to remove it; the list refreshes through
     * storiesListFlow.
     */
    private fun onStorySelected(storyModel: StoriesModel) {
        viewModel.removeStory(storyModel)
    }

    /**
     * Returned by isNavigationEnabled and onBackPressed; changed from outside through
     * setNavigationEnabled.
     */
    private var isEnabled: Boolean = true

    private val appBarListener = AppBarStateListener {
        when (it) {
            is AppBarStateListener.ScrollState.Idle -> {
                setUpcomingEnabled(false)
                // Example: app bar 200px, toolbar 56px gives totalScroll 144. At offset -72,
                // progress is 0.5, so the list alpha is 0.5, the avatars sit 72px down at alpha
                // 0.5, and their start margin is 8dp - 8dp = 0.
                val totalScroll = (binding.appBar.height - binding.toolbar.height).toFloat()
                val transitionProgress = abs(it.offset) / totalScroll
                var alphaProgress = 1.0f - (abs(it.offset) / totalScroll)
                binding.storiesRecycler.alpha = alphaProgress
                updateStoriesTransition(totalScroll * alphaProgress, transitionProgress)
                // Moves from +8dp (spaced) at offset 0 to -8dp (overlapping) at full collapse,
                // matching the two end states below.
                val marginStart = 8.dpToFloatPx() - 16.dpToFloatPx() * transitionProgress
                updateStoriesMargins(marginStart.toInt())
            }

            // Fully collapsed: the stories list is hidden, and the avatars rest at translation 0
            // with full alpha and overlapping margins.
            AppBarStateListener.ScrollState.Collapsed -> {
                setUpcomingEnabled(true)
                viewModel.setStoriesEnabled(true)
                binding.storiesRecycler.alpha = 0f
                updateStoriesTransition(0f, 1f)
                updateStoriesMargins(dpToPx(-8))
            }

            // Fully expanded: the avatars are pushed down by their own height with alpha 0, which
            // makes updateStoriesTransition set them GONE.
            AppBarStateListener.ScrollState.Expanded -> {
                setUpcomingEnabled(true)
                viewModel.setStoriesEnabled(true)
                binding.storiesRecycler.alpha = 1f
                updateStoriesTransition(binding.storiesImagesContainer.height.toFloat(), 0f)
                updateStoriesMargins(dpToPx(8))
            }
        }
    }

    /**
     * The primary and secondary updaters share one badge. Example: rides true and offers false
     * keeps it visible; it hides only once both are false.
     */
    private fun updateBadgePrimary(bool: Boolean) {
        val badge = binding.bottomNavigation.getOrCreateBadge(R.id.notification)
        isNotificationActive = bool
        badge.isVisible = isNotificationActive || isNotificationVisible
        badge.backgroundColor = ContextCompat.getColor(requireContext(), R.color.hsl_orange)
    }

    private fun updateBadgeSecondary(bool: Boolean) {
        val badge = binding.bottomNavigation.getOrCreateBadge(R.id.notification)
        isNotificationVisible = bool
        badge.isVisible = isNotificationActive || isNotificationVisible
        badge.backgroundColor = ContextCompat.getColor(requireContext(), R.color.hsl_orange)
    }

    /**
     * The Login variant shows the login button label; a Name shows the user's name.
     */
    private fun bindUserName(name: UserName) {
        val profileButton = binding.profileButton
        val text = when (name) {
            UserName.Login -> getString(R.string.book_login_login_button)
            is UserName.Name -> name.value
        }
        profileButton.text = text
    }

    /**
     * A tap and a long press do the same thing: notifications are opened when the listener does
     * not report the bar as expanded, and closed otherwise.
     */
    private fun onStoriesToggleTapped(o: Unit) {
        viewModel.setNotificationsOpen(!appBarListener.isExpanded)
    }

    private fun onStoriesToggleClicked(o: Unit) {
        viewModel.setNotificationsOpen(!appBarListener.isExpanded)
    }

    private fun onLoginRequested(o: Unit) {
        showLoginDialog()
    }

    /**
     * Logs an analytics event with the person id and the current time as strings, then leaves
     * navigation to the view model.
     */
    private fun onOrderClicked(arg: Unit) {
        val fa = this.requireContext().applicationContext as IwayApplication
        val bundle = Bundle()
        bundle.putString("client_id", AppPreferences.personId.toString())
        bundle.putString("time", Calendar.getInstance().time.toString())
        fa.logEvent("ca_click_book_a_trip", bundle)
        viewModel.navigateToTargetScreen()
    }

    private fun showLoginDialog() {
        // Returns only if the previous dialog's window is actually showing; a dismissed or
        // never-shown dialog lets a new one through.
        loginDialog?.takeIf { it.dialog?.isShowing == true }?.let { return }
        val dialog = AccountsDialog.newInstance()
        // Stored before the finishing check, so on a finishing activity loginDialog refers to a
        // dialog that was never shown.
        loginDialog = dialog
        if (!requireActivity().isFinishing) {
            dialog.show(childFragmentManager, null)
        }
    }

    /**
     * On the first visit the tab is added, and it becomes visible because added fragments are
     * shown by default. Later visits only hide the visible tab and show the stored one. The view
     * model is told whether the notification tab is the one being shown. commit runs
     * asynchronously, so fm.fragments reflects it only afterwards.
     */
    private fun showTab(tag: String) {
        val fm: FragmentManager = childFragmentManager
        val lastFragment = fm.fragments.firstOrNull { it.isVisible }
        val fragment = fm.findFragmentByTag(tag)
        // The requested tab is already on screen
        if (lastFragment != null) {
            if (fragment != null && lastFragment === fragment) return
        }
        val fragmentTransition = fm.beginTransaction()
        if (fragment == null) {
            fragmentTransition.add(R.id.container, createFragmentForTag(tag), tag)
        }
        if (lastFragment != null) {
            fragmentTransition.hide(lastFragment)
        }
        if (fragment != null) {
            fragmentTransition.show(fragment)
        }
        viewModel.setItemRidesNotificationOpen((tag == TAG_NOTIFICATION))
        fragmentTransition.commit()
    }

    /**
     * Adds the notification tab hidden when the view is created, so it exists before the user
     * picks it. If the FragmentManager already holds the tag, for example after restoration,
     * nothing is added.
     */
    private fun showChildFragment(tag: String = TAG_NOTIFICATION) {
        val fm: FragmentManager = childFragmentManager
        val fragment = fm.findFragmentByTag(tag)
        if (fragment != null) return
        val fragmentTransition = fm.beginTransaction()
        val fragmentToIntroduce = createFragmentForTag(tag)
        fragmentTransition.add(R.id.container, fragmentToIntroduce, tag)
        fragmentTransition.hide(fragmentToIntroduce)
        fragmentTransition.commit()
    }

    private fun createFragmentForTag(tag: String): Fragment {
        return when (tag) {
            TAG_UPCOMING -> {
                // Example: arguments holding Rides with position 2 give newInstance(2). Replacing
                // the argument with None makes any later creation, such as after re-adding, start
                // at 0.
                val fragment = UpcomingRidesFragment.newInstance(this.getRidesIndex())
                // The start screen argument is used only once
                this.arguments?.putParcelable(KEY_SCREEN, BottomNavigationScreens.None)
                fragment
            }
            TAG_NOTIFICATION -> NotificationTabsFragment.newInstance()
            TAG_SUPPORT -> SupportFragment.createFragment()
            TAG_MENU -> ProfileSettingsFragment.newInstance()
            else -> throw IllegalArgumentException()
        }
    }

    private fun getRidesIndex(): Int {
        return when (val screen = getScreenArgs()) {
            is BottomNavigationScreens.Rides -> screen.position
            else -> 0
        }
    }

    /**
     * API 33 and up use the class-typed getParcelable; older versions use the generic overload.
     * Missing arguments or a missing key both give None.
     */
    private fun getScreenArgs(): BottomNavigationScreens {
        return arguments?.run {
            if (Build.VERSION.SDK_INT >= 33) {
                getParcelable(KEY_SCREEN, BottomNavigationScreens::class.java)
            } else {
                getParcelable<BottomNavigationScreens>(KEY_SCREEN)
            }
        } ?: BottomNavigationScreens.None
    }

    private fun setAppBarListenerEnabled(enableListener: Boolean) {
        val listener = appBarListener
        val appBarLayout = binding.appBar
        // Removing first keeps the listener from being registered twice; with false it simply
        // stays removed.
        appBarLayout.removeOnOffsetChangedListener(listener)
        if (enableListener){
            appBarLayout.addOnOffsetChangedListener(listener)
        }
    }

    /**
     * Only a behavior of type AppBarLayoutBehaviorScrollState can be switched; any other behavior
     * or layout params are left alone.
     */
    private fun setAppBarScrollEnabled(enableScroll: Boolean) {
        val appBarLayout = binding.appBar
        val params = appBarLayout.layoutParams
        if (params is CoordinatorLayout.LayoutParams) {
            val behavior = params.behavior
            if (behavior is AppBarLayoutBehaviorScrollState) {
                behavior.setScrollable(enableScroll)
            }
        }
    }

    /**
     * Each field is nullable, and null means leave that aspect unchanged, so a state can update a
     * single property. The fields are applied in a fixed order: expand, list visibility, avatar
     * animation, scrolling, offset listener.
     */
    private fun applyUiState(state: AppBarStateModel) {
        state.expanded?.let {
            binding.appBar.setExpanded(it, state.animateExpanded)
        }
        state.isCollapseContentVisible?.let {
            binding.storiesRecycler.visibility =
                if (it) View.VISIBLE else View.GONE
        }
        state.isToolbarContentVisible?.let {
            animateStories(it)
        }
        state.isScrollable?.let {
            setAppBarScrollEnabled(it)
        }
        state.isCollapseListener?.let {
            setAppBarListenerEnabled(it)
        }
    }

    private fun animateStories(show: Boolean) {
        // No animation when the current visibility already matches the request, such as hiding a
        // container that is already GONE.
        if ((binding.storiesImagesContainer.visibility == View.VISIBLE) == show) return
        storiesAnimator?.apply {
            // end() jumps the previous animation to its final frame and runs its end listener, so
            // that animation's final visibility is applied before the new one starts.
            end()
        }

        val storiesAnimator = ValueAnimator.ofFloat(0f, 1f)

        storiesAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

            // Sets the start pose. Showing begins one toolbarContainer height below with alpha 0;
            // hiding begins in place with alpha 1.
            override fun onAnimationStart(animation: Animator) {
                binding.storiesImagesContainer.visibility = View.VISIBLE
                binding.storiesImagesContainer.translationY =
                    if (show) binding.toolbarContainer.height.toFloat() else 0f
                binding.storiesImagesContainer.alpha = if (show) 0f else 1f
                updateStoriesMargins(dpToPx(-8))
            }

        })
        storiesAnimator.addUpdateListener(
            ValueAnimator.AnimatorUpdateListener { animation ->
                onStoriesAnimationUpdate(show = show, animation = animation)
            }
        )
        storiesAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}
            // Only at the end does a hidden container become GONE, so the fade-out stays visible
            // while it plays.
            override fun onAnimationEnd(animation: Animator) {
                binding.storiesImagesContainer.visibility = if (show) View.VISIBLE else View.GONE
            }

            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        // Example: show with a 56px toolbarContainer. At 100ms (fraction 0.5) the translation is
        // 28px and alpha 0.5; at 200ms it is 0px, alpha 1, VISIBLE.
        storiesAnimator.duration = 200L
        storiesAnimator.start()
        this.storiesAnimator = storiesAnimator
    }

    /**
     * The animated value runs 0→1. Showing maps it straight to alpha and to translation
     * height·(1−v). Hiding inverts both, so alpha goes 1→0 and translation 0→height. A non-Float
     * value counts as 0.
     */
    private fun onStoriesAnimationUpdate(show: Boolean, animation: ValueAnimator) {
        val animatedVal: Float = if (show) {
            animation.animatedValue as? Float ?: 0f
        } else {
            1f - (animation.animatedValue as? Float ?: 0f)
        }
        val posAnim = animation.animatedValue as? Float ?: 0f
        val translationY =
            binding.toolbarContainer.height * (if (show) 1f - posAnim else posAnim)
        binding.storiesImagesContainer.translationY = translationY
        binding.storiesImagesContainer.alpha = animatedVal
    }

    /**
     * Reaches the MyRidesFragment nested inside the upcoming tab. It returns quietly if either
     * fragment is absent, and any exception from setRefreshEnabled is discarded.
     */
    private fun setUpcomingEnabled(isEnabled: Boolean) {
        val upcomingFragment =
            childFragmentManager.findFragmentByTag(TAG_UPCOMING) as? UpcomingRidesFragment ?: return
        val ridesFragment =
            upcomingFragment.childFragmentManager.fragments.firstOrNull { it is MyRidesFragment } as? MyRidesFragment ?: return
        runCatching { ridesFragment.setRefreshEnabled(isEnabled) }
    }

    /**
     * Visibility also depends on the view model's selection mode: with alpha above 0 the avatars
     * stay GONE unless isSelectionMode is true.
     */
    private fun updateStoriesTransition(transValue: Float, alphaValue: Float) {
        val sa = storiesAnimator
        if (sa == null || sa.isRunning) return
        val container = binding.storiesImagesContainer
        container.translationY = transValue
        container.alpha = alphaValue
        container.visibility =
            if (alphaValue > 0f && viewModel.isSelectionMode) View.VISIBLE else View.GONE
    }

    private fun populateStories(items: List<StoriesModel>) {
        // The container is cleared and hidden on every emission; only a later transition or
        // animation shows it again.
        binding.storiesImagesContainer.removeAllViews()
        binding.storiesImagesContainer.visibility = View.GONE
        items.forEachIndexed { index, model ->
            val container = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_stories_round, null) as? FrameLayout
                ?: return@forEachIndexed
            val image = container.findViewById<ShapeableImageView>(R.id.imageView)
            // Each avatar is 40dp square. Items after the first get a -8dp start margin so that
            // neighbours overlap.
            val imageParams = LinearLayout.LayoutParams(
                dpToPx(40),
                dpToPx(40),
            )
            binding.storiesImagesContainer.addView(container, imageParams)
            if (index > 0) {
                (container.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart = dpToPx(-8)
                    container.layoutParams = this
                }
            }
            Glide.with(binding.context)
                .load(model.photo)
                .diskCacheStrategy(aa.j_2.a)
                .centerInside()
                .into(image)
        }
    }

    /**
     * The first child keeps its margin. The others are reassigned only when their margin differs,
     * so a run of offset callbacks does not request a layout for unchanged values.
     */
    private fun updateStoriesMargins(value: Int) {
        val container = binding.storiesImagesContainer
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            if (i > 0) {
                val params = child.layoutParams as? ViewGroup.MarginLayoutParams
                if (params?.marginStart != value) {
                    (child.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        marginStart = value
                        child.layoutParams = this
                    }
                }
            }
        }
    }

    /**
     * The observers are bound to viewLifecycleOwner, and the flows are collected only while the
     * view is at least STARTED, so nothing touches the binding after the view is gone.
     */
    override fun onViewModelReady() {
        viewModel.nameLiveData.observe(viewLifecycleOwner) {
            bindUserName(it)
        }

        viewModel.ridesNotificationStateLiveData.observe(viewLifecycleOwner) {
            updateBadgePrimary(it)
        }

        viewModel.offersNotificationStateLiveData.observe(viewLifecycleOwner) {
            updateBadgeSecondary(it)
        }

        viewModel.storiesFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach(::populateStories)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.storiesListFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { storiesAdapter?.submitList(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.buttonsFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach(::applyUiState).launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.hasInternet.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach(::setOrderButtonVisible).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun isNavigationEnabled(): Boolean = isEnabled

    override fun onBackPressed(): Boolean = isNavigationEnabled()

    /**
     * Rides restores all controls and shows the order button; the other tabs reset controls and
     * hide it. Snackbars are allowed on rides and notifications only. Returning true lets
     * BottomNavigationView mark the item as selected; an unknown id returns false.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.rides -> {
                viewModel.showAllControls()
                setOrderButtonVisible(true)
                showTab(TAG_UPCOMING)
                val mainActivity = (requireActivity() as? MainActivity)
                mainActivity?.setSnackbarShown(true)
            }
            R.id.support -> {
                viewModel.resetControls()
                setOrderButtonVisible(false)
                showTab(TAG_SUPPORT)
                val mainActivity = (requireActivity() as? MainActivity)
                mainActivity?.setSnackbarShown(false)
            }
            R.id.notification -> {
                viewModel.resetControls()
                setOrderButtonVisible(false)
                showTab(TAG_NOTIFICATION)
                val mainActivity = (requireActivity() as? MainActivity)
                mainActivity?.setSnackbarShown(true)
            }
            R.id.menu -> {
                viewModel.resetControls()
                showTab(TAG_MENU)
                setOrderButtonVisible(false)
                val mainActivity = (requireActivity() as? MainActivity)
                mainActivity?.setSnackbarShown(false)
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * Listener removal and animator cancellation happen before super, while the binding is still
     * available.
     */
    override fun onDestroyView() {
        with(binding) {
            appBar.clearAnimation()
            appBar.removeOnOffsetChangedListener(appBarListener)
        }
        storiesAnimator?.cancel()
        storiesAnimator = null
        // Cancels the coroutines started on the view lifecycle scope, which the flow collectors in
        // onViewModelReady use.
        viewLifecycleOwner.lifecycleScope.coroutineContext.cancel()
        super.onDestroyView()
    }

    /**
     * Kept in a field because the fragment instance can outlive its view, for example on a back
     * stack.
     */
    override fun onStop() {
        super.onStop()
        selectedMenuItem = binding.bottomNavigation.selectedItemId
    }

    /**
     * The notification tab is pre-added first, then the stories adapter is set up. The app bar
     * then starts collapsed without animation, and the offset listener is attached. Click streams
     * are throttled and tied to disposables.
     */
    override fun onViewCreated( view: View,  savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showChildFragment()
        setupStoriesList()
        with(binding) {
            appBar.addOnOffsetChangedListener(appBarListener)
            appBar.setExpanded(false, false)
            bottomNavigation.setOnNavigationItemSelectedListener(this@MainFragment)
            storiesImagesLayout.clicks().debounceThrottle().subscribe(::onStoriesToggleTapped)
                .addTo(disposables)

            storiesImagesLayout.longClicks().debounceThrottle().subscribe(::onStoriesToggleClicked)
                .addTo(disposables)
            profileButton.clicks().debounceThrottle()
                .subscribeBy(onNext = ::onLoginRequested)
                .addTo(disposables)
            orderButton.debounceClicks()
                .subscribeBy(onNext = ::onOrderClicked)
                .addTo(disposables)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        with(binding) {
            // A saved KEY_MENU_ITEM wins; otherwise the last tab recorded in onStop is used.
            // Setting selectedItemId makes BottomNavigationView report the item to the listener
            // registered in onViewCreated.
            bottomNavigation.selectedItemId =
                savedInstanceState?.getInt(KEY_MENU_ITEM, selectedMenuItem) ?: selectedMenuItem
        }
    }

    companion object {
        /**
         * Argument key for the start screen; createFragmentForTag overwrites it with None after it
         * is first read.
         */
        private const val KEY_SCREEN = "KEY_SCREEN"
        private const val KEY_MENU_ITEM = "SELECT_MENU_ITEM"
        /**
         * Each tag identifies one child tab fragment in childFragmentManager and selects its
         * factory in createFragmentForTag.
         */
        private const val TAG_NOTIFICATION = "NOTIFICATION"
        private const val TAG_SUPPORT = "SUPPORT"
        private const val TAG_MENU = "MENU"
        private const val TAG_UPCOMING = "UPCOMING"

        /**
         * The start screen travels in the arguments bundle, so it survives fragment recreation.
         */
        fun createScreen(screenArgs: BottomNavigationScreens): MainFragment {
            val fragment = MainFragment()
            fragment.arguments = bundleOf(KEY_SCREEN to screenArgs)
            return fragment
        }
    }

    fun setNavigationEnabled(isEnable: Boolean) {
        isEnabled = isEnable
    }

    override val isBottomInsetEnabled: Boolean get() = true

    /**
     * The top inset is disabled from API 30 (R) on and enabled below it.
     */
    override val isTopInsetEnabled: Boolean get() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return false
        }
        return true
    }

    fun setNavigationVisible(isVisible: Boolean) {
        binding.bottomNavigation.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Also driven by the hasInternet flow, so connectivity changes can override what a tab
     * selection set.
     */
    fun setOrderButtonVisible(isVisible: Boolean) {
        binding.orderButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
