/*
 * Keeps the miles count in the DAO current and exposes it as a stream read from the DAO rather
 * than from the network. getEvents starts at most one initial load, and only when nothing is
 * cached for the session token, plus one repeating poll; both save results or a fallback entry
 * through the DAO, and callers receive values only via observeSelderexMiles. The two Disposable
 * fields act as started flags, so clear must run before getEvents can start them again.
 * sendMessage and getStore share the cardObservable instance.
 */
package app.selderex

import app.api.AppApi
import app.dao.SelderexMilesDao
import app.photo.files.applySchedulers
import app.platform.SettingsStore
import app.prefs.AppSettings
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import logging.Logger2
import reactive.subscribeBy
import po.b_2
import ru.belrolia.iwayapp.domain.model.loyalties.entityes.CountSelderexMilesEntity

class SelderexMilesStore(private val webServiceRepository: AppApi,
                         private val selderexMilesDao: SelderexMilesDao,
                         private val preferenceWrapper: AppSettings) : ChatRepository {
    private val cardObservable: b_2<String> = b_2.h<String>()
    private var pollingSubscription: Disposable? = null
    private var milesSubscription: Disposable? = null
    override fun getStore(): b_2<String>
        {
            return cardObservable
        }

    override fun getEvents(): Observable<Float>
        {
            // milesSubscription stays non-null after the request finishes, so this load runs at
            // most once between clear calls, even if the cache is later emptied.
            if (selderexMilesDao.getSelderexMiles(preferenceWrapper.sessionToken) == null &&
                    milesSubscription == null) {
                milesSubscription = webServiceRepository.countSelderexMiles
                        .doOnNext { countSelderexMiles ->
                            selderexMilesDao.saveSelderexMiles(CountSelderexMilesEntity(preferenceWrapper.sessionToken, countSelderexMiles.points))
                        }
                        .doOnError { throwable ->
                            selderexMilesDao.getSelderexMiles(preferenceWrapper.sessionToken)?.also {
                                selderexMilesDao.saveSelderexMiles(it)
                            } ?: apply {
                                selderexMilesDao.saveSelderexMiles(CountSelderexMilesEntity(preferenceWrapper.sessionToken, 0f))
                            }
                        }.subscribeBy(Logger2::logError) {
                            //do nothing. Miles will be received by another subscription
                        }
            }
            // Polling starts once. The first tick comes after a full interval. switchMap drops a
            // request still in flight when the next tick arrives, and a request error skips that
            // tick only.
            if (pollingSubscription == null) {
                // The interval is read once here; with a setting of 15, requests fire at 15, 30
                // and 45 minutes after subscribing, and a changed setting takes effect only after
                // clear and a new getEvents call.
                pollingSubscription = Observable.interval(getUpdateIntervalMinutes(), TimeUnit.MINUTES)
                        .switchMap { _ ->
                            webServiceRepository.countSelderexMiles
                                    .doOnNext { countSelderexMiles -> selderexMilesDao.saveSelderexMiles(CountSelderexMilesEntity(preferenceWrapper.sessionToken, countSelderexMiles.points)) }
                                    .doOnError { throwable ->
                                        selderexMilesDao.getSelderexMiles(preferenceWrapper.sessionToken)?.also {
                                            selderexMilesDao.saveSelderexMiles(it)
                                        } ?: apply {
                                            selderexMilesDao.saveSelderexMiles(CountSelderexMilesEntity(preferenceWrapper.sessionToken, 0f))
                                        }
                                    }
                                    .onErrorResumeNext(Observable.empty())
                        }
                        .subscribeBy(Logger2::logError) {
                            //do nothing. Miles will be received by another subscription
                        }
            }
            // The session token is captured when getEvents is called, so this stream does not
            // follow a later token change; each emitted entity is reduced to its points.
            return Observable.just(preferenceWrapper.sessionToken)
                    .switchMap { token ->
                        selderexMilesDao.observeSelderexMiles(token)
                    }.map {
                        it.points
                    }.applySchedulers()
        }


    override fun sendMessage(message: String) {
        cardObservable.onNext(message)
    }

    override fun clear() {
        // This disposes and drops the subscriptions, so the next events access starts new
        // subscriptions.
        pollingSubscription?.dispose()
        milesSubscription?.dispose()
        pollingSubscription = null
        milesSubscription = null
    }

    /**
     * Returns the stored long for this key, read after start and stop on the shared SettingsStore
     * instance; getEvents uses it as the minutes between polls.
     */
    private fun getUpdateIntervalMinutes(): Long {
        val settingsStore = SettingsStore.getInstance()
        settingsStore.start()
        settingsStore.stop()
        val minutes = settingsStore.readLong("selderex_bonus_accrued_miles_update_no_more_than_minutes")
        return minutes
    }
}
