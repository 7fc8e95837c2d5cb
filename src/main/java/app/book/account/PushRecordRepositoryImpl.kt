/*
 * Stores a PushRecord for each outgoing status, then passes status and messageId to PushWorker
 * through a one-time WorkManager request that waits for a connected network.
 */
package app.book.account

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.dao.PushRecordDao
import ru.belrolia.iwayapp.domain.model.push.PushRecord
import ru.belrolia.iwayapp.utils.workers.PushWorker
import java.util.Calendar

class PushRecordRepositoryImpl(private val mPushRecordDao: PushRecordDao) : MessageSender {
    /**
     * Shared by every request, so queued work runs only while connected.
     */
    private val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

    override fun sendMessage(status: String, messageId: String?) {
        // A null messageId or the string "0" is dropped, and nothing is stored or queued.
        if (messageId != null && messageId != "0") {
            // The record is stamped with the current time and inserted before the work is queued.
            val pushRecord = PushRecord(null, status, messageId, 0, Calendar.getInstance().time)
            mPushRecordDao.insertPushRecord(pushRecord)
            enqueuePushWorker(status, messageId)
        }
    }

    private fun enqueuePushWorker(status: String, messageId: String) {
        val data = Data.Builder().putString("status", status).putString("messageId", messageId).build()
        val request = OneTimeWorkRequest.Builder(PushWorker::class.java).setConstraints(constraints).setInputData(data).build()

        WorkManager.getInstance().enqueue(request)
    }
}
