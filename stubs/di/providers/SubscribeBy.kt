package di.providers

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy as rxSubscribeBy

/** RxKotlin's subscribeBy (io.reactivex.rxkotlin) under the name the code uses. */
fun <T : Any> Single<T>.subscribeBy(
    onError: (Throwable) -> Unit,
    onSuccess: (T) -> Unit
): Disposable = rxSubscribeBy(onError, onSuccess)
