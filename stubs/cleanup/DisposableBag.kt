package cleanup

/** RxJava 2's CompositeDisposable under the name the code uses. */
typealias DisposableBag = io.reactivex.disposables.CompositeDisposable
