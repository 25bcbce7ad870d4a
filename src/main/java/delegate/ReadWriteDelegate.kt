package delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property delegate that keeps the last value assigned (null until then).
 */
class ReadWriteDelegate<T>(initialValue: T? = null) : ReadWriteProperty<Any?, T?> {

    private var value: T? = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        this.value = value
    }
}
