/*
 * Schedules Rx streams for screens: each helper subscribes the upstream on the io scheduler,
 * observes results on the main thread, or both, as its name says. The RxUtils object serves Java
 * callers, and most of its members are aliases ending in applySingle, applyObservable, applyMaybe
 * or the Flowable and Completable overloads; the top-level extensions below serve Kotlin call
 * sites. Order matters in each chain: subscribeOn sets where the source runs, observeOn where
 * later operators and the subscriber run.
 */
package app.photo.files

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import schedulers.SchedulerProvider

/**
 * The RxUtils.kt helpers under the object and member names their callers use: work is subscribed
 * on io and results arrive on the main thread.
 */
object RxUtils {
    /**
     * applySingle is the base that the Single aliases below route to, so changing it changes all
     * of them.
     */
    @JvmStatic
    fun <T> applySingle(single: Single<T>): Single<T> = single.subscribeOnIoSingle().observeOnMainSingle()

    @JvmStatic
    fun <T : Any> applyObservable(observable: Observable<T>): Observable<T> =
        observable.subscribeOnIoObservable().observeOnMainObservable()

    /**
     * The Safe variants only move subscription to io; with no observeOn, items arrive on whatever
     * thread the source emits on, not the main thread, so subscribers must switch before touching
     * views.
     */
    @JvmStatic
    fun <T : Any> applyObservableSafe(observable: Observable<T>): Observable<T> = observable.subscribeOnIoObservable()

    @JvmStatic
    fun <T : Any> applyMaybe(maybe: Maybe<T>): Maybe<T> = maybe.subscribeOnIoMaybe().observeOnMainMaybe()

    @JvmStatic
    fun <T : Any> applyMaybeSafe(maybe: Maybe<T>): Maybe<T> = maybe.subscribeOnIoMaybe()

    @JvmStatic
    fun <T> applyDefaults(single: Single<T>): Single<T> = applySingle(single)

    fun <T> toCommon(single: Single<T>): Single<T> = applySingle(single)

    @JvmStatic
    fun <T> applySchedulers(single: Single<T>): Single<T> = applySingle(single)

    @JvmStatic
    fun <T> applySchedulers(flowable: Flowable<T>): Flowable<T> = flowable.subscribeOnIoFlowable().observeOnMainFlowable()

    @JvmStatic
    fun <T : Any> applySchedulers(maybe: Maybe<T>): Maybe<T> = applyMaybe(maybe)

    /**
     * Completable takes SchedulerProvider.io() directly, then the Completable observeOnMain
     * extension.
     */
    @JvmStatic
    fun applySchedulers(completable: Completable): Completable =
        completable.subscribeOn(SchedulerProvider.io()).observeOnMain()

    @JvmStatic
    fun <T> applySingleSchedulers(single: Single<T>): Single<T> = applySingle(single)

    @JvmStatic
    fun <T> applyRequestSchedulers(single: Single<T>): Single<T> = applySingle(single)

    @JvmStatic
    fun <T> applyDefaultSchedulers(single: Single<T>): Single<T> = applySingle(single)

    @JvmStatic
    fun <T> applyBackgroundSchedulers(single: Single<T>): Single<T> = applySingle(single)

    @JvmStatic
    fun <T : Any> applyObservableSchedulers(observable: Observable<T>): Observable<T> = applyObservable(observable)

    @JvmStatic
    fun <T> prepareSingle(single: Single<T>): Single<T> = applySingle(single)

    @JvmStatic
    fun <T : Any> prepareObservable(observable: Observable<T>): Observable<T> = applyObservable(observable)

    @JvmStatic
    fun <T> prepareStream(flowable: Flowable<T>): Flowable<T> = applySchedulers(flowable)

    /**
     * The subscribeOnIo and observeOnMain overloads apply one half each, for call sites that set
     * the other thread themselves.
     */
    @JvmStatic
    fun <T> subscribeOnIo(flowable: Flowable<T>): Flowable<T> = flowable.subscribeOnIoFlowable()

    @JvmStatic
    fun <T> subscribeOnIo(single: Single<T>): Single<T> = single.subscribeOnIoSingle()

    @JvmStatic
    fun <T> subscribeOnIoSingle(single: Single<T>): Single<T> = single.subscribeOnIoSingle()

    @JvmStatic
    fun <T> observeOnMain(flowable: Flowable<T>): Flowable<T> = flowable.observeOnMainFlowable()

    @JvmStatic
    fun <T> observeOnMain(single: Single<T>): Single<T> = single.observeOnMainSingle()

    @JvmStatic
    fun <T> observeSingleOnMain(single: Single<T>): Single<T> = single.observeOnMainSingle()

    @JvmStatic
    fun <T> flowableOf(item: T): Flowable<T> = justFlowable(item)

    /**
     * With no arguments this resolves to the top-level 300 ms throttleFirst extension, not
     * RxJava's two-argument operator.
     */
    @JvmStatic
    fun <T : Any> throttleFirst(observable: Observable<T>): Observable<T> = observable.throttleFirst()

    @JvmStatic
    fun <T : Any> throttled(observable: Observable<T>): Observable<T> = observable.throttleFirst()
}

/**
 * Lets the first event through and drops the ones that follow within 300 ms (double taps).
 */
fun <T : Any> Observable<T>.throttleFirst(): Observable<T> = throttleFirst(300, TimeUnit.MILLISECONDS)

/**
 * Same 300 ms window: taps at 0, 120 and 350 ms let through those at 0 and 350, since 120 falls
 * inside the window opened at 0.
 */
fun <T : Any> Observable<T>.throttleClicks(): Observable<T> = throttleFirst()

fun <T> Single<T>.applySchedulers(): Single<T> = subscribeOnIoSingle().observeOnMainSingle()

fun <T : Any> Observable<T>.applySchedulers(): Observable<T> = subscribeOnIoObservable().observeOnMainObservable()

fun <T> Flowable<T>.applySchedulers(): Flowable<T> = subscribeOnIoFlowable().observeOnMainFlowable()

fun <T : Any> Maybe<T>.applySchedulers(): Maybe<T> = subscribeOnIoMaybe().observeOnMainMaybe()

fun Completable.applySchedulers(): Completable = subscribeOn(SchedulerProvider.io()).observeOnMain()

/**
 * observeMain and superviseNetworkIO only switch to main, subscribeIo and prepareNetworkIO only
 * move subscription to io, so a chain needs one of each for the full pairing.
 */
fun <T> Single<T>.observeMain(): Single<T> = observeOnMainSingle()

fun <T> Single<T>.subscribeIo(): Single<T> = subscribeOnIoSingle()

fun <T> Single<T>.prepareNetworkIO(): Single<T> = subscribeOnIoSingle()

fun <T> Single<T>.superviseNetworkIO(): Single<T> = observeOnMainSingle()
