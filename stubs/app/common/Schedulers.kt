package app.common

/** RxAndroid's AndroidSchedulers.mainThread() (get()) under the package the code imports. */
typealias MainThreadScheduler = app.rx.schedulers.MainThreadScheduler

/** RxJava 2's Schedulers.io() (io()) under the package the code imports. */
typealias SchedulerProvider = app.schedulers.SchedulerProvider

/** RxJava 2's CompositeDisposable under the package the code imports. */
typealias DisposableBag = io.reactivex.disposables.CompositeDisposable
