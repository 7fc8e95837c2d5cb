/*
 * Binds MessagesStorage to the preference key ReceivedPushSet, so these ids are kept apart from
 * the other storages.
 */
package com.elvevan.android.push_lite.repo.push.local.messages

import android.content.SharedPreferences

internal class ReceivedPushStorage(sharedPreferences: SharedPreferences) : MessagesStorage(
    sharedPreferences,
    RECEIVED_PUSH_SET
) {

    private companion object {
        private const val RECEIVED_PUSH_SET = "ReceivedPushSet"
    }
}
