package com.elvevan.android.push_x.notification.event

import android.content.Context
import com.elvevan.android.push_lite.event.EventHandler

/**
 * The handler push_x hands new and hidden push messages to; apps override it through
 * PushX.addEventHandler. By default it draws and cancels notifications as EventHandler does.
 */
open class PushXEventHandler(context: Context) : EventHandler(context)
