package upcoming

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.resources.R
import app.rides.MyRidesFragment
import com.google.android.material.tabs.TabLayoutMediator
import injection.OrderListFragment
import ru.belrolia.iwayapp.databinding.FragmentTabTransferBinding
import tabs.MainTabsHost

/**
 * The rides tab of the main screen: a pager (fragment_tab_transfer) whose first page is the rides
 * list (MyRidesFragment) and whose second is the orders list (OrderListFragment); both are children
 * of this fragment, so MainFragment reaches the rides list through childFragmentManager and the
 * pages reach this host through parentFragment. position names the page to start on.
 */
class UpcomingRidesFragment : Fragment(), MainTabsHost {

    private var binding: FragmentTabTransferBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentTabTransferBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) MyRidesFragment.newInstance() else OrderListFragment.newInstance()
        }
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.setText(if (position == 0) R.string.my_rides else R.string.my_bookings)
        }.attach()
        // The start page is read once; after recreation the pager restores its own page.
        if (savedInstanceState == null) {
            binding.viewPager.setCurrentItem(arguments?.getInt(KEY_POSITION) ?: 0, false)
        }
    }

    override fun selectTab(position: Int) {
        binding?.viewPager?.currentItem = position
    }

    override fun setTabsVisible(isVisible: Boolean) {
        binding?.tabs?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val KEY_POSITION = "KEY_POSITION"

        fun newInstance(position: Int): UpcomingRidesFragment =
            UpcomingRidesFragment().apply { arguments = bundleOf(KEY_POSITION to position) }
    }
}
