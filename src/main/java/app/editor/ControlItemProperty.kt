/*
 * Holds one mutable property reference of FloatingControlsCustomProperties with a value, and
 * writes that value onto the given receiver when applied.
 */
package app.editor

import com.ralbelia.editimage.ui.views.containers.floatingcontrols.FloatingControlsCustomProperties
import kotlin.reflect.KMutableProperty1

data class ControlItemProperty<V>(
    val property: KMutableProperty1<FloatingControlsCustomProperties, V>,
    val value: V
) {
    fun applyTo(receiver:FloatingControlsCustomProperties) {
        property.set(receiver, value)
    }
}
