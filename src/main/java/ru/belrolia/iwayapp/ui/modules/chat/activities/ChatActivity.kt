package ru.belrolia.iwayapp.ui.modules.chat.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.common.IntentBuilder
import app.resources.LayoutIds
import app.resources.ViewIds
import chat.ConnectChatFragment
import navigator.FragmentNavigator
import ru.belrolia.iwayapp.domain.model.driver.Driver
import ru.belrolia.iwayapp.domain.model.trip.Trip
import ru.belrolia.iwayapp.ui.modules.base.BaseRoutingActivity

/**
 * Opens the chat of a trip: it hosts ConnectChatFragment, whose view model builds the chat ids
 * and opens the conversation. The trip and driver come in the "mTrip" and "mDriver" extras.
 */
class ChatActivity : BaseRoutingActivity(LayoutIds.activity_fragment) {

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
            val trip: Trip = intent.getParcelableExtra("mTrip")!!
            val driver: Driver = intent.getParcelableExtra("mDriver")!!
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.fragmentContainer, ConnectChatFragment.newInstance(trip, driver))
                .commit()
        }
    }
}
