package interactor

import io.reactivex.Observable
import ru.belrolia.iwayapp.domain.model.book.book.GoogleAddress

/**
 * Address search of the booking form: findAddress starts a search whose results arrive on
 * addresses(); resetSearch drops the current one.
 */
interface FindAddressInteractor {
    fun addresses(): Observable<List<GoogleAddress>>

    fun findAddress(query: String, userId: String, locationId: String?, placeId: String?)

    fun resetSearch()
}
