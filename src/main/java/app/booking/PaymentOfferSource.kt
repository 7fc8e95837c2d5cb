/*
 * Publishes the offer URL for the selected payment system through a subject, and publishes it
 * again whenever the locale receiver reports a change, so the language variant follows the current
 * locale. setBasicPaymentSystem resolves the URL first, then replaces its single locale
 * subscription and emits the URL. offerUrlFor holds the mapping from system name to URL.
 */
package app.booking

import app.photo.files.isRussianLocale
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import reactive.EventSubject

class PaymentOfferSource(
    private val localeChangedReceiver: ru.belrolia.iwayapp.services.LocaleChangedReceiver,
) : RideRepository {

    override fun getObservable(): Observable<String> = offerSubject

    private val offerSubject: EventSubject<String> = EventSubject.create<String>()

    private var localeSubscription: Disposable? = null

    override fun setBasicPaymentSystem(basePaymentSystem: String) {
        // An unknown payment system throws here, in the caller.
        val offer = offerUrlFor(basePaymentSystem)
        // Dropping the previous subscription keeps only the latest payment system listening;
        // without it, each call would add another emitter still producing URLs for an older
        // system.
        localeSubscription?.dispose()
        localeSubscription = localeChangedReceiver.localeChanges
            .subscribe {
                // The URL is recomputed on every change rather than reusing offer, because the
                // locale check inside offerUrlFor reads the state at the time it runs.
                offerSubject.onNext(offerUrlFor(basePaymentSystem))
            }
        // Initial emission after subscribing.
        offerSubject.onNext(offer)
    }

    private fun offerUrlFor(
        basePaymentSystem: String,
    ): String {
        // Stripe and Paymentwall map to the same pair of URLs; each branch returns the ru variant
        // when isRussianLocale is true and the en variant otherwise.
        return when (basePaymentSystem) {
            "Stripe" -> {
                if ("".isRussianLocale()) {
                    "https://payments.example/offer/offerpwru"
                } else {
                    "https://payments.example/offer/offerpwen"
                }
            }
            "Paymentwall" -> {
                if ("".isRussianLocale()) {
                    "https://payments.example/offer/offerpwru"
                } else {
                    "https://payments.example/offer/offerpwen"
                }
            }
            "Quasavia" -> {
                if ("".isRussianLocale()) {
                    "https://company.example/offer/offercpru"
                } else {
                    "https://company.example/offer/offercpen"
                }
            }
            else -> {
                throw IllegalArgumentException("unknown payment system $basePaymentSystem")
            }
        }
    }
}
