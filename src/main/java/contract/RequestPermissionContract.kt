package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * A [ResultContract] that requests a single runtime permission.
 *
 * The input is the name of the permission to request. The result is `true` when the
 * permission has been granted and `false` otherwise.
 *
 * @see ContextCompat.checkSelfPermission
 */
public class RequestPermissionContract : ResultContract<String, Boolean>() {

    override fun createIntent(context: Context, input: String): Intent {
        // The single permission is requested through the multi-permission intent as a one-element
        // array.
        return MultiplePermissionsContract.createRequestIntent(arrayOf(input))
    }

    override fun getSynchronousResult(
        context: Context,
        input: String
    ): SynchronousResult<Boolean>? {
        // If the permission is already granted, true is returned without showing a request.
        if (ContextCompat.checkSelfPermission(context, input) == PackageManager.PERMISSION_GRANTED) {
            return SynchronousResult(true)
        }
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // A cancelled request or a missing result intent counts as denied.
        if (intent == null || resultCode != Activity.RESULT_OK) return false
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        // Only one permission is requested, so any granted entry refers to it. A missing or empty
        // array gives false.
        return grantResults != null && grantResults.any { it == PackageManager.PERMISSION_GRANTED }
    }
}
