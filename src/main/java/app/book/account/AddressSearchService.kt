/*
 * Runs an address search in two stages and publishes each resulting list through one shared stream
 * that both accessors return. A search first calls confirmPhone; if that list is empty, it falls
 * back to fetchOrderDetails and stops there. Otherwise it publishes the first list and schedules a
 * delayed fetchOrderDetails, whose results are merged onto it by place id and published again.
 * Starting a search or calling resetSearch disposes any pending stage, so only the latest query
 * can publish. Errors from either stage are logged and passed to findInteractor.handleError.
 */
package app.book.account

import app.api.OrderApi
import interactor.FindAddressInteractor
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import logging.AppLogger
import po.b_2
import app.prefs.AppPreferences
import ru.belrolia.iwayapp.domain.model.book.book.GoogleAddress
import app.booking3.applyFlowableSchedulers
import app.booking3.applySingleSchedulers
import schedulers.SchedulerProvider
import java.util.concurrent.TimeUnit

class AddressSearchService(private val mBookWebServiceRepository: OrderApi,
                           private val findInteractor: BookingContract) : PaymentFlowView, FindAddressInteractor {

    /**
     * Pending delayed second stage; scheduleDeferredFind replaces it, and it is disposed whenever
     * a new search starts or the search is reset.
     */
    private var deferredFindAddressesInGoogleDisposable: Disposable? = null
    private var searchAddressDisposable: Disposable? = null
    /**
     * Receives every published list via onNext, first the first-stage list and later the merged
     * one; getPaymentSettings and addresses hand out this same instance.
     */
    private val addressSubject = b_2.h<List<GoogleAddress>>()

    override fun getPaymentSettings(): b_2<List<GoogleAddress>> = addressSubject

    override fun addresses(): b_2<List<GoogleAddress>> = addressSubject

    override fun findAddress(query: String, userId: String, locationId: String?, placeId: String?) =
            showPaymentResult(query, userId, locationId, placeId)

    override fun resetSearch() = showPaymentScreen()

    override fun showPaymentScreen() {
        // Disposing both stops an in-flight first stage as well as a waiting merge; nothing here
        // completes the shared stream, so later searches still publish to it.
        deferredFindAddressesInGoogleDisposable?.dispose()
        searchAddressDisposable?.dispose()
    }

    override fun showPaymentResult(input: String, userId: String, paymentId: String?, taxiPaymentType: String?) {
        // Cancelling before starting keeps results of an earlier query from reaching the stream
        // after this one begins.
        searchAddressDisposable?.dispose()
        deferredFindAddressesInGoogleDisposable?.dispose()
        // Set when the first search returned nothing and the second source was queried directly
        val emptyGoogle = booleanArrayOf(false)
        val flowable = mBookWebServiceRepository.confirmPhone(AppPreferences.accessors.getBookTokenForUser(userId), input, userId)
                .toFlowable()
                .switchMap { data ->
                    if (data.isEmpty()) {
                        emptyGoogle[0] = true
                        return@switchMap mBookWebServiceRepository
                                .fetchOrderDetails(AppPreferences.accessors.getBookTokenForUser(userId), input, userId, paymentId, if (taxiPaymentType.isNullOrEmpty()) null else taxiPaymentType)
                                .toFlowable()
                    }
                    Flowable.just(data)
                }
        searchAddressDisposable = flowable
                .applyFlowableSchedulers()
                .subscribeBy(onError = { error ->
                    AppLogger.d(error)
                    findInteractor.handleError(error)
                }, onNext = {
                    addressSubject.onNext(it)
                    if (!emptyGoogle[0]) {
                        // An empty taxiPaymentType is turned into null here, as in the fallback
                        // call, because fetchAddresses passes the value on unchanged.
                        scheduleDeferredFind(input, userId, it, paymentId, if (taxiPaymentType.isNullOrEmpty()) null else taxiPaymentType)
                    }
                })
    }

    private fun scheduleDeferredFind(orderId: String, token: String, hubAddress: List<GoogleAddress>, paymentId: String?, taxiPaymentType: String?) {
        // The fetch runs on the background scheduler once subscribed, and its success is held back
        // orderTimerWaitingSeconds before the merged list, first-stage entries first, is
        // published.
        deferredFindAddressesInGoogleDisposable = fetchAddresses(orderId, token, paymentId, taxiPaymentType)
                .delay(AppPreferences.accessors.orderTimerWaitingSeconds, TimeUnit.SECONDS)
                .applySingleSchedulers()
                .subscribeBy(onError = { error ->
                    AppLogger.d(error)
                    findInteractor.handleError(error)
                }, onSuccess = { googleAddresses -> addressSubject.onNext(mergeAddresses(hubAddress, googleAddresses)) })
    }

    fun fetchAddresses(input: String, userId: String, paymentId: String?, taxiPaymentType: String?): Single<List<GoogleAddress>> =
            mBookWebServiceRepository.fetchOrderDetails(AppPreferences.accessors.getBookTokenForUser(userId), input, userId, paymentId, taxiPaymentType)
                    .subscribeOn(SchedulerProvider.background())

    // Appends the addresses whose place id is not already in the hub result.
    fun mergeAddresses(hubResult: List<GoogleAddress>, googleResult: List<GoogleAddress>): List<GoogleAddress> {
        // Returns googleResult itself, not a copy.
        if (hubResult.isEmpty()) {
            return googleResult
        }

        val response = ArrayList(hubResult)
        val orderIds = HashSet<String>()
        for (address in hubResult) {
            orderIds.add(address.placeId)
        }

        val googleIds = HashSet<String>()
        for (address in googleResult) {
            googleIds.add(address.placeId)
        }
        // Leaves only place ids the hub result lacks; for example, hub [A(p1)] and google [B(p2),
        // C(p1), D(p2)] leave {p2}.
        googleIds.removeAll(orderIds)

        // Each remaining id appends every google entry carrying it, so the example yields [A, B,
        // D]; entries sharing an id are all kept, and the groups follow HashSet iteration order,
        // not googleResult order.
        for (placeId in googleIds) {
            for (address in googleResult) {
                if (placeId == address.placeId) {
                    response.add(address)
                }
            }
        }

        return response
    }

}
