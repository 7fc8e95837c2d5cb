/*
 * Sorts the URLs a payment page redirects to into success, failure or neither, and routes the user
 * to match. handleRedirect tests success first, by URL prefix across three hosts and their /en
 * variants. It then tests failure, either by exact match against root and fail pages or by an
 * "error" keyword in the URL before its query. Success replaces the screen with the search screen.
 * On failure the order held by OrderHolder decides the next screen, and SaveOrderStore is cleared
 * only when there is no order. The presenter holds no state between calls apart from its constants
 * and defaultId.
 */
package app.factory

import app.navigation.ScreenNavigator
import di.providers.SaveOrderStore
import list.BaseViewModel
import navigation.Router
import orders.OrderHolder

class PaymentResultPresenter(
    private val mRouter: Router,
    private val orderCacheUseCase: SaveOrderStore,
    private val shortOrderPaymentInteractor: OrderHolder
) : BaseViewModel() {

    /**
     * Success prefixes: report and success pages for each of three hosts, plus quasavia and
     * paymentwall result pages for some hosts; the block below repeats them under /en paths.
     */
    private val reportUrlRu: String = "https://trips-one.example/report/"
    private val reportUrlIo: String = "https://trips-two.example/report/"
    private val reportUrlCom: String = "https://trips-three.example/report/"
    private val successUrlRu: String = "https://trips-one.example/payment/success"
    private val successUrlIo: String = "https://trips-two.example/payment/success"
    private val successUrlCom: String = "https://trips-three.example/payment/success"
    private val quasaViaSuccessUrlRu: String = "https://trips-one.example/quasavia/successresult"
    private val paymentwallSuccessUrlRu: String = "https://trips-one.example/paymentwall/success"
    private val paymentwallSuccessUrlIo: String = "https://trips-two.example/paymentwall/success"

    private val reportUrlEnRu: String = "https://trips-one.example/en/report/"
    private val reportUrlEnIo: String = "https://trips-two.example/en/report/"
    private val reportUrlEnCom: String = "https://trips-three.example/en/report/"
    private val successUrlEnRu: String = "https://trips-one.example/payment/en/success"
    private val successUrlEnIo: String = "https://trips-two.example/payment/en/success"
    private val successUrlEnCom: String = "https://trips-three.example/en/payment/success"
    private val quasaViaSuccessUrlEnRu: String = "https://trips-one.example/en/quasavia/successresult"
    private val paymentwallSuccessUrlEnRu: String = "https://trips-one.example/en/paymentwall/success"
    private val paymentwallSuccessUrlEnIo: String = "https://trips-two.example/en/paymentwall/success"

    /**
     * Failure pages, compared by exact equality rather than by prefix; the bare site roots count
     * as failures too.
     */
    private val rootUrlRu: String = "https://trips-one.example/"
    private val failUrlRu: String = "https://trips-one.example/payment/fail"
    private val rootUrlIo: String = "https://trips-two.example/"
    private val failUrlIo: String = "https://trips-two.example/payment/fail"
    private val rootUrlCom: String = "https://trips-three.example"
    private val failUrlCom: String = "https://trips-three.example/payment/fail"

    private val rootUrlEnRu: String = "https://trips-one.example/en"
    private val failUrlEnRu: String = "https://trips-one.example/en/payment/fail"
    private val rootUrlEnIo: String = "https://trips-two.example/en"
    private val failUrlEnIo: String = "https://trips-two.example/en/payment/fail"
    private val rootUrlEnCom: String = "https://trips-three.example/en"
    private val failUrlEnCom: String = "https://trips-three.example/en/payment/fail"

    private val errorKeyword: String = "error"
    var defaultId: String = "1859"

    /**
     * Finds the cached record by the given id and deletes it by the record's own userId; an id
     * with no record does nothing.
     */
    private fun clearOrderCache(id: String) {
        orderCacheUseCase.find(id)?.let { orderCacheUseCase.delete(it.userId) }
    }

    fun onBack() {
        mRouter.back()
    }

    fun goBack() {
        mRouter.back()
    }

    /**
     * A null URL is ignored, and a URL matching no success, failure or error rule also triggers no
     * navigation, so pages along the way load undisturbed.
     */
    fun handleRedirect(url: String?, userId: String) {
        if (url == null) return

        val successResult = url.startsWith(reportUrlRu)
                || url.startsWith(reportUrlIo)
                || url.startsWith(reportUrlCom)
                || url.startsWith(successUrlRu)
                || url.startsWith(successUrlIo)
                || url.startsWith(successUrlCom)
                || url.startsWith(quasaViaSuccessUrlRu)
                || url.startsWith(paymentwallSuccessUrlRu)
                || url.startsWith(paymentwallSuccessUrlIo)
                || url.startsWith(reportUrlEnRu)
                || url.startsWith(reportUrlEnIo)
                || url.startsWith(reportUrlEnCom)
                || url.startsWith(successUrlEnRu)
                || url.startsWith(successUrlEnIo)
                || url.startsWith(successUrlEnCom)
                || url.startsWith(quasaViaSuccessUrlEnRu)
                || url.startsWith(paymentwallSuccessUrlEnRu)
                || url.startsWith(paymentwallSuccessUrlEnIo)

        // Success is checked first, so a success URL whose path also contains "error" still leads
        // to the search screen.
        if (successResult) {
            mRouter.replaceScreen(ScreenNavigator.searchScreen(userId))
            return
        }

        val failureResult = url == rootUrlRu
                || url == failUrlRu
                || url == rootUrlIo
                || url == failUrlIo
                || url == rootUrlCom
                || url == failUrlCom
                || url == rootUrlEnRu
                || url == failUrlEnRu
                || url == rootUrlEnIo
                || url == failUrlEnIo
                || url == rootUrlEnCom
                || url == failUrlEnCom

        // This is case-insensitive, so "Error" and "ERROR" both count. Any URL whose address
        // before the query contains the word matches; a query naming an error page does not.
        val error = url.substringBefore('?').lowercase().contains(errorKeyword)

        if (failureResult || error) {
            // With an order held, the order screen opens for it and the cache is left alone;
            // without one, the cached order for userId is cleared and the chat screen replaces
            // this one.
            val order = shortOrderPaymentInteractor.order

            if (order != null) {
                mRouter.navigateTo(ScreenNavigator.orderScreen(userId, order))
            } else {
                clearOrderCache(userId)
                mRouter.replaceScreen(ScreenNavigator.chatScreen(userId))
            }
        }
    }

}
