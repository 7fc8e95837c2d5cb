/*
 * Runs a paged onboarding screen with a segmented progress indicator that moves on by itself.
 * Taps, the Next button, the indicator's finish callback and back presses all go to the view
 * model, which decides the target page. The fragment shows the index it posts on the indicator and
 * retitles the button from the last-page flag, while the view model's own index changes only when
 * the ViewPager reports a selected page. While started, it overrides status and navigation bar
 * appearance and restores the saved values on stop.
 */
package onboarding

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.i0_2
import androidx.viewpager.widget.ViewPager
import app.paging.BackPressHandler
import app.photo.files.AppUtils
import app.photo.files.dpToPx
import app.photo.files.getBottomInset
import app.photo.files.navigationBarColor
import app.photo.files.getStatusBarInset
import app.photo.files.setNavigationBarColorAdaptive
import app.ui.base.BaseViewModelFragment
import list.ItemEventObserver
import onboarding2.OnboardingPages
import progressbar.SegmentProgressBarListener
import ru.belrolia.iwayapp.R
import ru.belrolia.iwayapp.databinding.FragmentOnboardingBinding
import viewbinding.BindingInflater
import viewbinding.viewBinding

class OnboardingFragment : BaseViewModelFragment<OnboardingViewModel>(
    OnboardingViewModel::class, R.layout.fragment_onboarding), BackPressHandler {

        companion object {

            fun newInstance(): Fragment = OnboardingFragment()
        }


        private val binding by viewBinding(FragmentOnboardingBinding::class.java, BindingInflater.BIND)
        private lateinit var mPagerAdapter: PagerAdapter
        /**
         * These four fields hold, in order, the light-status-bar flag, the status bar color, the
         * light-navigation-bar flag and the navigation bar color captured in onStart for onStop to
         * restore.
         */
        private var wasStatusBarVisible: Boolean = false
        private var savedSystemUi: Int = 0
        private var savedNavBarState: Boolean = false
        private var statusBarColor: Int = Color.BLACK
        /**
         * Time of the last ACTION_DOWN, used to tell a tap from a press held over one second.
         */
        private var lastTouchTime: Long = System.currentTimeMillis()

        private fun onNextClick(view: View) {
            viewModel.advancePage()
        }

        private fun onPagerClick(view: View) {
        }

        /**
         * Returning true from a touch listener consumes the event, so moves never reach the
         * ViewPager and manual swiping is blocked; paging only happens through the view model.
         */
        private fun onPagerTouch(view: View, v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_MOVE -> return true
                MotionEvent.ACTION_UP -> {
                    binding.viewPagerIndicator.start()
                    // a long press only pauses the progress and does not switch pages
                    if (System.currentTimeMillis() - lastTouchTime > 1000) return true
                    val rect = Rect()
                    view.getLocalVisibleRect(rect)
                    val x = event.x
                    // Uses the visible width of the fragment's root view, not the pager: on a 1080
                    // px wide view a release at x = 700 passes 540 and advances, at x = 300 it
                    // rewinds.
                    if (x > rect.width() / 2) {
                        viewModel.advancePage()
                    } else {
                        viewModel.rewindPage()
                    }
                    return false
                }
                MotionEvent.ACTION_DOWN -> {
                    // Pressing pauses the indicator's progress; ACTION_UP restarts it however the
                    // touch ends.
                    lastTouchTime = System.currentTimeMillis()
                    binding.viewPagerIndicator.pause()
                    return false
                }
            }
            return false
        }

        private fun setIndicatorPosition(page: Int) {
            binding.viewPagerIndicator.setPosition(page)
        }

        private fun updateNextButton(lastPage: Boolean) {
            binding.buttonNext.setText(
                if (lastPage) R.string.get_started else R.string.button_next)
        }

        override fun onViewModelReady() {
            viewModel.getPageIndex().j(viewLifecycleOwner, object : ItemEventObserver<Int>() {
                override fun onValue(data: Int) {
                    setIndicatorPosition(data)
                }
            })
            viewModel.getLastPage().j(viewLifecycleOwner, object : ItemEventObserver<Boolean>() {
                override fun onValue(data: Boolean) {
                    updateNextButton(data)
                }
            })
        }

        /**
         * Always consumes back; the view model exits the router on the first page and otherwise
         * posts the previous index.
         */
        override fun onBackPressed(): Boolean {
            viewModel.previousPage()
            return true
        }

        override fun onStart() {
            super.onStart()
            binding.viewPagerIndicator.start()

            // Bar state is read before anything is changed, otherwise onStop would restore the
            // onboarding values; the status bar color is then set to 0, fully transparent in ARGB.
            val requireActivity = requireActivity()
            wasStatusBarVisible = AppUtils.isLightStatusBar(requireActivity)
            savedSystemUi = AppUtils.getStatusBarColor(requireActivity)
            savedNavBarState = AppUtils.isLightNavigationBar(requireActivity)
            statusBarColor = requireActivity.navigationBarColor
            AppUtils.setLightStatusBar(requireActivity, true)
            requireActivity.setNavigationBarColorAdaptive(true)
            AppUtils.setStatusBarColor(requireActivity, 0)
        }

        override fun onStop() {
            super.onStop()
            binding.viewPagerIndicator.pause()

            val requireActivity = requireActivity()
            // Puts back the bar state captured in the latest onStart.
            AppUtils.setLightStatusBar(requireActivity, wasStatusBarVisible)
            requireActivity.setNavigationBarColorAdaptive(savedNavBarState, statusBarColor)
            AppUtils.setStatusBarColor(requireActivity, savedSystemUi)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            AppUtils.setTranslucentStatusBar(activity, false)

            mPagerAdapter = PagerAdapter(childFragmentManager)
            binding.viewPager.adapter = mPagerAdapter
            binding.buttonNext.setOnClickListener(this::onNextClick)
            binding.viewPagerIndicator.setViewPager(binding.viewPager)
            // When the indicator reports it has finished, the page advances just as if Next were
            // tapped.
            binding.viewPagerIndicator.setSegmentProgressBarListener(object : SegmentProgressBarListener {
                override fun onFinished() {
                    viewModel.advancePage()
                }

                override fun onPageChanged(newPageIndex: Int, oldPageIndex: Int) {
                }
            })
            binding.viewPager.setOnClickListener(this::onPagerClick)
            binding.viewPager.setOnTouchListener { v: View, event: MotionEvent ->
                onPagerTouch(view, v, event)
            }
            // Only selection matters: it feeds the view model's page index and last-page flag.
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

                override fun onPageScrollStateChanged(i: Int) {}

                override fun onPageSelected(i: Int) {
                    viewModel.onPageSelected(i)
                }
            })
        }

        override fun applyInsets(view: View, insets: WindowInsets) {
            val indicator: View = binding.viewPagerIndicator
            val indicatorParams = indicator.layoutParams as ConstraintLayout.LayoutParams
            // Margins add fixed dp offsets to the system insets; with a 48 px status bar at
            // density 2 the indicator's top margin is 48 + 72 = 120 px.
            indicatorParams.topMargin = insets.getStatusBarInset() + 36.dpToPx()
            indicator.layoutParams = indicatorParams

            val buttonNext: View = binding.buttonNext
            val buttonParams = buttonNext.layoutParams as ConstraintLayout.LayoutParams
            buttonParams.bottomMargin = insets.getBottomInset() + 16.dpToPx()
            buttonNext.layoutParams = buttonParams
        }

        /**
         * Pages and their count come from OnboardingPages; position i maps straight to
         * pages.getPage(i).
         */
        private class PagerAdapter constructor(fragmentManager: FragmentManager) : i0_2(fragmentManager) {

            private val pages = OnboardingPages()


            override fun getItem(i: Int): Fragment {
                return pages.getPage(i)
            }

            override fun getCount(): Int {
                return pages.getPageCount()
            }
        }
    }
