package statistics

import io.reactivex.Observable
import ru.belrolia.iwayapp.domain.model.TripStatistic

/**
 * The trip statistic (stored) and the per-country city statistic (from the server).
 */
interface StatisticsSource {
    fun loadStatistics(): Observable<TripStatistic>

    fun fetchWebStatistics(): Observable<List<Any>>
}
