package app.photo.files

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Reads go to one lambda and writes go to another, both typed by the owner and the value.
 */
class CallbackPropertyDelegate<R, T>(
    private val getValueBlock: (thisRef: R, property: KProperty<*>) -> T,
    private val setValueBlock: (thisRef: R, property: KProperty<*>, value: T) -> Unit
) : ReadWriteProperty<R, T> {

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        return getValueBlock.invoke(thisRef, property)
    }

    override fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        setValueBlock(thisRef, property, value)
    }
}
