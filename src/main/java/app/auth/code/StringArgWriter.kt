/*
 * Writes a String into the fragment arguments under the property's name, first attaching a new
 * Bundle when the fragment has none so the value is kept.
 */
package app.auth.code

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty
import app.photo.files.BundleUtils

internal object StringArgWriter : (Fragment, KProperty<*>, String) -> Unit {

    override fun invoke(thisRef: Fragment, property: KProperty<*>, value: String) {
        if (thisRef.arguments == null) thisRef.arguments = Bundle()
        val bundle = thisRef.arguments
        BundleUtils.putAnyToBundle(bundle ?: Bundle(), property.name, value)
    }
}
