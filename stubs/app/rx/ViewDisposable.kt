package app.rx

/** RxAndroid's MainThreadDisposable under the name the code uses. */
typealias ViewDisposable = io.reactivex.android.MainThreadDisposable
