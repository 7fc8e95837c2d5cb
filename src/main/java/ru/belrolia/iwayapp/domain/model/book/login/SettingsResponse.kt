package ru.belrolia.iwayapp.domain.model.book.login

import java.util.Date

data class SettingsResponse(val error: Any, val result: SettingsResult) {

    /**
     * Timestamp is build time in epoch millis; secret, signCode and decryptedSignCode start as
     * zero or empty, and login is userId as text. The unnamed null is positional, so it must stay
     * in its declared slot between additionalAddressBanned and allowViewer.
     */
    fun buildLoginSettings(token: String) = LoginSettings(
            userId = result.userId,
            timestamp = Date().time,
            secret = 0,
            token = token,
            signCode = "",
            decryptedSignCode = "",
            login = result.userId.toString(),
            name = result.name,
            email = result.email,
            mobileNumber = result.phone,
            role = result.role,
            basicPaymentSystem = result.doerInfo.basicPaymentSystem,
            transportProviderId = result.payPublicId,
            abilityToCreate = result.abilityToCreate,
            isTestUser = result.isTestUser,
            includedAdditionalService = result.includedAdditionalService,
            toCardAndCash = result.toCardAndCash,
            toCardPayments = result.toCardPayments,
            internalNumber = result.internalNumber,
            referenceTrip = result.referenceTrip,
            allowCoordinator = result.allowCoordinator,
            showSendEnglishSms = result.showSendEnglishSms,
            additionalAddressBanned = result.additionalAddressBanned,
            null,
            allowViewer = result.allowViewer,
            costCenterControl = result.costCenterControl
    )
}
