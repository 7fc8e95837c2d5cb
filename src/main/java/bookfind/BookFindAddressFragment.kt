package bookfind

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.photo.files.putAnyToBundle
import io.reactivex.subjects.PublishSubject
import kotlin.jvm.internal.FunctionAdapter
import kotlin.reflect.KProperty
import ru.belrolia.iwayapp.domain.model.book.book.GoogleAddress
import ru.belrolia.iwayapp.ui.modules.booktransfer.find.BookFindFragment
import ru.belrolia.iwayapp.ui.modules.booktransfer.find.address.items.AdditionallyAddressItem

/**
 * Adapts a lambda to a LiveData Observer. Equality follows the wrapped function, so a second
 * wrapper around the same lambda matches the first.
 */
private class FunctionObserverWrapper(
    private val function: (t: Any) -> Unit
) : Observer<Any>, FunctionAdapter {
    override fun onChanged(value: Any) {
        function(value)
    }

    /**
     * Only another Observer that is also a FunctionAdapter with the same delegate is equal.
     * hashCode uses that same function, keeping equals and hashCode consistent.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is Observer<*> ->
                if (other is FunctionAdapter) {
                    getFunctionDelegate() == other.getFunctionDelegate()
                } else {
                    false
                }
            else -> false
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}

/**
 * Each of these classes forwards one call to the fragment or view model it holds, which stays
 * referenced while the function object is kept.
 */
private class RemoveAddressFunction(
    private val fragment: BookFindAddressFragment

) : Function2<GoogleAddress, Int, Unit> {

    override fun invoke(item: GoogleAddress, position: Int) {
        fragment.removeAdditionallyAddress(item, position)
    }
}

private class AdditionallyItemClickFunction(
    private val fragment: BookFindAddressFragment

) : Function3<GoogleAddress, AdditionallyAddressItem, Int, PublishSubject<*>> {

    override fun invoke(item: GoogleAddress, additionallyItem: AdditionallyAddressItem, position: Int): PublishSubject<*> {
        return fragment.onTextClickFromAdditionallyItem(item, additionallyItem, position)
    }
}

/**
 * The flag is read on each call rather than captured, so later changes in the view model are seen.
 */
private class StartAddressInexactFunction(
    private val viewModel: BookFindViewModel

) : () -> Boolean {

    override fun invoke(): Boolean {
        return viewModel.isStartPriceApproximately
    }
}

private class FinishAddressInexactFunction(
    private val viewModel: BookFindViewModel

) : () -> Boolean {

    override fun invoke(): Boolean {
        return viewModel.isFinishPopupError
    }
}

private class FindAddressFunction(
    private val fragment: BookFindAddressFragment
) : Function2<Boolean, GoogleAddress, Unit> {

    override fun invoke(isInexactAddress: Boolean, item: GoogleAddress) {
        fragment.clickForFindAddress(isInexactAddress, item)
    }
}

private class ScrollToCarPriceFunction(
    private val fragment: BookFindAddressFragment
) : Function1<Int, Unit> {

    override fun invoke(scrollToCarConfirm: Int) {
        fragment.scrollToCarPricePosition(scrollToCarConfirm)
    }
}

// Reads the open strategy stored under the property name in the fragment arguments.
object OpenStrategyProperty : (Fragment, KProperty<*>) -> BookFindFragment.Companion.OpenStrategy {
    /**
     * With no arguments Bundle or no entry under the property name, value is null and the final
     * cast fails.
     */
    override fun invoke(thisRef: Fragment, property: KProperty<*>): BookFindFragment.Companion.OpenStrategy {
        val name = property.name
        val value = thisRef.arguments?.get(name)
        // Rejects a stored value of another type with a message naming the property.
        if (value != null && value !is BookFindFragment.Companion.OpenStrategy) {
            throw ClassCastException("Property for $name has different class type")
        }
        return value as BookFindFragment.Companion.OpenStrategy
    }
}

// Stores a value under the property name in the fragment arguments.
object OpenStrategyArgumentProperty : (Fragment, KProperty<*>, Any) -> Unit {
    override fun invoke(thisRef: Fragment, property: KProperty<*>, value: Any) {
        // Creates the arguments Bundle on first write so the value has somewhere to be stored.
        if (thisRef.arguments == null) thisRef.arguments = Bundle()
        (thisRef.arguments ?: Bundle()).putAnyToBundle(property.name, value)
    }
}
