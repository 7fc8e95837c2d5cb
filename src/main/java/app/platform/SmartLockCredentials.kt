/*
 * Saves and retrieves login and password pairs through the Google Smart Lock credentials API and
 * reports results through callbacks. Resolvable errors are turned into system resolution dialogs
 * started on the calling activity. Activities are held through WeakReference so that a pending
 * task does not keep a finished activity alive; if the activity is gone, the resolution is
 * skipped. Dialog results return to the activity, and parseCredential reads the chosen credential
 * from the returned Intent.
 */
package app.platform

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.Task
import java.lang.ref.WeakReference
import logging.Logger
import rb.a_2
import rb.c_2
import rb.e_2
import ru.belrolia.iwayapp.domain.model.services.CredentialModel

/**
 * Credential saving and retrieval using the Google Smart Lock
 * credentials API (legacy GMS Credentials API).
 */
class SmartLockCredentials(private val context: Context) : CredentialService {
    /**
     * Created on first use from the constructor's context.
     */
    private val credentialsClient: e_2 by lazy(::createCredentialsClient)

    override fun requestSignIn(
        activity: Activity,
        onSuccess: (CredentialModel?) -> Unit,
    ) {
        val weakActivity = WeakReference(activity)
        val credentialRequest = CredentialRequest.Builder()
            .setPasswordLoginSupported(true)
            .setAccountTypes("https://www.rideservice.example")
            .build()
        credentialsClient.y(credentialRequest).addOnCompleteListener {
            onRetrieveCredentialResult(weakActivity, onSuccess, it)
        }
    }

    override fun showConfirmation(
        activity: Activity,
        login: String,
        password: String,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    ) {
        val weakActivity = WeakReference(activity)
        val credential = Credential.Builder(login).setPassword(password).build()
        credentialsClient.z(credential).addOnCompleteListener {
            onSaveCredentialResult(onSuccess, onError, weakActivity, it)
        }
    }

    override fun parseCredential(data: Intent): CredentialModel? {
        val credential = data.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
        return credential?.toCredentialModel()
    }

    /**
     * Maps a stored credential to [CredentialModel]; a missing password becomes empty.
     */
    private fun Credential.toCredentialModel() = CredentialModel(
        id,
        password.orEmpty(),
    )

    private fun createCredentialsClient(): e_2 = c_2.a(context)

    private fun onRetrieveCredentialResult(
        weakActivity: WeakReference<Activity>,
        onSuccess: (CredentialModel?) -> Unit,
        task: Task<a_2>,
    ) {
        // onSuccess fires only for a successful task whose credential has a password. A credential
        // without a password makes the let block yield Unit rather than null, so the error branch
        // is skipped and no callback fires at all.
        val successTask: Task<a_2>? = if (task.isSuccessful) task else null
        successTask
            ?.result
            ?.c()
            ?.let { credential ->
                if (credential.password != null) {
                    onSuccess(credential.toCredentialModel())
                }
            }
            ?: run {
                // Reached when the task failed or returned no credential. On a successful task the
                // exception is null, so nothing more happens, and no path in this block calls back
                // to the caller.
                val exception = task.exception
                if (exception != null) {
                    if (exception is ResolvableApiException) {
                        Logger.log("smartlock request ResolvableApiException $exception")
                        runCatching {
                            // Only this exact status message starts the resolution, with request
                            // code 12345; other resolvable errors are only logged. Any exception
                            // thrown while starting the resolution is caught and logged.
                            if (exception.message == "6: Resolution required.") {
                                weakActivity.get()?.let { act ->
                                    exception.startResolutionForResult(act, 12345)
                                }
                            }
                        }.onFailure { e ->
                            Logger.log("smartlock request ${e.message ?: "empty"}")
                        }
                    } else {
                        Logger.log("smartlock request else ${exception.message ?: "empty"}")
                    }
                }
            }
    }

    private fun onSaveCredentialResult(
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
        weakActivity: WeakReference<Activity>,
        task: Task<Void>,
    ) {
        // Success, a failed task with no exception, and a non-resolvable error without the
        // disabled-save-prompt message all count as success. Only that message leads to onFailure.
        when {
            task.isSuccessful -> onSuccess()

            task.exception != null -> {
                val exception = task.exception
                // A resolvable error starts its resolution with request code 54321 and calls
                // neither callback. A missing activity, or a failure to start the resolution, is
                // dropped silently.
                if (exception is ResolvableApiException) {
                    runCatching {
                        weakActivity.get()?.let { activity ->
                            exception.startResolutionForResult(activity, 54321)
                        }
                    }
                } else {
                    // The save prompt is disabled for this app.
                    if (
                        exception?.message?.contains("The save prompt is disabled for the current app") == true
                    ) {
                        onFailure()
                    } else {
                        onSuccess()
                    }
                }
            }

            else -> onSuccess()
        }
    }
}
