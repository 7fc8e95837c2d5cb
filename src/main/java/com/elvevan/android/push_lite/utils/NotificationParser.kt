/*
 * Parses notification fields from push text: button actions, a color string and a bracketed
 * vibration pattern. Invalid input yields an empty list or -1. parseVibration and the b_2 path of
 * parseActions report the problem through sendAnalytics. parseColor reports only when
 * Color.parseColor rejects a value that passed its own checks.
 */
package com.elvevan.android.push_lite.utils

import android.graphics.Color
import android.text.TextUtils
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.notification.entity.PushAction
import xt.a_2
import xt.b_2

internal fun parseActions(
    messageId: String,
    actions: String?,
    analyticsEventManager: EventManager
): List<PushAction.ButtonAction> = mutableListOf<PushAction.ButtonAction>().apply {
    // Actions added before a b_2 is thrown stay in the returned list, because add writes straight
    // into the list that apply builds.
    try {
        actions?.let {
            val array = a_2(it)
            for (i in 0 until array.l()) {
                val actionObject = array.j(i)
                val title = actionObject.l("title")
                val action = actionObject.l("action")
                // ButtonAction takes action before title, which is the reverse of the order they
                // are read in.
                add(PushAction.ButtonAction(messageId, action, title))
            }
        }
    } catch (b: b_2) {
        sendAnalytics(b, "parseActions", analyticsEventManager)
        Logger.e("Parsing actions failed: ${b.message}")
    }
}

internal fun parseColor(color: String?, analyticsEventManager: EventManager): Int {
    // Null, or text that does not start with '#', returns -1 without any report.
    val startOfString = color?.firstOrNull()
    if (color == null || startOfString != '#') {
        return -1
    }
    val numberPart = color.takeLast(color.length - 1)
    if (numberPart.length > 6) {
        return -1
    }
    // This rejects "#" alone and non-hex text, but it admits lengths that Color.parseColor
    // refuses: "#FFF" passes here, then parseColor throws, the failure is reported, and the result
    // is still -1.
    numberPart.toIntOrNull(16) ?: return -1
    return try {
        // Returns a packed ARGB Int with opaque alpha when six digits are given, so "#FF0000"
        // gives 0xFFFF0000.
        Color.parseColor(color)
    } catch (iae: IllegalArgumentException) {
        sendAnalytics(Exception("parseColor invalid with value $color"), "parseColor", analyticsEventManager)
        -1
    }
}

internal fun parseVibration(vibroString: String, analyticsEventManager: EventManager): List<Long> {
    val start = vibroString.firstOrNull()
    val end = vibroString.lastOrNull()
    return when {
        start == '[' && end == ']' -> {
            // Example: "[0, 200, 100]" strips to "0, 200, 100", then splits and trims into 0, 200
            // and 100; "[]" yields one empty item and is rejected, and so is "[1,,2]".
            val bracketStrippedVibroString = vibroString.substring(1, vibroString.length - 1)
            val vibroList = bracketStrippedVibroString.splitToSequence(",").map { it.trim() }
            val items = vibroList.toList()
            // every item has to be a non-empty run of digits
            if (items.isNotEmpty() && items.all { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }) {
                // The sequence is split and trimmed again here; a minus sign or a decimal point
                // already fails isDigitsOnly, so only non-negative whole numbers reach toLong.
                vibroList.map { it.toLong() }.toList()
            } else {
                sendAnalytics(Exception("vibroString invalid with value $vibroString"), "parseVibration", analyticsEventManager)
                emptyList()
            }
        }
        else -> {
            sendAnalytics(Exception("vibroString invalid with value $vibroString"), "parseVibration", analyticsEventManager)
            emptyList()
        }
    }
}

/**
 * Marks the event as handled and uses funName both as the mechanism type and as the "function"
 * data entry; unlike the token path, no device or provider details are attached.
 */
private fun sendAnalytics(e: Exception, funName: String, analyticsEventManager: EventManager) {
    val event = ExceptionEvent(e)
    event.mechanism = Mechanism(
            handled = true,
            type = funName,
            description = "NotificationParser exception",
            data = mapOf(
                    "class" to "class not presented",
                    "function" to funName
            )
    )
    analyticsEventManager.transferExceptionEvent(event)
}
