package ru.belrolia.iwayapp.domain.model.book.login

import java.util.Date

data class SettingsResponse(val error: Any, val result: SettingsResult) {

    /**
     * lastModified is build time in epoch millis; nextModified, login and password start as
     * zero or empty, and userId is the user id as text. The unnamed null is positional, so it must stay
     * in its declared slot between additionalAddressBanned and allowViewer.
     */
    fun buildLoginSettings(token: String) = LoginSettings(
            id = result.userId,
            lastModified = Date().time,
            nextModified = 0,
            bookToken = token,
            login = "",
            password = "",
            userId = result.userId.toString(),
            name = result.name,
            email = result.email,
            phone = result.phone,
            role = result.role,
            basicPaymentSystem = result.doerInfo.basicPaymentSystem,
            payPublicId = result.payPublicId,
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
