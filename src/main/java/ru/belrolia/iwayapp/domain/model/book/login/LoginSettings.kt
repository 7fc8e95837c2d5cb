package ru.belrolia.iwayapp.domain.model.book.login

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * A partner account's login settings, one row of the `LoginSettings` table (see
 * LoginSettingsDaoImpl for the column order). The password is kept as encrypted hex.
 */
data class LoginSettings(
    var id: Long?,
    var lastModified: Long,
    var nextModified: Long?,
    var bookToken: String,
    var login: String,
    var password: String?,
    var userId: String?,
    var name: String?,
    var email: String?,
    var phone: String?,
    var role: String?,
    var basicPaymentSystem: String?,
    var payPublicId: String?,
    var abilityToCreate: Boolean?,
    var isTestUser: Boolean?,
    var includedAdditionalService: Boolean?,
    var toCardAndCash: Boolean?,
    var toCardPayments: Boolean?,
    var internalNumber: Boolean?,
    var referenceTrip: Boolean?,
    var allowCoordinator: Boolean?,
    var showSendEnglishSms: Boolean?,
    var additionalAddressBanned: Boolean?,
    var needReLogin: Boolean?,
    var allowViewer: Boolean?,
    var costCenterControl: Int?
) {

    /**
     * Settings that name their user.
     */
    fun isValid(): Boolean = !userId.isNullOrEmpty()

    fun checkNeedReLogin(): Boolean = needReLogin == true

    /**
     * Sets the time after which the settings are fetched again: a day after lastModified.
     */
    fun setNextModified() {
        nextModified = lastModified + TimeUnit.DAYS.toMillis(1)
    }

    /**
     * True while the settings are still fresh, so no new login is needed.
     */
    fun checkNextModified(): Boolean = nextModified?.let { Date().time < it } ?: false
}
