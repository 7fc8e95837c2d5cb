/*
 * Makes the paging decisions for onboarding: the fragment calls advance, rewind or previous, and
 * the view model posts a target page index, while pageIndex itself only follows onPageSelected
 * from the pager. Going past the end opens the next screen; backing out of the first page exits.
 */
package onboarding

import androidx.lifecycle.b0_2
import androidx.lifecycle.y_2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import list.BaseViewModel
import list.ValueEvent
import logging.Logger2
import app.navigation.CustomRouter
import app.prefs.AppSettings

class OnboardingViewModel(
        private val mRouter: CustomRouter,
        private val preferenceWrapper: AppSettings
) : BaseViewModel() {

    private var pageIndex = 0
    private var nextJob: Job? = null
    private var previousJob: Job? = null
    private val pageIndexLiveData = b0_2<ValueEvent<Int>>()
    private val lastPageLiveData = b0_2<ValueEvent<Boolean>>()

    fun getPageIndex(): y_2<ValueEvent<Int>> = pageIndexLiveData

    fun getLastPage(): y_2<ValueEvent<Boolean>> = lastPageLiveData

    fun previousPage() {
        if (pageIndex == 0) {
            mRouter.exit()
        } else {
            pageIndexLiveData.n(ValueEvent(pageIndex - 1))
        }
    }

    /**
     * Calls return early while the previous job is active. Indices 0 to 2 post the next index, so
     * 2 posts 3; at 3 or higher the next screen opens instead.
     */
    fun advancePage() {
        if (nextJob?.isActive == true) return
        nextJob = viewModelScope.launch {
            if (pageIndex in 0..2) {
                pageIndexLiveData.n(ValueEvent(pageIndex + 1))
            } else {
                mRouter.openNextScreen()
            }
            // keeps the job active for a while so repeated taps are ignored
            delay(500)
        }
    }

    /**
     * Uses its own job, so rewinds are throttled apart from advances; on page 0 nothing is posted.
     */
    fun rewindPage() {
        if (previousJob?.isActive == true) return
        previousJob = viewModelScope.launch {
            if (pageIndex >= 1) {
                pageIndexLiveData.n(ValueEvent(pageIndex - 1))
            }
            delay(500)
        }
    }

    fun onPageSelected(page: Int) {
        Logger2.debug("on page select %s", page)
        pageIndex = page
        // Page 3 counts as last, matching the upper bound in advancePage.
        lastPageLiveData.n(ValueEvent(page == 3))
    }

    override fun onStart() {
        preferenceWrapper.markCurrentVersion()
    }
}
