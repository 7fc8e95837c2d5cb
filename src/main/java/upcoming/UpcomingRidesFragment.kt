package upcoming

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.resources.ViewIds
import app.rides.MyRidesFragment

/**
 * The rides tab of the main screen. Its first page is the rides list (MyRidesFragment), added as a
 * child so that MainFragment can reach it through childFragmentManager; position names the page to
 * start on.
 */
class UpcomingRidesFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = ViewIds.fragmentContainer }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager restores the list, so it is added only once.
        if (childFragmentManager.findFragmentById(ViewIds.fragmentContainer) == null) {
            childFragmentManager.beginTransaction()
                .add(ViewIds.fragmentContainer, MyRidesFragment.newInstance())
                .commit()
        }
    }

    companion object {
        private const val KEY_POSITION = "KEY_POSITION"

        fun newInstance(position: Int): UpcomingRidesFragment =
            UpcomingRidesFragment().apply { arguments = bundleOf(KEY_POSITION to position) }
    }
}
