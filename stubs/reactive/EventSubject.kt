package reactive

/** RxJava 2's PublishSubject under the name the code uses (EventSubject.create() = PublishSubject.create()). */
typealias EventSubject<T> = io.reactivex.subjects.PublishSubject<T>
