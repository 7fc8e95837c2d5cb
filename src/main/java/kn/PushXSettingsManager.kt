package kn

import android.content.Context
import com.elvevan.android.push_x.notification.event.PushXEventHandler
import javax.inject.Inject
import provider.PushXComponentProvider

/**
 * Holds the event handler push_x delivers messages to: the default one from the receiver
 * component until the app adds its own through PushX.addEventHandler.
 */
class PushXSettingsManager(private val context: Context) {

    @Inject
    lateinit var eventHandler: PushXEventHandler

    val libEventHandler: PushXEventHandler
        get() {
            if (!::eventHandler.isInitialized) {
                PushXComponentProvider.getReceiverComponent(context).injectMessageHandler(this)
            }
            return eventHandler
        }

    fun addEventHandler(eventHandler: PushXEventHandler) {
        this.eventHandler = eventHandler
    }
}
