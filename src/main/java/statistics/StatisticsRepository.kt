/*
 * Loads trip statistics from the local DAO and emits the first stored record, or an
 * EmptyStatisticException when there is none. Web fetching is passed on to AppApi.fetchFavorites.
 */
package statistics

import app.api.AppApi
import ru.belrolia.iwayapp.domain.model.TripStatistic
import app.dao.TripStatisticDao
import io.reactivex.Observable
import io.reactivex.ObservableSource
import ru.belrolia.iwayapp.domain.model.loyalties.exceptions.EmptyStatisticException
import app.photo.files.applySchedulers

class StatisticsRepository(private val statisticDao: TripStatisticDao, private val webServiceRepository: AppApi) : StatisticsSource {

    /**
     * Only the first record is emitted: for a list of three, the other two are dropped, and an
     * empty list becomes an error rather than an empty stream.
     */
    private fun toStatisticsSource(list: List<TripStatistic>): ObservableSource<TripStatistic> {
        return if (list.isNotEmpty()) {
            Observable.just(list.first())
        } else {
            Observable.error(EmptyStatisticException())
        }
    }

    override fun loadStatistics(): Observable<TripStatistic> {
        // Observable.fromCallable evaluates getAll() only on subscription, on the subscribe
        // scheduler.
        return Observable.fromCallable { statisticDao.getAll() }
            .flatMap { toStatisticsSource(it) }
            .applySchedulers()
    }

    override fun fetchWebStatistics() = webServiceRepository.fetchFavorites()
}
