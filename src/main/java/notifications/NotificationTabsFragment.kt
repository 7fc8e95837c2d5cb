/*
 * The view pager's adapter and the tab strip both treat position 0 as the rides page and 1 as the
 * offers page, and TabLayoutMediator keeps the strip and the pager in step.
 */
package notifications

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.notification.NotificationFragment
import app.resources.LayoutIds
import app.resources.StringIds2
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import ru.belrolia.iwayapp.databinding.FragmentTabNotificationBinding

/**
 * The notifications tab of the main screen: the rides notifications and the offers, one page each
 * under the tab strip.
 */
class NotificationTabsFragment : Fragment(LayoutIds.fragment_tab_notification) {

    /**
     * BIND binds to the view the layout in the Fragment constructor already inflated, rather than
     * inflating its own.
     */
    private val binding by viewBinding(FragmentTabNotificationBinding::class.java, CreateMethod.BIND)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing the fragment ties the pages to its child fragment manager and lifecycle.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2

            // Every position other than 0 gets the offers page.
            override fun createFragment(position: Int): Fragment =
                if (position == 0) NotificationFragment.newInstance() else app.di4.NotificationFragment.create()
        }
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.setText(if (position == 0) StringIds2.rides else StringIds2.my_offers)
        }.attach()
    }

    companion object {
        fun newInstance(): Fragment = NotificationTabsFragment()
    }
}
