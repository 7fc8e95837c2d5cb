/*
 * Exposes the current user's main-ride start and finish addresses as a stream of string pairs.
 * Each call to invoke restarts a dao observation of the saved order, pushes an empty pair, and
 * subscribes to account-name changes. Each account change reads the cache, emits its pair and
 * restarts the dao observation again. Both paths push into the one subject handed back to callers,
 * so subscribers see pairs from either source.
 */
package app.trip2

import app.dao.SaveOrderDao
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import no.addTo
import no.subscribeObservable
import po.EventSubject
import rn.DisposableBag
import ru.belrolia.iwayapp.domain.model.book.book.save.SaveOrderEntity
import app.usecase.TextSupplier
import pairs.PairFactory
import di.providers.ObservableProvider
import di.providers.SaveOrderStore
import java.util.concurrent.TimeUnit

class SavedOrderAddresses(
        private val orderCache: SaveOrderStore,
        private val saveOrderDao: SaveOrderDao,
        private val accountNameChanges: ObservableProvider,
        private val currentUserId: TextSupplier
) : AddressesSource {

    private val disposables = DisposableBag()
    private var savedOrderDisposable: Disposable? = null
    private var accountChangeDisposable: Disposable? = null
    private val addressSubject = EventSubject.create<Pair<String, String>>()

    override fun invoke(): Observable<Pair<String, String>> {

        // Disposes any earlier dao observation first, so repeated calls keep only one active.
        refreshObservation()

        // An empty pair goes out at once, before any address is known; missing points likewise
        // become empty strings.
        addressSubject.onNext(PairFactory.of("", ""))

        // Any earlier account-change subscription is dropped before a new one is added to disposables.
        accountChangeDisposable?.dispose()
        val accountSubscription = accountNameChanges.invoke()
                .map { buildAddressPair(it) }
                .subscribe({ onAddressesEmitted(it) }, { printError(it) })
        accountSubscription.addTo(disposables)
        accountChangeDisposable = accountSubscription
        return addressSubject
    }

    private fun buildAddressPair(it: String): Pair<String, String> {
        // The account name passed in is not used; the pair comes from the cache keyed by whatever
        // currentUserId returns at emission time.
        val savedOrder = orderCache.find(currentUserId())
        val pair = if (savedOrder != null) {
            PairFactory.of((savedOrder.findAddressModel.mainRide.startPoint?.mainAddress ?: ""), (savedOrder.findAddressModel.mainRide.finishPoint?.mainAddress
                    ?: ""))
        } else {
            PairFactory.of("", "")
        }
        return pair
    }

    private fun onAddressesEmitted(pair: Pair<String, String>) {
        addressSubject.onNext(pair)
        // Re-subscribing after an account change makes the dao observation follow the user id
        // current at that moment.
        refreshObservation()
    }

    private fun refreshObservation() {
        savedOrderDisposable?.dispose()
        savedOrderDisposable = saveOrderDao.observeSaveOrder(currentUserId())
                .map { buildRecentAddressPair(it) }
                .subscribeObservable(onError = { logError(it) }, onNext = { emitPair(it) })
    }

    private fun printError(e: Throwable) {
        e.printStackTrace()
    }

    private fun logError(it: Throwable) {
        it.printStackTrace()
    }

    private fun emitPair(pair: Pair<String, String>) {
        addressSubject.onNext(pair)
    }

    // Orders saved more than a day ago are handed to the dao and yield empty addresses
    private fun buildRecentAddressPair(it: SaveOrderEntity): Pair<String, String> {
        val expired = TimeUnit.HOURS.toMillis(24L)
        // The comparison is strict: an order 25 hours old gives 25h > 24h, so it is passed to
        // updateSaveOrder and yields an empty pair, while one exactly 24 hours old still yields
        // its addresses.
        return if (System.currentTimeMillis() - it.timestamp > expired) {
            saveOrderDao.updateSaveOrder(it)
            PairFactory.of("", "")
        } else PairFactory.of((it.findAddressModel.mainRide.startPoint?.mainAddress ?: ""), (it.findAddressModel.mainRide.finishPoint?.mainAddress
                ?: ""))
    }
}
