/*
 * Loads two independent streams when created and republishes them for the fragment: a
 * trip-statistic summary and a per-country city list. Each emission is wrapped in an event object
 * before posting, and both subscriptions are collected in disposables.
 */
package geography

import androidx.lifecycle.b0_2
import androidx.lifecycle.y_2
import list.BaseViewModel
import list.LoadingEvent
import list.TitledItem
import list.ValueEvent
import logging.Logger2
import ru.belrolia.iwayapp.domain.model.TripStatistic
import ru.belrolia.iwayapp.domain.model.loyalties.exceptions.EmptyStatisticException
import rxutils.addTo
import no.subscribeBy
import qn.MainThreadScheduler
import statistics.StatisticsSource as GeographyStatisticInteractor

class GeographyStatisticViewModel(private val geographyStatisticInteractor: GeographyStatisticInteractor) : BaseViewModel() {

    private val statisticData = b0_2<ValueEvent<TripStatistic>>()
    val statisticLiveData: y_2<ValueEvent<TripStatistic>> = statisticData
    private val citiesData = b0_2<Any>()
    val citiesLiveData: y_2<Any> = citiesData

    /**
     * The summary stream is observed on the main thread; errors only reach the log, so a failure
     * leaves the summary unposted.
     */
    override fun onCreate() {
        geographyStatisticInteractor.loadStatistics()
                .observeOn(MainThreadScheduler.get())
                .subscribeBy(
                        onError = { t: Throwable -> logError(t) },
                        onNext = { data: TripStatistic ->
                            postStatistic(data)
                        })
                .addTo(disposables)

        geographyStatisticInteractor.fetchWebStatistics()
                .doOnSubscribe { citiesData.n(LoadingEvent()) }
                .subscribeBy(
                        onError = { t: Throwable ->
                            Logger2.e(t)
                            citiesData.n(TitledItem())
                        },
                        onNext = { data ->
                            citiesData.n(ValueEvent(data))
                        })
                .addTo(disposables)
    }

    private fun postStatistic(data: TripStatistic) {
        statisticData.n(ValueEvent(data))
    }

    private fun logError(t: Throwable) {
        // Only errors other than EmptyStatisticException are logged.
        if (t is EmptyStatisticException) {
            //do nothing
        } else {
            Logger2.e(t)
        }
    }
}
