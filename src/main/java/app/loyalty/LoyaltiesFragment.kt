/*
 * Shows the loyalty screen, where a view pager's adapter is built from the starting index and the
 * Selderex data that newInstance puts on the fragment, and a toolbar title is picked from the same
 * index. newInstance writes the index into the fragment's arguments through the currentPage
 * delegate, while selderexInfo is an ordinary field on the instance. The same index later chooses
 * the toolbar title and the pager item to jump to. Both onBackPressed and the toolbar's back
 * button call the presenter's navigateBack.
 */
package app.loyalty

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.paging.BackPressHandler
import app.photo.files.CallbackPropertyDelegate
import app.photo.files.putValue
import app.resources.LayoutIds
import app.resources.StringIds2
import app.ui.base.BaseViewModelFragment
import fn.e
import fn.e_2
import kotlin.reflect.KProperty
import ru.belrolia.iwayapp.databinding.FragmentLoyaltiesBinding
import ru.belrolia.iwayapp.domain.model.transfer.RemoteSelderex

/**
 * Фрагмент для отображения экрана с программиами лояльности
 */
class LoyaltiesFragment : BaseViewModelFragment<LoyaltiesPresenter>(
    LoyaltiesPresenter::class,
    LayoutIds.fragment_loyalties
), BackPressHandler {
    private val binding by e(FragmentLoyaltiesBinding::class.java, e_2.BIND)

    override fun onBackPressed(): Boolean {
        viewModel.navigateBack()
        return false
    }

    override fun onViewModelReady() {
        /* ignore */
    }

    override val isTopInsetEnabled: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            val context = activity
            if (context != null) {
                // The tab strip is hidden here, and nothing in this fragment shows it again.
                tabs.visibility = View.GONE
                // The adapter gets the starting page and the Selderex data that newInstance set
                // before the fragment was attached.
                viewPager.adapter = LoyaltiesPagerAdapter(context, selderexInfo, currentPage)
                // Page 0 gets the Selderex title and any other index gets the geography title,
                // matching the adapter's split on tabIndex.
                toolbarText.text = getString(
                    if (currentPage == 0) {
                        StringIds2.selderex_title
                    } else {
                        StringIds2.geography_title
                    }
                )
            }
        }

        binding.buttonBack.root.setOnClickListener { onBackPressed() }

        // Posting delays the jump until the queued message runs, after onViewCreated has returned;
        // false makes the pager move to currentPage without animating.
        binding.viewPager.post { binding.viewPager.setCurrentItem(currentPage, false) }
    }

    // аргумент фрагмента

    private var currentPage: Int by CallbackPropertyDelegate(
        { thisRef: Fragment, property: KProperty<*> ->
            val name = property.name
            // Arguments are keyed by the property name, so the stored key is the string
            // currentPage.
            val value = thisRef.arguments?.get(name)
            // A stored value of any other type is rejected with ClassCastException before the cast
            // below.
            if (value != null && value !is Int) {
                throw ClassCastException("Property for $name has different class type")
            }
            value as Int
        },
        { thisRef: Fragment, property: KProperty<*>, value: Int ->
            if (thisRef.arguments == null) {
                // A new fragment has no arguments, so the setter creates the Bundle before writing
                // the index into it.
                thisRef.arguments = Bundle()
            }
            (thisRef.arguments ?: Bundle()).putValue(property.name, value)
        }
    )
    /**
     * This value is kept only in memory on this instance, unlike currentPage, which lives in the
     * arguments Bundle.
     */
    private var selderexInfo: RemoteSelderex = RemoteSelderex()

    companion object {

        /**
         * Создаёт новый экземпляр фрагмента лояльностей
         */
        fun newInstance(index: Int, remoteSelderex: RemoteSelderex): LoyaltiesFragment =
            LoyaltiesFragment().apply {
                currentPage = index
                selderexInfo = remoteSelderex
            }
    }
}
