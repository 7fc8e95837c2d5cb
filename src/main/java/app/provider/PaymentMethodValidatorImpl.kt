/*
 * Returns true only when survey and isLegacy are true, the settings report premium, sessionToken
 * is non-empty and regionTag is "RUB".
 */
package app.provider

import app.prefs.AppSettings

class PaymentMethodValidatorImpl(
        private val preferenceWrapper: AppSettings
) : BoolCombiner

{
    override fun combine(survey: Boolean, isLegacy: Boolean): Boolean {
        return survey && preferenceWrapper.isPremium &&
                preferenceWrapper.sessionToken != "" && isLegacy && preferenceWrapper.regionTag == "RUB"
    }
}
