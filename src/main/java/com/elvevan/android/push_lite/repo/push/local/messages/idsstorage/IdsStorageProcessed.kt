/*
 * Specializes IdsStorageDefault by overriding only the log tag and addIdsSet, which limits how
 * many saved ids are carried over on each add. Reads and removals come unchanged from the parent.
 */
package com.elvevan.android.push_lite.repo.push.local.messages.idsstorage

import android.content.SharedPreferences
import com.elvevan.android.push_lite.logger.Logger

/**
 * Хранилище обработанных сообщений, хранятся только id обработанных сообщений
 */
internal open class IdsStorageProcessed(
    private val sharedPreferences: SharedPreferences,
    private val storageId: String,
) : IdsStorageDefault(sharedPreferences, storageId) {

    companion object {
        const val TAG = "IdsStorageProcessed"
        const val MAX_STORAGE_SIZE = 50
    }

    private val tag = TAG

    override fun getTag(): String = tag

    /**
     * Сохранить обработанный id сообщения.
     * Если сохранённых id больше MAX_STORAGE_SIZE, из них берутся только MAX_STORAGE_SIZE
     *
     * @param messageIds - id сообщения
     */
    override fun addIdsSet(messageIds: Set<String>) {
        val newIds = messageIds.toMutableSet()

        if (sharedPreferences.contains(storageId)) {
            val savedIds = getStringSet(storageId)
            if (savedIds.isNotEmpty()) {
                // The cap limits only the saved ids that are carried over, not the new ones.
                // take() picks from HashSet iteration order, so which saved ids survive is not
                // fixed. Example: 60 saved plus 3 new stores 53, and 50 saved plus 3 new also
                // stores 53, since 50 is not above the cap.
                if (savedIds.size > MAX_STORAGE_SIZE) {
                    Logger.d("${getTag()}: max storage size more than $MAX_STORAGE_SIZE")
                    newIds.addAll(savedIds.take(MAX_STORAGE_SIZE))
                } else {
                    newIds.addAll(savedIds)
                }
            }
        }

        Logger.d("${getTag()}: add ids to storage: $newIds")
        putStringSet(storageId, newIds)
    }

}
