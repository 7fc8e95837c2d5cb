/*
 * Turns a card query into a Boolean result: searchAddress validates it, and on true one of two
 * requests runs with "1" as its second argument, fetchMiles for searchByQuery and fetchOffers for
 * getDetails, while false becomes a ValidateCardException. Any error in that chain goes to a
 * recovery method that, only for an HTTP 422 whose parsed body carries one specific error code,
 * switches to the other request; everything else is re-emitted. getAll reads the miles count from
 * the API and writes it to the DAO under the current session token, so later failures can fall
 * back to that cached value.
 */
package app.selderex

import app.api.AppApi
import app.dao.SelderexMilesDao
import app.prefs.AppSettings
import com.google.gson.Gson
import io.reactivex.Observable
import retrofit2.HttpException
import ru.belrolia.iwayapp.domain.model.base.BaseResponse
import ru.belrolia.iwayapp.domain.model.base.PaginationResponse
import ru.belrolia.iwayapp.domain.model.loyalties.entityes.CountSelderexMilesEntity
import ru.belrolia.iwayapp.domain.model.loyalties.exceptions.ValidateCardException
import ru.belrolia.iwayapp.domain.model.loyalties.responce.CountSelderexMiles
import ru.belrolia.iwayapp.domain.model.loyalties.responce.HistorySelderexMiles

class SelderexMilesInteractor(
        private val webServiceRepository: AppApi,
        private val selderexMilesDao: SelderexMilesDao,
        private val preferenceWrapper: AppSettings
) : SearchRepository {
    companion object {
        const val CARD_NUMBER_LENGTH = 8
    }

    override fun searchByQuery(query: String): Observable<Boolean> {
        // switchMap disposes a request still running if searchAddress emits again.
        // onErrorResumeNext also covers fetchMiles failures: for example a 422 from fetchMiles
        // whose error code is 1551003 ends in fetchOffers, while a ValidateCardException is not an
        // HttpException and passes through unchanged.
        return webServiceRepository.searchAddress(query).switchMap { valid ->
                    checkCardAndFetchMiles(query, valid)
                }.onErrorResumeNext { throwable: Throwable ->
                    recoverFromAddCardError(query, throwable)
                }
    }

    override fun getDetails(id: String): Observable<Boolean> {
        // Same chain as searchByQuery with the requests swapped; here error code 1551000 in a 422
        // body leads to fetchMiles.
        return webServiceRepository.searchAddress(id).switchMap { valid ->
                    checkCardAndAddMiles(id, valid)
                }.onErrorResumeNext { throwable: Throwable ->
                    recoverFromCheckCardError(id, throwable)
                }
    }

    override fun getAll(): Observable<CountSelderexMiles> {
        return webServiceRepository.countSelderexMiles.doOnNext { countSelderexMiles -> selderexMilesDao.saveSelderexMiles(CountSelderexMilesEntity(preferenceWrapper.sessionToken, countSelderexMiles.points)) }
                .onErrorReturn { selderexMilesDao.getSelderexMiles(preferenceWrapper.sessionToken)?.let {
                    CountSelderexMiles(it.points)
                } ?: CountSelderexMiles(0f)}
    }

    override fun getById(id: Int): Observable<PaginationResponse<HistorySelderexMiles>> {
        return webServiceRepository.getHistoryMiles(id, 10)
    }


    private fun checkCardAndFetchMiles(id: String, valid: Boolean): Observable<Boolean> {
        return if (valid) {
            webServiceRepository.fetchMiles(id, "1")
        } else {
            Observable.error<Boolean>(ValidateCardException())
        }
    }

    private fun checkCardAndAddMiles(id: String, valid: Boolean): Observable<Boolean> {
        return if (valid)
            webServiceRepository.fetchOffers(id, "1")
        else
            Observable.error<Boolean>(ValidateCardException())
    }


    // On a 422 response with a known API error code, falls back to the other request
    private fun recoverFromCheckCardError(id: String, throwable: Throwable): Observable<Boolean> {
        if (throwable is HttpException) {
            if (throwable.code() == 422) {
                val errorResponse = Gson().fromJson<BaseResponse<*>>(throwable.response()?.errorBody()?.charStream(), BaseResponse::class.java)
                // When the parsed body has no error object the block is skipped and control falls
                // to the rethrow below; a code match returns from the whole method.
                errorResponse.error?.also {
                    return when (it.code) {
                        1551000L -> webServiceRepository.fetchMiles(id, "1")
                        else -> Observable.error<Boolean>(throwable)
                    }
                }
            }
            return Observable.error<Boolean>(throwable)
        }
        return Observable.error<Boolean>(throwable)
    }

    // On a 422 response with a known API error code, falls back to the other request
    private fun recoverFromAddCardError(id: String, throwable: Throwable): Observable<Boolean> {
        if (throwable is HttpException) {
            if (throwable.code() == 422) {
                val errorResponse = Gson().fromJson<BaseResponse<*>>(throwable.response()?.errorBody()?.charStream(), BaseResponse::class.java)
                errorResponse.error?.also {
                    return when (it.code) {
                        1551003L -> webServiceRepository.fetchOffers(id, "1")
                        else -> Observable.error<Boolean>(throwable)
                    }
                }
            }
            return Observable.error<Boolean>(throwable)
        }
        return Observable.error<Boolean>(throwable)
    }

}
