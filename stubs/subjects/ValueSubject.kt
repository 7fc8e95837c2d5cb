package subjects

/** RxJava 2's Subject (the rows get a PublishSubject) under the name the code uses. */
typealias ValueSubject<T> = io.reactivex.subjects.Subject<T>
