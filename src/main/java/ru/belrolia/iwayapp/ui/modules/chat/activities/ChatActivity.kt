package ru.belrolia.iwayapp.ui.modules.chat.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.common.IntentBuilder
import app.resources.LayoutIds
import app.resources.ViewIds
import chat.ConnectChatFragment
import chat.ConnectChatViewModel
import navigator.FragmentNavigator
import ru.belrolia.iwayapp.domain.model.driver.Driver
import ru.belrolia.iwayapp.domain.model.trip.Trip
import ru.belrolia.iwayapp.ui.modules.base.BaseObserveActivity

/**
 * Hosts ConnectChatFragment for the trip and driver in its extras ("mTrip", "mDriver"); the
 * fragment then opens the conversation.
 */
class ChatActivity : BaseObserveActivity<ConnectChatViewModel>(ConnectChatViewModel::class, LayoutIds.activity_fragment) {

    companion object {
        fun newIntent(context: Context, trip: Trip, driver: Driver): Intent =
            IntentBuilder.createIntent(context, ChatActivity::class.java, "mTrip" to trip, "mDriver" to driver)
    }

    override fun createNavigator(): FragmentNavigator =
        FragmentNavigator(this, ViewIds.fragmentContainer, supportFragmentManager)

    override fun showError(error: String) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val trip = intent.extras?.get("mTrip") as Trip
            val driver = intent.extras?.get("mDriver") as Driver
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.fragmentContainer, ConnectChatFragment.newInstance(trip, driver))
                .commit()
        }
    }

    override fun onViewModelStart() {
    }
}
