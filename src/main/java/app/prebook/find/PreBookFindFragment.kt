/*
 * Reads a user id from the fragment arguments and, once the view exists, hands it to the
 * presenter's login, which decides where to navigate. The id is read and written through a
 * delegate that stores it in the arguments bundle under the property name. The presenter does the
 * navigation, so the fragment only starts that work, leaves back presses to its caller and turns
 * on both insets.
 */
package app.prebook.find

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.paging.BackPressHandler
import app.photo.files.BundleUtils
import app.photo.files.CallbackPropertyDelegate
import app.resources.LayoutIds
import app.ui.base.BaseViewModelFragment
import fn.e_2
import fn.o_2
import kotlin.reflect.KProperty
import ru.belrolia.iwayapp.databinding.FragmentPreBookFindBinding

class PreBookFindFragment : BaseViewModelFragment<PreBookFindPresenter>(
    PreBookFindPresenter::class,
    LayoutIds.fragment_pre_book_find
), BackPressHandler {
    private val binding: FragmentPreBookFindBinding by o_2.e(this, FragmentPreBookFindBinding::class.java, e_2.BIND)

    // Stored in the fragment arguments under the property name
    private var mUserId: String by CallbackPropertyDelegate(
        { thisRef: Fragment, property: KProperty<*> ->
            val arguments = thisRef.arguments
            // The key is the property name "mUserId", so whoever fills the arguments must use that
            // exact key.
            val name = property.name
            val value = arguments?.get(name)
            if (value != null && value !is String) {
                throw ClassCastException("Property for $name has different class type")
            }
            // A missing key or null arguments bundle reaches this cast as null and throws, so the
            // id must be stored before onViewCreated reads it.
            value as String
        },
        { thisRef: Fragment, property: KProperty<*>, value: String ->
            if (thisRef.arguments == null) {
                // Creates the bundle first so the put below has a target.
                thisRef.arguments = Bundle()
            }
            BundleUtils.put(thisRef.arguments ?: Bundle(), property.name, value)
        }
    )

    /**
     * Returning false tells the caller this fragment did not consume the back press.
     */
    override fun onBackPressed(): Boolean = false

    override fun onViewModelReady() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view starts the login flow again.
        viewModel.login(mUserId)
    }

    override val isTopInsetEnabled: Boolean
        get() = true

    override val isBottomInsetEnabled: Boolean
        get() = true

    companion object
}
