/*
 * Answers network-availability queries by passing the held context to AppUtils.isNetworkConnected.
 */
package app.messaging

import android.content.Context
import app.photo.files.AppUtils

class ConnectivityChecker(
    private val context: Context
) : NetworkService {

    override fun isNetworkAvailable() = AppUtils.isNetworkConnected(context)
}
