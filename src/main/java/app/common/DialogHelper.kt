package app.common

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.resources.StringIds2

/**
 * Shows a plain alert with a title, a message and one button that closes it.
 */
object DialogHelper {
    @JvmStatic
    fun showAlert(context: Context, title: String, message: String) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(StringIds2.ok, null)
            .show()
    }
}
