/*
 * Registers and unregisters this device's subscriber login with a push registration API,
 * encrypting the subscriber id and its type with the stored public key before sending them.
 * registerDevice and setDeviceStatus encrypt on the calling thread, then launch the network call
 * on an IO coroutine scope. The results update shared state in LocalRepository: the stored
 * LoginDataModel, the reported login errors, and whether PeriodicLoginWorker is scheduled. After
 * each login attempt, any previous login found in the repository is logged out. The request
 * helpers turn each outcome into a Boolean and send API failures and thrown exceptions to the
 * EventManager as exception events.
 */
package com.elvevan.android.push_x.auth

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import analytics.SdkExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_lite.utils.CommonUtils
import com.elvevan.android.push_x.auth.dto.LoginDto
import com.elvevan.android.push_x.auth.dto.LogoutDto
import com.elvevan.android.push_x.local.LocalRepository
import com.elvevan.android.push_x.worker.PeriodicLoginWorker
import config.AppConfiguration
import crypto.Encryptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.TimeZone

class AuthController constructor(
    private val context: Context,
    private val preferenceXStore: LocalRepository,
    private val registrationApi: RegistrationApi,
    private val tokenXBuilder: DeviceTokenBuilder,
    private val encryptor: Encryptor,
    private val configuration: AppConfiguration,
    private val eventManager: EventManager,
) {
    /**
     * SupervisorJob keeps a child coroutine that throws from cancelling the scope, so later
     * registerDevice or setDeviceStatus launches still run.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    companion object {
        // Manifest meta-data flag; when it is present and true, registerDevice returns before
        // doing anything.
        private const val MANUAL_REGISTRATION_KEY = "com.pushserver.android.manual_registration"
    }

    /**
     * The default argument is evaluated on each call, so calling with no argument sends whatever
     * login is stored at that moment.
     */
    fun registerDevice(loginDataModel: LoginDataModel? = preferenceXStore.loginDataModel) {
        val loginValue = loginDataModel?.subscriberIdValue
        val loginTypeValue = loginDataModel?.subscriberIdTypeValue

        // If the package lookup fails, metaData is null and manual registration counts as off.
        val metaData: Bundle? = try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA,
            )
            appInfo.metaData
        } catch (e: PackageManager.NameNotFoundException) {
            Log.d("AuthController", "Meta data not found in manifest", e)
            null
        }

        // This is true only when the key exists and its value is true; missing meta-data or a
        // missing key both give false.
        val isManualRegistrationEnabled =
            metaData?.containsKey(MANUAL_REGISTRATION_KEY) == true &&
                    metaData.getBoolean(MANUAL_REGISTRATION_KEY)

        if (isManualRegistrationEnabled) return
        // A null login value, including one from a null model, passes this check because
        // null?.isBlank() == true is false, and it goes on to encryption. Only strings such as ""
        // or "   " are rejected and reported.
        if (loginValue?.isBlank() == true || loginValue?.isEmpty() == true) {
            val errorText = "Login failed: subscriberId is blank or empty"
            Logger.e(errorText)
            reportException(IllegalArgumentException(errorText), "registerDevice")
            return
        }
        // Encryption runs on the caller's thread before the launch, using the public key as stored
        // at this moment.
        val encryptedData = encryptor.encrypt(loginValue, preferenceXStore.publicKey)
        val encryptedDataType = encryptor.encrypt(loginTypeValue?.name, preferenceXStore.publicKey)

        scope.launch {
            val success = makeLoginRequest(
                encryptedData,
                encryptedDataType,
            )
            // The plain values are saved whether or not the request succeeded, so the stored model
            // always holds the latest attempted login.
            saveLogin(loginValue, loginTypeValue)
            // On success the retry worker is cancelled and the reported errors are cleared. On
            // failure the worker is scheduled.
            if (success) {
                Logger.d("Push login response success")
                PeriodicLoginWorker.cancel(context)
                clearLoginData()
            } else {
                PeriodicLoginWorker.schedule(context)
            }

            // This runs after every login attempt, whatever its result.
            val prevLoginData = preferenceXStore.getPrevLoginDataModel()
            if (prevLoginData != null) {
                logoutPrevious(prevLoginData)
            }
        }
    }

    /**
     * Sends a logout for the given login. It returns without a request if the model, its id or its
     * type is null.
     */
    fun setDeviceStatus(loginDataModel: LoginDataModel? = preferenceXStore.loginDataModel) {
        val loginValue = loginDataModel?.subscriberIdValue ?: return
        val loginTypeValue = loginDataModel.subscriberIdTypeValue ?: return
        val encryptedData = encryptor.encrypt(loginValue, preferenceXStore.publicKey)
        val encryptedDataType = encryptor.encrypt(loginTypeValue.name, preferenceXStore.publicKey)
        // The sent package is the app package plus the configured postfix, e.g. "a.b" + ".x" gives
        // "a.b.x".
        val packageName = context.packageName + configuration.appPackagePostfix
        scope.launch {
            val success = makeLogoutRequest(
                encryptedData,
                encryptedDataType,
                packageName,
            )
            // On success the whole session is cleared. On failure setLoginData records the model
            // as a login error and removes the stored login.
            if (success) {
                Logger.d("Push logout response success")
                clearSession()
            } else {
                setLoginData(loginDataModel)
            }
        }
    }

    /**
     * Cancels retries, removes the stored login and clears the reported errors, in that order.
     */
    private fun clearSession() {
        PeriodicLoginWorker.cancel(context)
        preferenceXStore.setLoginDataModel(null)
        clearLoginData()
    }

    private fun clearLoginData() {
        // Passing null here is how the reported login errors are cleared.
        preferenceXStore.reportLoginErrors(null)
    }

    /**
     * Logs out an earlier login without touching the stored login or retry worker; success clears
     * the reported errors.
     */
    private suspend fun logoutPrevious(loginDataModel: LoginDataModel) {
        // A previous login with a null id or type is skipped without a request.
        val loginValue = loginDataModel.subscriberIdValue ?: return
        val loginTypeValue = loginDataModel.subscriberIdTypeValue ?: return
        val success = makeLogoutRequest(
            encryptor.encrypt(loginValue, preferenceXStore.publicKey),
            encryptor.encrypt(loginTypeValue.name, preferenceXStore.publicKey),
            context.packageName + configuration.appPackagePostfix,
        )
        if (success) clearLoginData()
    }

    /**
     * Despite its name, this stores the model as a reported login error and sets the stored login
     * to null.
     */
    private fun setLoginData(loginDataModel: LoginDataModel?) {
        preferenceXStore.reportLoginErrors(loginDataModel)
        preferenceXStore.setLoginDataModel(null)
    }

    private fun saveLogin(subscriberId: String?, subscriberIdType: SubscriberIdType?) {
        preferenceXStore.setLoginDataModel(LoginDataModel(subscriberId, subscriberIdType))
    }

    /**
     * Wraps the exception in an SdkExceptionEvent whose Mechanism carries the function name, both
     * positionally and in its data map, before handing it to the EventManager.
     */
    private fun reportException(e: Exception, functionName: String) {
        with(SdkExceptionEvent(e)) {
            mechanism =
                Mechanism(
                    true,
                    functionName,
                    data = mapOf(
                        "class" to "AuthController",
                        "function" to functionName,
                    ),
                )
            eventManager.transferExceptionEvent(this)
        }
    }

    private suspend fun makeLoginRequest(
        loginValue: String? = null,
        loginTypeValue: String? = null,
    ): Boolean {
        try {
            // With no stored device address this returns false without sending a request or
            // reporting anything. A missing UUID is sent as an empty string.
            val deviceAddress = preferenceXStore.deviceAddress ?: return false
            val deviceUuid = preferenceXStore.deviceUuid
            val packageName = CommonUtils.getPackageName(context) + configuration.appPackagePostfix
            val loginDto = LoginDto(
                subscriberId = loginValue,
                subscriberIdType = loginTypeValue,
                appPackage = packageName,
                deviceAddress = deviceAddress,
                deviceUID = deviceUuid.orEmpty(),
                deviceName = tokenXBuilder.requireDeviceName(),
                systemName = tokenXBuilder.requireDeviceModel(),
                locale = CommonUtils.getCurrentLocale(context)?.country,
                timezone = TimeZone.getDefault().id,
                notificationAlertAllowed = NotificationManagerCompat.from(context).areNotificationsEnabled(),
            )

            return when (val response = registrationApi.login(loginDto)) {
                is Result.Success -> true
                is Result.Fail -> {
                    Logger.e("Push login failed: ${response.cause.message}")
                    val cause = response.cause
                    // A Fail cause that is a Throwable but not an Exception is wrapped, so
                    // reportException always receives an Exception.
                    if (cause is Exception) {
                        reportException(cause, "makeLoginRequest")
                    } else {
                        reportException(Exception(cause), "makeLoginRequest")
                    }
                    false
                }
            }
        } catch (e: Exception) {
            // Every exception thrown while building or sending the request is reported, then
            // logged with a message chosen by its type, and the method falls through to return
            // false.
            reportException(e, "makeLoginRequest")
            when (e) {
                is IOException -> Logger.e("Unsuccessful login response: ${e.message}")
                is xt.b_2 -> Logger.e("Wrong login response data: ${e.message}")
                else -> Logger.e("Login failed: ${e.message}")
            }
        }
        return false
    }

    private suspend fun makeLogoutRequest(
        loginValue: String? = null,
        loginTypeValue: String? = null,
        packageName: String,
    ): Boolean {
        // The device address is read outside the try block, so a missing address returns false
        // unreported. A null id or type is sent as an empty string.
        val deviceAddress = preferenceXStore.deviceAddress ?: return false
        val deviceUuid = preferenceXStore.deviceUuid

        try {
            val logoutDto = LogoutDto(
                appPackage = packageName,
                deviceAddress = deviceAddress,
                deviceUID = deviceUuid.orEmpty(),
                subscriberId = loginValue ?: "",
                subscriberIdType = loginTypeValue ?: "",
            )

            return when (val response = registrationApi.logout(logoutDto)) {
                is Result.Success -> true
                is Result.Fail -> {
                    Logger.e("Push logout failed: ${response.cause.message}")
                    val cause = response.cause
                    if (cause is Exception) {
                        reportException(cause, "makeLogoutRequest")
                    } else {
                        reportException(Exception(cause), "makeLogoutRequest")
                    }
                    // Reaching this line means the API returned Fail; exceptions are handled by
                    // the catch below.
                    return false
                }
            }
        } catch (e: Exception) {
            reportException(e, "makeLogoutRequest")
            when (e) {
                is IOException -> Logger.e("Unsuccessful logout response: ${e.message}")
                is xt.b_2 -> Logger.e("Wrong logout response data: ${e.message}")
                else -> Logger.e("Logout failed: ${e.message}")
            }
        }
        return false
    }
}
