package app.utils

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Use class property delegate member as WeakReference property, ex:
 *
 * ```
 * var property by WeakReferenceDelegate<SomeClass?>()
 * ```
 */
class WeakReferenceDelegate<T>(initialValue: T? = null) : ReadWriteProperty<Any?, T?> {

    /**
     * Only a weak reference is held; get returns null once the value is garbage-collected.
     */
    private var reference: WeakReference<T?> = WeakReference(initialValue)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // Each assignment wraps a fresh reference; assigning null clears it.
        reference = WeakReference(value)
    }
}
