/*
 * Drives a loyalty miles screen by publishing events on four LiveData streams: state, dialog,
 * miles and items. A stored card number is read from the preferences, and then refresh loads the
 * miles count; when the count is positive, paging of the history list starts from page 1. Two
 * fields hold the card number: cardNumber is the editable value, and savedCardNumber is the
 * confirmed one. Creating or updating a card confirms the edit, reloads, stores the number and
 * sends it through the chat repository. The page, isLoading and isLastPage fields keep paging
 * requests in order.
 */
package selderex.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.disposables.Disposable

import java.net.ConnectException
import java.net.UnknownHostException


import list.BaseViewModel
import list.ErrorEvent
import list.LoadingEvent
import list.ValueEvent

import no.a
import no.l

import retrofit2.HttpException

import ru.belrolia.iwayapp.domain.model.base.PaginationResponse
import ru.belrolia.iwayapp.domain.model.loyalties.exceptions.ValidateCardException
import ru.belrolia.iwayapp.domain.model.loyalties.responce.CountSelderexMiles
import ru.belrolia.iwayapp.domain.model.loyalties.responce.HistorySelderexMiles

import app.selderex.ChatRepository
import app.selderex.SearchRepository

import app.messaging.NetworkService

import app.resources.StringIds2 as StringIds

import app.prefs.AppSettings

import timber.log.Timber
import ya.m_2

