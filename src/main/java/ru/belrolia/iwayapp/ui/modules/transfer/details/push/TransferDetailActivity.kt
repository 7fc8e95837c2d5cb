/*
 * Hosts the trip details screen opened from a push. createIntent packs a trip id and a message id
 * as extras, and onCreate reads them back and places a TransferDetailsFragment in the container
 * once. The trip id is read through a delegate that uses the property name as the extra key, so
 * the key in createIntent must stay equal to the property name. Any failure while building the
 * fragment sends the user to SplashActivity and closes this screen. Back, from the system or the
 * toolbar home item, opens the main screen instead of returning to the previous one.
 */
package ru.belrolia.iwayapp.ui.modules.transfer.details.push

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import broadcasts.LocalBroadcasts
import commands.ScreenCommand
import app.common.IntentBuilder
import delegates.PropertyDelegate
import events.EventSubject
import navigator.FragmentNavigator
import pairs.PairFactory
import app.resources.LayoutIds
import app.resources.ViewIds
import ru.belrolia.iwayapp.databinding.ActivityFragmentBinding
import ru.belrolia.iwayapp.ui.modules.SplashActivity
import ru.belrolia.iwayapp.ui.modules.base.BaseRoutingActivity
import app.navigation.ScreenNavigator
import app.transfer.TransferDetailsFragment
import viewbinding.ViewBindings
import viewroots.RootViews
import kotlin.reflect.KProperty

class TransferDetailActivity : BaseRoutingActivity(LayoutIds.activity_fragment) {
    companion object {
        fun createIntent(context: Context, tripId: Long, messageId: String): Intent {
            val intent = IntentBuilder.createIntent(
                context, TransferDetailActivity::class.java,
                PairFactory.of("mTripId", tripId), PairFactory.of(
                    "mMessageId", messageId
                )
            )

            // FLAG_ACTIVITY_NEW_TASK lets this intent be started from a context that is not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            return intent
        }
    }

    /**
     * Errors passed in here are dropped without being shown.
     */
    override fun showError(error: String) {
    }

    /**
     * Builds a new navigator bound to fragmentContainer on each call; onBackPressed uses this
     * rather than a stored instance.
     */
    override fun createNavigator(): FragmentNavigator {
        val fm = supportFragmentManager

        return FragmentNavigator(this, ViewIds.fragmentContainer, fm)
    }

    override fun onBackPressed() {
        createNavigator().executeCommands(
            arrayOf(
                ScreenCommand(
                    ScreenNavigator.openMain()
                )
            )
        )
    }

    private class ActivityBindingProvider : (Activity) -> ActivityFragmentBinding {
        override fun invoke(activity: Activity): ActivityFragmentBinding {
            return ActivityFragmentBinding.bind(RootViews.find(activity))
        }
    }

    // Reads a Long intent extra whose key is the delegated property's name.
    private class IntentExtraDelegate(private val default: Any?) : PropertyDelegate<Activity, Long> {
        @Suppress("UNCHECKED_CAST")
        fun readExtra(thisRef: Activity, property: KProperty<*>): Long {
            val bundle = thisRef.intent.extras
            val key = property.name
            val value = (if (bundle != null) bundle[key] else null) ?: default
            if (value != null && value !is Long)
                throw ClassCastException("Property for $key has different class type")
            return value as Long
        }


        override operator fun getValue(thisRef: Activity, property: KProperty<*>): Long {
            return readExtra(thisRef, property)
        }
    }
    private val tripIdDelegate: PropertyDelegate<Activity, Long> = IntentExtraDelegate(null)
    /**
     * Reads the extra anew on every access, so an absent or mistyped value surfaces inside
     * onCreate's try block.
     */
    private val mTripId: Long by tripIdDelegate
    private val binding: ActivityFragmentBinding by ViewBindings.viewBinding(this, ActivityBindingProvider())
    val subject = EventSubject.create()
    private lateinit var mMessageId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this extra mMessageId stays uninitialized, and reading it in the fragment call
        // below throws, which the catch turns into a restart at SplashActivity.
        if (intent.hasExtra("mMessageId")) mMessageId = intent.getStringExtra("mMessageId")!!

        try {
            // Skips the transaction when the container already holds a fragment, as after the
            // activity is recreated, so the details screen is not added twice.
            if (supportFragmentManager.findFragmentById(ViewIds.fragmentContainer) == null) {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(
                    ViewIds.fragmentContainer, TransferDetailsFragment.newInstance(
                        mTripId, fromPush = true, messageId = mMessageId
                    )
                ).commit()
            }
        } catch (e: Exception) {
            startActivity(Intent(this,SplashActivity::class.java))
            finish()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                // Returns false even though the home press was handled by opening the main screen.
                false
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Replaced by a new receiver with an empty onReceive on every onResume; onPause hands the
     * current one to LocalBroadcasts for unregistering.
     */
    private var resumeReceiver: BroadcastReceiver? = null
    override fun onPause() {
        super.onPause()
        // Unregister since the activity is paused.
        resumeReceiver?.let {
            LocalBroadcasts.getInstance(this).unregisterReceiver(it)
        }
    }

    override fun onResume() {
        super.onResume()
        resumeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
            }
        }
    }

}
