/*
 * Implements IdsStorage by keeping ids as one semicolon-joined string under the storageId key of
 * SharedPreferences. Reads parse that string into a HashSet and drop empty pieces. Writes rebuild
 * the whole string and save it with apply(), which updates the in-memory preferences at once and
 * writes to disk later. getTag() is open so subclasses can change the log prefix, and getStringSet
 * and putStringSet are protected so that overrides of addIdsSet can reuse the parsing.
 */
package com.elvevan.android.push_lite.repo.push.local.messages.idsstorage

import android.content.SharedPreferences
import android.text.TextUtils
import com.elvevan.android.push_lite.logger.Logger

/**
 * Хранилище, хранятся только id
 */
internal open class IdsStorageDefault(
    private val sharedPreferences: SharedPreferences,
    private val storageId: String
) : IdsStorage {

    private companion object {
        private const val SEPARATOR = ";"

        private const val TAG = "IdsStorageDefault"
    }

    private val tag = TAG

    /**
     * добавляет id в хранилищее если не существует
     *
     * @param messageId - id сообщения
     */
    override fun addId(messageId: String) {
        Logger.d("${getTag()}: add Id to storage: $messageId")
        // Goes through addIdsSet, so a subclass override of addIdsSet, such as a size cap, also
        // applies to single adds.
        addIdsSet(setOf(messageId))
    }

    /**
     * добавляет id в хранилищее если не существует
     *
     * @param messageIds - id сообщений
     */
    override fun addIdsSet(messageIds: Set<String>) {
        // Copies the argument, so the caller's set is left unchanged. Because it is a set, an id
        // that is already stored is not duplicated.
        val newIds = messageIds.toMutableSet()

        if (sharedPreferences.contains(storageId)) {
            val savedIds = getStringSet(storageId)
            if (savedIds.isNotEmpty()) newIds.addAll(savedIds)
        }

        Logger.d("${getTag()}: add Ids to storage: $newIds")
        putStringSet(storageId, newIds)
    }

    /**
     * получить все id из хранилища
     */
    override fun getAllIds(): Set<String> {
        // Parses the string the same way as getStringSet. An absent key yields an empty set.
        val value: String = sharedPreferences.getString(storageId, "") ?: ""
        val splittedValues = value.split(SEPARATOR).toTypedArray()
        val storedIds: MutableSet<String> = HashSet(splittedValues.size)
        for (splittedValue in splittedValues) {
            if (!TextUtils.isEmpty(splittedValue)) storedIds.add(splittedValue)
        }
        Logger.d("${getTag()}: get ids set from storage: $storedIds")
        return storedIds
    }

    /**
     * получить следующий id
     */
    override fun getNextId(): String {
        // Takes the first element in HashSet iteration order, which is not insertion order, so the
        // result is not necessarily the oldest id. Empty storage yields an empty string.
        return getAllIds().firstOrNull() ?: ""
    }

    protected fun getStringSet(key: String): Set<String> {
        val value: String = sharedPreferences.getString(key, "") ?: ""
        val splittedValues = value.split(SEPARATOR).toTypedArray()
        val set: MutableSet<String> = HashSet(splittedValues.size)
        for (splittedValue in splittedValues) {
            if (!TextUtils.isEmpty(splittedValue)) set.add(splittedValue)
        }

        return set
    }

    protected open fun getTag(): String {
        return tag
    }

    protected fun putStringSet(key: String, strings: Set<String>) {
        sharedPreferences.edit().putString(key, TextUtils.join(SEPARATOR, strings)).apply()
    }

    /**
     * удалить все id из хранилища
     */
    override fun removeAllIds() {
        Logger.d("${getTag()}: remove all from storage")
        // Writes an empty value instead of removing the key, so contains(storageId) stays true
        // afterwards.
        putStringSet(storageId, setOf())
    }

    /**
     * удалить id из хранилища
     * @param messageId - id сообщения
     */
    override fun removeId(messageId: String) {
        val value: String = sharedPreferences.getString(storageId, "") ?: ""
        val splittedValues = value.split(SEPARATOR).toTypedArray()
        val updatedIds: MutableSet<String> = HashSet(splittedValues.size)
        for (splittedValue in splittedValues) {
            // Keeps every nonempty piece other than messageId. The else branch also runs for empty
            // pieces, so it can log a removal of an empty string. Example: stored "a;b",
            // removeId("a") writes "b".
            if (!TextUtils.isEmpty(splittedValue) && splittedValue != messageId) {
                updatedIds.add(splittedValue)
            } else {
                Logger.d("${getTag()}: remove from storage: $splittedValue")
            }
        }

        putStringSet(storageId, updatedIds)
    }

    /**
     * удалить id из хранилища
     * @param messageIds - id сообщений
     */
    override fun removeIds(messageIds: Set<String>) {
        val value: String = sharedPreferences.getString(storageId, "") ?: ""
        val splittedValues = value.split(SEPARATOR).toTypedArray()
        val updatedIds: MutableSet<String> = HashSet(splittedValues.size)
        for (splittedValue in splittedValues) {
            // Works like removeId but checks membership in messageIds. Ids that are not stored are
            // ignored, and the set is written back even when nothing changed.
            if (!TextUtils.isEmpty(splittedValue) && !messageIds.contains(splittedValue)) {
                updatedIds.add(splittedValue)
            } else {
                Logger.d("${getTag()}: remove from storage: $splittedValue")
            }
        }

        putStringSet(storageId, updatedIds)
    }
}
