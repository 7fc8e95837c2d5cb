package app.loyalty

import selderex.ui.SelderexCardInfoFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.photo.files.isRussianLocale
import geography.GeographyStatisticFragment
import ru.belrolia.iwayapp.domain.model.transfer.RemoteSelderex
import s8.a_2

/**
 * Builds the single page shown by the loyalty screen and ignores the position argument.
 */
internal class LoyaltiesPagerAdapter(
    fm: FragmentActivity,
    private val remoteSelderex: RemoteSelderex,
    private val tabIndex: Int
) : a_2(fm) {
    override fun o(): Int = 1

    /**
     * Outside the Russian locale this always gives the geography page. In Russian, tabIndex 0
     * gives the Selderex card and any other value gives geography.
     */
    override fun T(position: Int): Fragment =
        if (!String().isRussianLocale()) {
            GeographyStatisticFragment.newInstance()
        } else {
            when (tabIndex) {
                0 -> {
                    SelderexCardInfoFragment.newInstance(remoteSelderex)
                }

                else -> {
                    GeographyStatisticFragment.newInstance()
                }
            }
        }

    companion object
}
