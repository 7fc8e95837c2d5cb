/*
 * Completes a suspended token request from the Firebase task result: success stores the token in
 * FcmPushService.newToken and resumes with it, and failure resumes with an exception.
 */
package com.elvevan.android.push_lite.fcm

import android.util.Log
import com.elvevan.android.push_lite.exception.InvalidTokenException
import com.elvevan.android.push_lite.exception.NonCriticalTokenException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TokenCompletedListener(private val cont: CancellableContinuation<String>) :
    OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            Log.d("testFCM", "FCM token ${task.result}")
            FcmPushService.newToken = task.result
            cont.resume(FcmPushService.newToken)
        } else {
            // A failure that carries a cause is reported as NonCriticalTokenException; a failure
            // with no exception at all becomes InvalidTokenException.
            task.exception?.let {
                cont.resumeWithException(NonCriticalTokenException(it))
            } ?: run {
                cont.resumeWithException(InvalidTokenException("FCM token unsuccessful without info"))
            }
        }
    }
}
