/*
 * Runs as a WorkManager job. doWork fills its injected fields from the application component, asks
 * the DAO to build a record from the two input strings, and blocks the worker thread until the
 * send call's Single yields the job result. A missing input key becomes an empty string.
 */
package ru.belrolia.iwayapp.utils.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.api.AppApi
import app.dao.PushRecordDao
import io.reactivex.Single
import ru.belrolia.iwayapp.IwayApplication
import javax.inject.Inject

/**
 * Sends the stored push record named by the "status" and "messageId" input to the server.
 */
class PushWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    @Inject
    lateinit var appApi: AppApi

    @Inject
    lateinit var pushRecordDao: PushRecordDao

    /**
     * Injection must come first, because reading the lateinit fields before injectPushWorker fills
     * them throws.
     */
    override fun doWork(): Result {
        (applicationContext as IwayApplication).applicationComponent.injectPushWorker(this)
        // When the DAO returns null, the job ends as success without any server call.
        val pushRecord = pushRecordDao.createPushRecord(
            inputData.getString("status") ?: "",
            inputData.getString("messageId") ?: ""
        ) ?: return Result.success()
        @Suppress("UNCHECKED_CAST")
        return (appApi.sendPushRecord(pushRecord) as Single<ListenableWorker.Result>).blockingGet()
    }
}
