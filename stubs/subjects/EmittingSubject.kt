package subjects

/** RxJava 2's PublishSubject under the name the code uses. */
typealias EmittingSubject<T> = PublishingSubject<T>
