/*
 * Parcelable holder for one push message. writeToParcel and Creator.createFromParcel write and
 * read the fields one by one in the same fixed order, so a change to either one must be mirrored
 * in the other. Booleans travel as ints. The optional attribute map is written as a presence flag,
 * then a count, then alternating keys and values.
 */
package com.elvevan.android.push_lite.repo.push.remote.model

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

data class PushMessage(
    @JvmField val fullMessage: String?,
    @JvmField val messageId: String,
    @JvmField val read: Boolean,
    @JvmField val secured: Boolean,
    @JvmField val sentAt: Long,
    @JvmField val sessionKey: String?,
    @JvmField val shortMessage: String,
    @JvmField val pushAttributes: Map<String, String>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(fullMessage)
            writeString(messageId)
            // true is written as 1 and false as 0, and reading treats any nonzero value as true.
            writeInt(if (read) 1 else 0)
            writeInt(if (secured) 1 else 0)
            writeLong(sentAt)
            writeString(sessionKey)
            writeString(shortMessage)
            // For example, null is written as 0, and {"a":"b"} is written as 1, 1, "a", "b".
            if (pushAttributes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(pushAttributes.size)
                pushAttributes.forEach { entry ->
                    writeString(entry.key)
                    writeString(entry.value)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushMessage> = Creator()
    }

    class Creator : Parcelable.Creator<PushMessage> {
        override fun createFromParcel(parcel: Parcel): PushMessage {
            return parcel.run {
                PushMessage(
                    fullMessage = readString(),
                    messageId = requireNotNull(readString()),
                    read = readInt() != 0,
                    secured = readInt() != 0,
                    sentAt = readLong(),
                    sessionKey = readString(),
                    shortMessage = requireNotNull(readString()),
                    pushAttributes = if (readInt() == 0) {
                        null
                    } else {
                        val mapCount = readInt()
                        // Entries are stored as read, including null keys or values
                        val map = LinkedHashMap<String?, String?>(mapCount)
                        repeat(mapCount) {
                            map[readString()] = readString()
                        }
                        map as Map<String, String>
                    }

                )
            }
        }

        override fun newArray(size: Int): Array<PushMessage?> {
            return arrayOfNulls(size)
        }
    }
}
