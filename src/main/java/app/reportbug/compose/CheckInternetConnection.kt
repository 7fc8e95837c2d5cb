package app.reportbug.compose

import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.resources.StringIds2

/**
 * "Connection lost" dialog; the OK button and dismissing the dialog both call closeClick.
 * Source form of the dialog in ReportBugDialogKt.kt.
 */
@Composable
fun CheckInternetConnection(closeClick: () -> Unit) {
    AlertDialog(
        onDismissRequest = { closeClick() },
        confirmButton = {
            TextButton(
                onClick = { closeClick() },
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent)
            ) {
                Text(stringResource(StringIds2.ok))
            }
        },
        title = { Text(stringResource(StringIds2.label_connection_lost)) },
        text = { Text(stringResource(StringIds2.text_connection_lost)) }
    )
}
