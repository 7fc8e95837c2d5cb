package com.elvevan.android.push_lite.repo.location

import android.location.Location

/**
 * Given by the app to send the device's last known position with a message sync.
 */
interface LocationProvider {
    val location: Location?
}
