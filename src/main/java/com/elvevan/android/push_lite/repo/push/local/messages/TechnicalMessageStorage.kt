/*
 * Binds MessagesStorage to the preference key TechnicalMessages, so the ids saved here are read
 * and written separately from the other storages.
 */
package com.elvevan.android.push_lite.repo.push.local.messages

import android.content.SharedPreferences

/**
 * Технические сообщения
 */
internal class TechnicalMessageStorage(sharedPreferences: SharedPreferences) : MessagesStorage(
    sharedPreferences,
    TECHNICAL_MESSAGES
) {

    private companion object {
        private const val TECHNICAL_MESSAGES = "TechnicalMessages"
    }
}
