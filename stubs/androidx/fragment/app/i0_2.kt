package androidx.fragment.app

import android.view.ViewGroup

/**
 * androidx.fragment's FragmentStatePagerAdapter under the name the code uses: p() getItem,
 * c() getCount, g() instantiateItem. A subclass overrides one name of each pair; the other hands on to it.
 */
@Suppress("DEPRECATION")
abstract class i0_2(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    open fun p(position: Int): Fragment = getItem(position)

    open fun c(): Int = count

    override fun getItem(position: Int): Fragment = p(position)

    override fun getCount(): Int = c()

    fun g(container: ViewGroup, position: Int): Any = instantiateItem(container, position)
}
