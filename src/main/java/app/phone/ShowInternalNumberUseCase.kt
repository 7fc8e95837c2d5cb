package app.phone

/** PhoneSubject's interface under the name it declares; the same type as ObservePushCodeUseCase. */
typealias ShowInternalNumberUseCase = ObservePushCodeUseCase
