/*
 * Repeats a stored order request. It loads the saved request by id and checks that the first
 * trip's time is still bookable. It then sends the stored request again and confirms the order
 * with payment. On success it turns the mode ON for the new order id and deletes the stored
 * request. Each failure becomes a RepeatResult: checks throw RalneNixException inside the Rx
 * chain, and mapErrorToResult unwraps it at the end.
 */
package ralnenix

import app.api.OrderApi
import app.dao.OrderRequestDao
import app.photo.files.applySchedulers
import app.prefs.AppPreferences
import app.usecase.TextSupplier
import book.validation.BookingTimeResult
import book.validation.SearchService
import book.validation.isBookable
import io.reactivex.Single
import logging.AppLogger
import ru.belrolia.iwayapp.domain.model.book.book.book.OrderResponse

class RepeatRalneNixUseCaseImpl(
    private val bookWebServiceRepository: OrderApi,
    private val getCurrentUserIdUseCase: TextSupplier,
    private val orderRequestResponseDao: OrderRequestDao,
    private val dateCheckUseCase: SearchService,
    private val modeRalneNixUseCase: ModeRalneNixUseCase,
) : RepeatRalneNixUseCase {
    override fun repeatRalneNix(repeatId: Long, uuid: String): Single<RepeatResult> {
        // A missing row returns Error() with no cause at once, before any server call, and so does
        // an empty trip list.
        val orderInput = orderRequestResponseDao.getOrderRequest(repeatId) ?: run {
            AppLogger.log("RepeatRalneNixCase() - db data is null")
            return Single.just(RepeatResult.Error())
        }
        // Only this first trip feeds the time check, but the whole stored orderRequest is what
        // gets sent again.
        val request = orderInput.orderRequest.trips.firstOrNull() ?: run {
            AppLogger.log("RepeatRalneNixCase() - request is null")
            return Single.just(RepeatResult.Error())
        }
        val time = dateCheckUseCase.searchByParams(
            request.startLocation.time,
            request.finishLocation.time.orEmpty(),
            request.priceId,
            getCurrentUserIdUseCase(),
            true,
        ) as Single<BookingTimeResult>
        // This Single is subscribed only inside chainOrderAfterTime, which runs after
        // validateTimeResult has accepted the time.
        val orderRequest = bookWebServiceRepository.createOrderRequest(
            uuid,
            AppPreferences.accessors.getBookTokenForUser(getCurrentUserIdUseCase()),
            orderInput.orderRequest,
            true,
        )
        // A RalneNixException thrown inside a flatMap lambda ends the chain as an error, which
        // onErrorResumeNext turns back into a result, so errors raised before it never reach the
        // caller.
        return time
            .flatMap { validateTimeResult(it) }
            .flatMap { chainOrderAfterTime(orderRequest, it) }
            .flatMap { createOrder(it) }
            .map { enableRalneNixMode(it) }
            .doOnSuccess { orderRequestResponseDao.deleteOrderRequest(repeatId) }
            .onErrorResumeNext { mapErrorToResult(it) }
            .applySchedulers()
    }

    private fun createOrder(result: OrderResponse): Single<Long> {
        return bookWebServiceRepository
            .confirmOrderWithPayment(
                AppPreferences.accessors.getBookTokenForUser(getCurrentUserIdUseCase()),
                result,
                getCurrentUserIdUseCase(),
                true,
            )
            .flatMap { extractOrderId(it) }
    }

    private fun extractOrderId(response: OrderResponse): Single<Long> {
        val id = response.result?.firstOrNull()?.orderId
        // An error flag counts as an order error, and so does a missing first result or orderId.
        if (response.isError() || id == null) {
            throw RalneNixException(RepeatResult.OrderError(response.error))
        }
        return Single.just(id.toLong())
    }

    /**
     * The mode is switched ON with the confirmed order id before Success is emitted.
     */
    private fun enableRalneNixMode(it: Long): RepeatResult {
        modeRalneNixUseCase.setMode(RalneNixMode.ON, it)
        return RepeatResult.Success(it)
    }

    private fun chainOrderAfterTime(
        orderRequest: Single<OrderResponse>,
        result: BookingTimeResult,
    ): Single<OrderResponse> {
        return orderRequest.flatMap { validateOrderResponse(it) }
    }

    private fun validateTimeResult(timeResult: BookingTimeResult): Single<BookingTimeResult> {
        if (!timeResult.isBookable()) {
            throw RalneNixException(RepeatResult.TimeError)
        }
        return Single.just(timeResult)
    }

    private fun validateOrderResponse(it: OrderResponse): Single<OrderResponse> {
        if (it.isError()) {
            throw RalneNixException(RepeatResult.OrderError(it.error))
        }
        return Single.just(it)
    }

    /**
     * For example, an unbookable time yields TimeError, an error response yields OrderError with
     * its error, and a repository failure yields Error carrying that throwable.
     */
    private fun mapErrorToResult(it: Throwable): Single<RepeatResult> {
        return if (it is RalneNixException) {
            Single.just(it.model)
        } else {
            Single.just(RepeatResult.Error(it))
        }
    }
}
