package rn

/** RxJava 2's CompositeDisposable under the name the code uses. */
typealias a_2 = io.reactivex.disposables.CompositeDisposable
