package po

/** RxJava 2's PublishSubject under the name the code uses (EventSubject.create() is PublishSubject.create()). */
typealias EventSubject<T> = io.reactivex.subjects.PublishSubject<T>
