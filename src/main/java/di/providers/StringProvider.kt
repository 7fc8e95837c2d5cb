package di.providers

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Account changes: run() announces the current account's name to the screens that observe invoke(). */
class StringProvider(private val stringSupplier: StringSupplier) : ObservableProvider {
    private val names = PublishSubject.create<String>()

    override fun invoke(): Observable<String> = names

    override fun run() = names.onNext(stringSupplier())
}
