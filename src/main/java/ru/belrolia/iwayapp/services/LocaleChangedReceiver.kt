/*
 * Reacts to a system locale change by pushing the new default language to localeChanges
 * subscribers. It also sends that language, with the stored unique id and the config session key,
 * to the server's user info update. Broadcasts with no intent, or whose context is not the
 * IwayApplication, are ignored. The update is subscribed on the io scheduler, and its outcome is
 * only logged.
 */
package ru.belrolia.iwayapp.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.reactivex.Observable
import lifecycle.DisposableBag
import app.photo.files.defaultLanguage
import logging.Logger2
import app.prefs.AppPreferences
import ru.belrolia.iwayapp.IwayApplication
import rxutils.addTo
import schedulers.SchedulerProvider
import subjects.EventSubject

class LocaleChangedReceiver : BroadcastReceiver() {

    private val localeStateSubject = EventSubject.create<String>()

    /**
     * Exposes the subject as a plain Observable, so values come only from onReceive.
     */
    val localeChanges: Observable<String> = localeStateSubject

    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        // The webService and config are reached through the application component, so any context
        // other than IwayApplication is skipped.
        if (context == null || context !is IwayApplication || intent == null) return
        when (intent.action) {
            Intent.ACTION_LOCALE_CHANGED -> {
                localeStateSubject.onNext(defaultLanguage(String()))

                context.applicationComponent.webService.updateCurrentUserInfo(
                    hardwareId = AppPreferences.orLoadUniqueId,
                    fcmToken = context.applicationComponent.config.sessionKey,
                    lang = defaultLanguage(String())
                )
                    .subscribeOn(SchedulerProvider.io())
                    .retry { e ->
                        Logger2.error(e, "Error update person info")
                        // Every error is logged and passed on to the subscriber without another attempt.
                        false
                    }
                    .subscribe(
                        { Logger2.info("Success update user info") },
                        { Logger2.exception(it) }
                    )
                    .addTo(DisposableBag())
            }
        }
    }
}
