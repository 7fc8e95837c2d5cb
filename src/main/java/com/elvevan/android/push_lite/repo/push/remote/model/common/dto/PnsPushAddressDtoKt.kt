/*
 * Copies a domain PnsPushAddress field for field into the DTO used for JSON.
 */
@file:JvmName("PnsPushAddressDtoKt")

package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.elvevan.android.push_lite.repo.push.remote.model.domain.PnsPushAddress

internal fun PnsPushAddress.toDto(): PnsPushAddressDto = PnsPushAddressDto(
    pns = pns,
    pnsPushAddress = pnsPushAddress
)
