/*
 * When a locale-change broadcast arrives with the application context, publishes the new app
 * language to observable subscribers. It also sends the language, device info and current user to
 * the web service on a background scheduler. The outcome is only logged: success writes a message,
 * and an error is logged twice, first by logUpdateError and then by logUpdateFailure.
 */
package ru.belrolia.iwayapp.domain.services

import extensions.appLanguage
import subjects.PublishingSubject
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import device.DeviceInfoProvider
import disposables.DisposableBag
import logging.AppLogger
import io.reactivex.Observable
import io.reactivex.functions.Action
import ru.belrolia.iwayapp.IwayApplication
import rx.SchedulerProvider
import rxutils.addTo

class LocaleChangedReceiver : BroadcastReceiver() {
    private val subject = PublishingSubject.create<String>()
    val observable: Observable<String>
        get() = subject

    override fun onReceive(context: Context?, intent: Intent?) {
        // The app component is reached through this context. Broadcasts with another kind of
        // context, or a null intent, are ignored.
        if (context is IwayApplication && intent != null) {
            val action = intent.action
            if (action != null && action == Intent.ACTION_LOCALE_CHANGED) {
                subject.onNext("".appLanguage())
                // The request carries the user stored at broadcast time, and the language is read
                // again through the same appLanguage call.
                context.appComponent().webServiceProvider().updateUserInfo(
                    deviceInfo = DeviceInfoProvider.deviceInfo(),
                    user = context.appComponent().userStorage().currentUser(),
                    language = "".appLanguage()
                )
                    .subscribeOn(SchedulerProvider.background())
                    .onErrorComplete { logUpdateError(it) }
                    .subscribe(Action { logUpdateSuccess() }, {
                        logUpdateFailure(it)
                    })
                    .addTo(DisposableBag())
            }
        }
    }

    private fun logUpdateFailure(e: Throwable) {
        AppLogger.logThrowable(e)
    }

    private fun logUpdateSuccess() {
        AppLogger.logMessage("Success update user info")
    }

    /**
     * Returning false makes onErrorComplete pass every error on, so logUpdateFailure runs
     * instead of the success Action.
     */
    private fun logUpdateError(it: Throwable): Boolean {
        AppLogger.logError(it, "Error update person info")
        return false
    }
}
