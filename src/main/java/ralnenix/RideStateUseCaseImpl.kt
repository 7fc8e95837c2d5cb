/*
 * The state depends on the age of the locally stored request and on the installTime setting. After
 * each fetch, successful or not, doOnEvent deletes the current user's saved order.
 */
package ralnenix

import app.api.OrderApi
import app.dao.OrderRequestDao
import app.dao.SaveOrderDao
import app.photo.files.applySchedulers
import app.prefs.AppSettings
import app.usecase.TextSupplier
import io.reactivex.Single
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBooking
import java.util.Date

/**
 * Определяет состояние быстрой поездки по первому заказу, полученному от сервера,
 * и сохраняет его через [SetStateRalneNixUseCase].
 */
class RideStateUseCaseImpl(
    private val bookWebServiceRepository: OrderApi,
    private val savedOrderEntityDao: SaveOrderDao,
    private val orderRequestResponseDao: OrderRequestDao,
    private val preferenceWrapper: AppSettings,
    private val getCurrentUserIdUseCase: TextSupplier,
    private val setStateRalneNixUseCase: SetStateRalneNixUseCase,
) : RideStateUseCase {

    override fun fetchState(id: Long?): Single<RideState> {
        // With no id, a positive firstRunTime is used as the id; otherwise None is returned
        // without a server call.
        val checkId = id
            ?: preferenceWrapper.firstRunTime.takeIf { it > 0 }
            ?: return Single.just(RideState.None())

        return bookWebServiceRepository
            .fetchOrderItems(
                getCurrentUserIdUseCase(),
                checkId,
                errorCodes,
            )
            .map { resolveStateAndStore(it.orders?.firstOrNull()) }
            .doOnEvent { _, _ -> savedOrderEntityDao.deleteSaveOrder(getCurrentUserIdUseCase()) }
            .applySchedulers()
    }

    private fun resolveState(booking: MyBooking?): RideState {
        if (booking == null) return RideState.None()
        // Without a booking id, or without a stored request for it, there is no creation time, so
        // None keeps only the booking.
        val orderId = booking.id ?: return RideState.None(booking)
        val entity = orderRequestResponseDao.getOrderRequest(orderId)
            ?: return RideState.None(booking)
        // installTime is read as minutes: 30 gives 1_800_000 ms, and it only widens the window
        // when it exceeds twentyMin.
        val installDelay = preferenceWrapper.installTime * 60_000
        val createTime = entity.createDate.time
        val currentTime = Date().time
        val dt = currentTime - createTime
        val b1 = dt < fifteenMin
        // With installTime 0: dt 600_000 gives InProgress with timer 300_000; dt 1_020_000 gives
        // NotFound with timer 180_000; dt 1_500_000 gives None(booking, true).
        val b2 = dt < maxOf(installDelay, twentyMin)
        return when {
            // A found driver wins over every age check, because when takes the first true branch.
            booking.driverData != null -> RideState.DriverFound

            b1 -> RideState.InProgress(
                booking = booking,
                timer = createTime + fifteenMin - currentTime, // milliseconds
            )

            b2 -> RideState.NotFound(
                booking = booking,
                timer = if (dt >= twentyMin) 0 else createTime + twentyMin - currentTime,
            )

            else -> RideState.None(booking, true)
        }
    }

    private fun resolveStateAndStore(order: MyBooking?): RideState {
        val state = resolveState(order)
        // The mode is stored from inside map, so it changes only when the fetch succeeds; a null
        // order passes a null id.
        setStateRalneNixUseCase.setState(state, order?.id)
        return state
    }

    companion object {
        private const val twentyMin = 1_200_000L
        private const val fifteenMin = 900_000L
        private val errorCodes = listOf(0, 1, 2, 6, 7)
    }
}
