package ru.belrolia.iwayapp.ui.modules.chat.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.resources.LayoutIds
import app.resources.ViewIds
import chat.TripChatPresenter
import navigator.FragmentNavigator
import ru.belrolia.iwayapp.ui.modules.base.BaseObserveActivity

/**
 * Opened by a chat push. It loads the trip named by the "mTripId" extra and its driver, then its
 * view model makes the main screen the root and opens the conversation for that trip on top.
 */
class ChatPushHandleActivity : BaseObserveActivity<TripChatPresenter>(TripChatPresenter::class, LayoutIds.activity_fragment) {

    companion object {
        fun newIntent(context: Context, tripId: Long): Intent =
            Intent(context, ChatPushHandleActivity::class.java).putExtra("mTripId", tripId)
    }

    override fun createNavigator(): FragmentNavigator =
        FragmentNavigator(this, ViewIds.fragmentContainer, supportFragmentManager)

    override fun showError(error: String) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            viewModel.loadCurrentUserId()
            viewModel.loadTrip(intent.getLongExtra("mTripId", 0))
        }
    }

    override fun onViewModelStart() {
    }
}
