/*
 * A WorkManager CoroutineWorker plus the helpers that start and stop it. schedule enqueues one
 * unique periodic request under WORK_NAME, and cancel removes it by the same name. Each run
 * injects its fields from the push_x component, reads the stored login data and passes it to
 * AuthController.registerDevice.
 */
package com.elvevan.android.push_x.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.elvevan.android.push_x.auth.AuthController
import com.elvevan.android.push_x.local.LocalRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import provider.PushXComponentProvider

/**
 * Retries a failed login: while scheduled, it sends the stored login data again every period.
 * AuthController cancels it once a login succeeds.
 */
class PeriodicLoginWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    @Inject
    lateinit var authManager: AuthController

    @Inject
    lateinit var localRepository: LocalRepository

    override suspend fun doWork(): Result {
        // Without a component the fields cannot be injected, so the run asks WorkManager to try
        // again later instead of failing.
        val component = PushXComponentProvider.getComponentOrNull() ?: return Result.retry()
        component.injectWorker(this)
        // No stored login means nothing to resend; the periodic work stays scheduled after a
        // success.
        val loginData = localRepository.loginDataModel ?: return Result.success()
        // The run reports success whatever registerDevice does; only cancel stops the repeats.
        authManager.registerDevice(loginData)
        return Result.success()
    }

    companion object {
        private const val WORK_NAME = "com.elvevan.android.push_x.PeriodicLoginWorker"
        private const val REPEAT_MINUTES = 15L

        fun schedule(context: Context) {
            // Fifteen minutes is WorkManager's shortest allowed period; the same initial delay
            // makes the first run come a full period after scheduling, and every run waits for a
            // connected network.
            val request = PeriodicWorkRequestBuilder<PeriodicLoginWorker>(REPEAT_MINUTES, TimeUnit.MINUTES)
                .setInitialDelay(REPEAT_MINUTES, TimeUnit.MINUTES)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }

        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
        }
    }
}
