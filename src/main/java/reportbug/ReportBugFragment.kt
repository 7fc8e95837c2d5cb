/*
 * Hosts the bug-report Compose screen for the view model supplied by InsetsViewModelFragment and
 * enables top and bottom insets. Once the view exists, it asks the host to start connectivity
 * listening, but only when that host is a MainActivity.
 */
package reportbug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.paging.BackPressHandler
import app.ui.base.InsetsViewModelFragment
import ru.belrolia.iwayapp.ui.modules.main.MainActivity

class ReportBugFragment :
    InsetsViewModelFragment<ReportBugViewModel>(ReportBugViewModel::class),
    BackPressHandler {

    override fun onBackPressed(): Boolean {
        viewModel.close()
        // A back press exits through the view model's router, and false is returned to
        // BackPressHandler.
        return false

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            ReportBugScreen(reportBugViewModel = viewModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.setConnectivityListening(true)
    }

    override val isBottomInsetEnabled = true

    override val isTopInsetEnabled = true
}
