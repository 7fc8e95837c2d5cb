/*
 * Holds a set of account settings as read-only values. No property is nullable or has a default,
 * so every one must be given when an instance is built. Most properties pair a camelCase name with
 * a snake_case key in c_2. The rest use the bare name alone.
 */
package ru.belrolia.iwayapp.domain.model.book.login

import uh.c_2

/**
 * As a data class, its equality, hashCode and copy cover every property, including the nested
 * DoerInfo.
 */
data class SettingsResult(
    val name: String,

    @c_2("ability_to_create")
    val abilityToCreate: Boolean,

    @c_2("user_id")
    val userId: Long,

    @c_2("additional_address_banned")
    val additionalAddressBanned: Boolean,

    val alert: Boolean,
    val email: String,

    @c_2("internal_number")
    val internalNumber: Boolean,

    @c_2("is_test_user")
    val isTestUser: Boolean,

    @c_2("allow_coordinator")
    val allowCoordinator: Boolean,

    val phone: String,

    @c_2("pay_public_id")
    val payPublicId: String,

    @c_2("reference_trip")
    val referenceTrip: Boolean,

    @c_2("return_url")
    val returnUrl: String,

    val role: String,

    @c_2("show_company")
    val showCompany: String,

    @c_2("show_send_english_sms")
    val showSendEnglishSms: Boolean,

    @c_2("show_order_id")
    val showOrderId: Boolean,

    @c_2("doer_info")
    val doerInfo: DoerInfo,

    @c_2("included_additional_service")
    val includedAdditionalService: Boolean,

    @c_2("to_card_and_cash")
    val toCardAndCash: Boolean,

    @c_2("to_card_payments")
    val toCardPayments: Boolean,

    @c_2("allow_viewer")
    val allowViewer: Boolean,

    @c_2("cost_center_control")
    val costCenterControl: Int
)
