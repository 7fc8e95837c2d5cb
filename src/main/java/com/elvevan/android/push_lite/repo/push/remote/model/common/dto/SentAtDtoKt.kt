/*
 * Converts the DTO to the domain SentAt, keeping millis unchanged.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.elvevan.android.push_lite.repo.push.remote.model.domain.SentAt

fun SentAtDto.toSentAt() = SentAt(millis)
