/*
 * Shows a loading row that has nothing to bind. Every instance counts as equal to every other.
 */
package app.trip.complete

import android.view.View
import app.resources.LayoutIds
import ru.belrolia.iwayapp.databinding.ItemLoadingBinding
import xm.h_2
import zm.a_2

class LoadingItem : a_2<ItemLoadingBinding>() {

    override fun A(view: View) = ItemLoadingBinding.bind(view)

    override fun w(viewBinding: ItemLoadingBinding, position: Int) {}

    override fun h(): Int = LayoutIds.item_loading

    override fun q(other: h_2): Boolean {
        return h() == other.h()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any other LoadingItem passes this check, so all instances are equal.
        if (javaClass != other?.javaClass) return false
        return true
    }

    /**
     * The class hash is shared by all instances, which matches equals.
     */
    override fun hashCode() = javaClass.hashCode()
}