class SelderexMilesViewModel(
    private val mRouter: m_2,
    private val mPreferenceWrapper: AppSettings,
    private val selderexInteractor: SearchRepository,
    private val selderexCountMilesInteractor: ChatRepository,
    private val mNetworkService: NetworkService
) : BaseViewModel() {

    /**
     * Set when a page returns fewer than 10 items; reset only by onMilesLoaded, so onStart
     * resetting page alone does not reopen paging.
     */
    private var isLastPage = false
    /**
     * Held true from subscription until termination, so a second loadNextPage call made during a
     * request is ignored.
     */
    private var isLoading = false

    private val mutableState = MutableLiveData<Any>()
    val state: LiveData<Any> = mutableState

    private val mutableDialog = MutableLiveData<Any>()
    val dialog: LiveData<Any> = mutableDialog

    private val mutableMiles = MutableLiveData<Any>()
    val miles: LiveData<Any> = mutableMiles

    private val mutableItems = MutableLiveData<Any>()
    val items: LiveData<Any> = mutableItems

    private var cardNumber = ""
    private var savedCardNumber = ""
    /**
     * The 1-based page index of the next history request; it is incremented after each successful
     * page.
     */
    private var page = 1

    private var enabled = true

    /**
     * The card number is taken from sessionToken; an empty token posts EmptyCardNumber instead of
     * loading anything.
     */
    override fun onCreate() {
        val session = mPreferenceWrapper.sessionToken
        if (session.isEmpty()) {
            mutableState.postValue(ValueEvent(EmptyCardNumber))
        } else {
            savedCardNumber = session
            refresh()
        }
        enabled = true
    }

    override fun onStart() {
        page = 1
    }

    /**loading first page (need for updating miles)*/
    private fun loadMiles() {
        // doOnNext runs onMilesLoaded before the onNext handler posts the count, so the first page
        // request starts before the miles value reaches the UI.
        selderexInteractor.getAll()
            .doOnSubscribe {
                showMilesLoading(it)
            }
            .doOnNext {
                onMilesLoaded(it)
            }
            .l(
                onError = {
                    mutableMiles.postValue(ErrorEvent())
                    onPageError(it)
                },
                onNext = { onMilesResult(it) }
            ).a(disposables)
    }

    private fun onMilesResult(miles: CountSelderexMiles) {
        // A zero count is shown only while online; for example, 0 points while offline posts an
        // error and NoConnection instead of 0.
        if (miles.points > 0 || mNetworkService.isNetworkAvailable()) {
            mutableMiles.postValue(ValueEvent(miles.points))
        } else {
            mutableMiles.postValue(ErrorEvent())
            mutableState.postValue(ValueEvent(NoConnection))
        }
    }

    private fun showMilesLoading(it: Disposable) {
        mutableMiles.postValue(LoadingEvent())
    }

    /**
     * Resets paging so that each miles reload restarts the history at page 1; with 0 points, no
     * page is requested.
     */
    private fun onMilesLoaded(miles: CountSelderexMiles) {
        isLastPage = false
        page = 1
        if(miles.points > 0) {
            loadNextPage()
        }
    }

    fun loadNextPage() {
        when {
            // Checked first, so going offline posts NoConnection even when a page load is already
            // running or the last page was reached.
            !mNetworkService.isNetworkAvailable() -> {
                mutableState.postValue(ValueEvent(NoConnection))
            }
            !isLastPage && !isLoading -> {
                selderexInteractor.getById(page)
                    .doOnSubscribe {
                        showPagesLoading(it)
                    }
                    .doOnTerminate {
                        onPageLoadFinished()
                    }
                    .l(onError = {
                        onPageError(it)
                    }, onNext = {
                        onPageLoaded(it)
                    })
                    .a(disposables)
            }
        }
    }

    private fun showPagesLoading(it: Disposable?) {
        mutableItems.postValue(LoadingEvent())
        isLoading = true
    }

    /**
     * Runs through doOnTerminate on both completion and error, so a failed page does not leave
     * isLoading stuck at true.
     */
    private fun onPageLoadFinished() {
        isLoading = false
    }

    private fun onPageError(it: Throwable) {
        // The list always receives an error event; errors other than network or HTTP ones are only
        // passed to Timber.d.
        mutableItems.postValue(ErrorEvent())
        when (it) {
            is ConnectException,
            is UnknownHostException -> mutableState.postValue(ValueEvent(NoConnection))
            is HttpException -> mutableState.postValue(ValueEvent(ServerError))
            else -> Timber.d(it)
        }
    }

    private fun onPageLoaded(dto: PaginationResponse<HistorySelderexMiles>) {
        // A full page of 10 items allows another request, while 7 items mark the end. A page of
        // exactly 10 items followed by an empty page still costs one extra call.
        isLastPage = dto.items.size < 10
        page++
        mutableItems.postValue(ValueEvent(dto.items))
    }

    fun updateCard() {
        selderexInteractor.getDetails(cardNumber)
            .doOnSubscribe {
                showUpdateLoading(it)
            }
            .l(onError = {
                observeErrorCreateOrUpdateCard(it)
            }, onNext = {
                observeNextCreateOrUpdateCard(it)
            })
            .a(disposables)
    }

    fun createCard() {
        // Does nothing when the edited number equals the confirmed one. updateCard has no such
        // check.
        if (savedCardNumber != cardNumber) {
            selderexInteractor.searchByQuery(cardNumber)
                .doOnSubscribe {
                    showCreateLoading(it)
                }
                .l(onError = {
                    observeErrorCreateOrUpdateCard(it)
                }, onNext = {
                    observeNextCreateOrUpdateCard(it)
                })
                .a(disposables)
        }
    }

    /**
     * Every failure posts an error state. IllegalStateException and HttpException get no dialog,
     * and every other failure that is not ValidateCardException shows the connection-lost dialog.
     */
    private fun observeErrorCreateOrUpdateCard(it: Throwable) {
        mutableState.postValue(ErrorEvent())
        when (it) {
            is ValidateCardException -> mutableDialog.postValue(ValueEvent(Pair(StringIds.invalid_card_number, StringIds.invalid_card_number_message)))
            is IllegalStateException,
            is HttpException -> { } // no dialog for these errors
            is ConnectException,
            is UnknownHostException -> mutableDialog.postValue(ValueEvent(Pair(StringIds.book_change_connection_error_title, StringIds.text_connection_lost)))
            else -> mutableDialog.postValue(ValueEvent(Pair(StringIds.book_change_connection_error_title, StringIds.text_connection_lost)))
        }
    }

    private fun observeNextCreateOrUpdateCard(it: Boolean) {
        // Must come before refresh, which copies savedCardNumber back into cardNumber, so the new
        // number survives the reload.
        savedCardNumber = cardNumber
        refresh()
        mPreferenceWrapper.setSessionKey(savedCardNumber)
        selderexCountMilesInteractor.sendMessage(savedCardNumber)
    }

    private fun showUpdateLoading(it: Disposable) {
        mutableState.postValue(LoadingEvent())
    }

    private fun showCreateLoading(it: Disposable) {
        mutableState.postValue(LoadingEvent())
    }

    /**
     * Any unconfirmed edit in cardNumber is discarded before the miles reload.
     */
    fun refresh() {
        cardNumber = savedCardNumber
        mutableState.postValue(ValueEvent(Refreshing))
        loadMiles()
    }

    /**
     * Reverts the edit like refresh does, but without reloading any data.
     */
    fun clearCardNumber() {
        cardNumber = savedCardNumber
        mutableState.postValue(ValueEvent(ClearedCardNumber))
    }

    /**
     * Repeats the onCreate lookup but leaves the enabled flag unchanged.
     */
    fun loadSavedCard() {
        val session = mPreferenceWrapper.sessionToken
        if (session.isEmpty()) {
            mutableState.postValue(ValueEvent(EmptyCardNumber))
        } else {
            savedCardNumber = session
            refresh()
        }
    }

    /**
     * Disposes every request added to the shared disposables, including paging and card requests.
     */
    fun disposeSubscriptions() {
        disposables.dispose()
    }

    fun isEnabled() : Boolean {
        return enabled
    }

    fun setCardNumber(number: String){
        cardNumber = number
    }

    /**
     * The enabled flag is only stored here and returned by isEnabled; onCreate sets it back to
     * true.
     */
    fun setEnabled(boolean: Boolean){
        enabled = boolean
    }

    fun getCardNumber() : String {
        return cardNumber
    }

    fun getSavedCardNumber() : String{
        return savedCardNumber
    }
}
