/*
 * Binds MessagesStorage to the preference key UnreadMessageSet, so these ids are kept apart from
 * the other storages.
 */
package com.elvevan.android.push_lite.repo.push.local.messages

import android.content.SharedPreferences

internal class UnreadMessagesStorage(sharedPreferences: SharedPreferences) : MessagesStorage(
    sharedPreferences,
    UNREAD_MESSAGES
) {

    private companion object {
        private const val UNREAD_MESSAGES = "UnreadMessageSet"
    }
}
