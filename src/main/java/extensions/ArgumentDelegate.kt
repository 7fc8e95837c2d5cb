package extensions

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property kept in its arguments: reads go to the reader, writes to the writer.
 */
class ArgumentDelegate<T : Any>(
    private val reader: (Fragment, KProperty<*>) -> T,
    private val writer: (Fragment, KProperty<*>, Any) -> Unit
) : ReadWriteProperty<Fragment, T> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = reader(thisRef, property)

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        writer(thisRef, property, value)
    }
}
