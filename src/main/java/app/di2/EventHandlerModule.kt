/*
 * Creates a PushXEventHandler from the Context, giving a new handler on each call.
 */
package app.di2

import android.content.Context
import com.elvevan.android.push_x.notification.event.PushXEventHandler

class EventHandlerModule {

    fun provideEventHandler(context: Context): PushXEventHandler = PushXEventHandler(context)
}
