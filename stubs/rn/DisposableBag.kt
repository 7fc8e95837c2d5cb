package rn

/** RxJava 2 CompositeDisposable under the name the code uses. */
typealias DisposableBag = io.reactivex.disposables.CompositeDisposable
