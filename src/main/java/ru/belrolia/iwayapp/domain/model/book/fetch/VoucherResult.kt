/*
 * Groups indissoluble, common and per-passenger voucher links with an optional notice.
 */
package ru.belrolia.iwayapp.domain.model.book.fetch

import uh.c_2

data class VoucherResult(
    @c_2("voucher_indissoluble") val voucherIndissoluble: VoucherCommon?,
    val notice: String?,
    @c_2("voucher_common") val voucherCommon: VoucherCommon?,
    @c_2("voucher_passenger") val voucherPassenger: List<VoucherCommon>?
)
