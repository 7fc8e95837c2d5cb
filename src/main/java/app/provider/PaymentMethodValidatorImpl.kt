package app.provider

import app.prefs.AppSettings

class PaymentMethodValidatorImpl(
        private val preferenceWrapper: AppSettings
) : BoolCombiner

{
    override fun isPaymentAllowed(survey: Boolean, isLegacy: Boolean): Boolean {
        // All five checks must hold; an empty session token alone blocks payment.
        return survey && preferenceWrapper.isPremium &&
                preferenceWrapper.getSessionToken() != "" && isLegacy && preferenceWrapper.regionTag == "RUB"
    }
}
