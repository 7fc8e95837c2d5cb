/*
 * Declares trip-statistic storage; replace clears all stored rows, then inserts the given one.
 */
package app.dao

import ru.belrolia.iwayapp.domain.model.TripStatistic

interface TripStatisticDao {
    fun getAll(): List<TripStatistic>

    fun insert(tripStatistic: TripStatistic)

    fun replace(result: TripStatistic) {
        deleteAll()
        insert(result)
    }

    fun deleteAll()
}
