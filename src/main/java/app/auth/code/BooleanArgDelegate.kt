/*
 * Reads a Boolean fragment argument stored under the property's name, throwing
 * NullPointerException when it is absent or null and ClassCastException when it holds another
 * type.
 */
package app.auth.code

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

internal object BooleanArgDelegate : (Fragment, KProperty<*>) -> Boolean {

    override fun invoke(thisRef: Fragment, property: KProperty<*>): Boolean {
        val name = property.name
        val obj = thisRef.arguments?.get(name)
        if (obj == null) {
            throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
        } else if (obj is Boolean)
            return obj
        else {
            throw ClassCastException("Property for $name has different class type")
        }
    }
}
