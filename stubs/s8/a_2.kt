package s8

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** androidx.viewpager2's FragmentStateAdapter under the name the code uses: o() getItemCount, T() createFragment. */
abstract class a_2(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    abstract fun o(): Int

    abstract fun T(position: Int): Fragment

    override fun getItemCount(): Int = o()

    override fun createFragment(position: Int): Fragment = T(position)
}
