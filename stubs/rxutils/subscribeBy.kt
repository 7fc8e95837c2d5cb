package rxutils

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import no.subscribeBy as rxSubscribeBy

/** RxKotlin's Flowable.subscribeBy (through stubs/no) under the package the trip history update imports. */
fun <T : Any> Flowable<T>.subscribeBy(
    onError: (Throwable) -> Unit = { throw it },
    onComplete: () -> Unit = {},
    onNext: (T) -> Unit = {}
): Disposable = rxSubscribeBy(onError, onComplete, onNext)
