package app.photo.files

import app.callbacks.DetailCallback
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Reads go to a DetailCallback and writes go to a lambda. Values are typed Any?, so callers must
 * cast the result.
 */
class CallbackPropertyDelegate(
    private val getValueBlock: DetailCallback,
    private val setValueBlock: (thisRef: Any?, property: KProperty<*>, value: Any?) -> Unit
) : ReadWriteProperty<Any?, Any?> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return getValueBlock.invoke(thisRef, property)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        setValueBlock(thisRef, property, value)
    }
}
