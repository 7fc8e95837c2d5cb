package com.elvevan.android.push_lite.repo.location

import android.location.Location

/** Supplies the device location sent with enriched message syncs; null when unknown. */
interface LocationProvider {
    val location: Location?
}
