/*
 * Binds MessagesStorage to the preference key ReceivedMessageSet, so these ids are kept apart from
 * the other storages.
 */
package com.elvevan.android.push_lite.repo.push.local.messages

import android.content.SharedPreferences

internal class ReceivedMessagesStorage(sharedPreferences: SharedPreferences) : MessagesStorage(
    sharedPreferences,
    RECEIVED_MESSAGE_SET
) {

    private companion object {
        private const val RECEIVED_MESSAGE_SET = "ReceivedMessageSet"
    }
}
