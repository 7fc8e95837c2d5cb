/*
 * Periodically refreshes the stored history trips. On each tick it loads a page of history trips,
 * runs it through the assessment transform, replaces the stored trips and logs the update. invoke
 * starts a fresh schedule held in a DisposableBag, and dispose stops it.
 */
package welnelia

import app.driver.TripRepository
import app.prefs.AppSettings
import io.reactivex.Flowable
import logging.Logger2
import logging.Logger2.LoggerContract
import rxutils.DisposableUtils
import rxutils.subscribeBy
import org.reactivestreams.Publisher
import disposal.DisposableBag
import ru.belrolia.iwayapp.domain.model.trip.Trip
import java.util.concurrent.TimeUnit

class HistoryUpdateScheduler(private val tripRepository: TripRepository,
                             private val preferenceWrapper: AppSettings,
                             private val updateAssessmentForTripsUseCase: UpdateAssessmentForTripsUseCase) : HistoryUpdateTask {

    private var compositeDisposable: DisposableBag? = null

    override operator fun invoke() {
        // Calling invoke again tears down the previous schedule first, so only one interval runs
        // at a time.
        dispose()
        compositeDisposable = DisposableBag()
        val scheduleDisposable = compositeDisposable!!

        // Serves as both the initial delay and the period, in seconds. A value of 30 gives the
        // first load 30 seconds after invoke, then one every 30 seconds.
        val initTimeout = preferenceWrapper.batchSize.toLong()

        // switchMap cancels a load still in flight when the next tick arrives. Per-tick errors are
        // logged and swallowed, so a failed load does not end the interval.
        val successfulDownload = Flowable.interval(initTimeout, TimeUnit.SECONDS)
                .switchMap { tick ->
                    Flowable.fromPublisher(loadTripsPublisher(tick))
                            .map { updateTrips(it) }
                            .doOnError { Logger2.logger.e(it) }
                            .onErrorResumeNext(Flowable.empty<Boolean>())
                }
                .subscribeBy(ThrowableLoggerFunction(Logger2.logger))
                { logUpdate(it) }

        DisposableUtils.addTo(successfulDownload, scheduleDisposable)
    }

    private fun loadTripsPublisher(it: Long): Publisher<List<Trip>> {
        return updateAssessmentForTripsUseCase.transform(tripRepository.findHistoryTrips(0, 10).map { it.items })
                .toFlowable()
    }

    private fun updateTrips(trips: List<Trip>): Boolean {
        return tripRepository.replaceTrips(trips)
    }

    private fun logUpdate(b: Boolean) {
        Logger2.debug("Update history trips")
    }


    override fun dispose() {
        compositeDisposable?.dispose()
    }

    /**
     * Outer error handler, reached only by errors that escape the per-tick recovery.
     */
    private class ThrowableLoggerFunction(private val logger: LoggerContract) : (Throwable) -> Unit {
        override operator fun invoke(e: Throwable) {
            logger.e(e)
        }
    }
}
