/*
 * Millisecond timestamp made Parcelable through @Parcelize for passing in Android Parcels.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SentAt(val millis: Long) : Parcelable
