/*
 * Binds ReportBugView to the view model: each stateFlow emission recomposes the view, and every
 * view event goes to handleViewEvent.
 */
package reportbug

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.reportbug.compose.ReportBugView

@Composable
@Suppress("FunctionName")
fun ReportBugScreen(reportBugViewModel: ReportBugViewModel) {
    ReportBugView(
        viewState = reportBugViewModel.stateFlow.collectAsState().value,
        eventHandler = {
            reportBugViewModel.handleViewEvent(it)
        }
    )

}
