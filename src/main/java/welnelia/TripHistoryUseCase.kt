/*
 * Builds the history header model by zipping the balance statistic with a miles value, which is
 * then paired with the session token. With an empty session token, no chat event is awaited and
 * miles default to 0.
 */
package welnelia

import app.selderex.ChatRepository
import app.api.AppApi
import app.prefs.AppSettings
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.belrolia.iwayapp.domain.model.TripStatistic
import ru.belrolia.iwayapp.domain.model.trip.HistoryTripModel
import pairs.PairFactory

class TripHistoryUseCase(private val webServiceRepository: AppApi,
                         private val selderexCountMilesInteractor: ChatRepository,
                         private val preferenceWrapper: AppSettings) : GetHistoryFirstModelUseCase {

    override fun invoke(): Single<HistoryTripModel> {
        val requestUserBalance: Single<TripStatistic> = webServiceRepository.fetchBalance()

        val getSelderexMilesForUser: Single<Float> = if (preferenceWrapper.sessionToken.isEmpty()) {
            Single.just(0f)
        } else {
            // Only the first event is used. If the stream completes without one, the zip fails
            // with NoSuchElementException.
            selderexCountMilesInteractor.events.firstOrError()
        }

        // The result succeeds only after both sources do, and an error from either fails it.
        return Single.zip(requestUserBalance, getSelderexMilesForUser, BiFunction{ item1, itemN2 -> buildHistoryTrip(item1, itemN2)})
    }

    private fun buildHistoryTrip(tripStatistic: TripStatistic, milesForUser: Float): HistoryTripModel {
        return HistoryTripModel(tripStatistic, PairFactory.of(preferenceWrapper.sessionToken, milesForUser))
    }
}
