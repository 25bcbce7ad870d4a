/*
 * Wraps a change to one mutable layer property as an undoable step: apply writes the new value
 * through the property reference, revert writes the saved old value, and describe picks an icon
 * and text by property and value.
 */
package app.layers

import android.content.res.Resources
import app.editor.layers.Layer
import res.R
import kotlin.reflect.KMutableProperty1

class AttributeChangeAction<K : Layer, V>(
    override val layer: K,
    private val attribute: KMutableProperty1<K, V>,
    private val oldValue: V = attribute.get(layer),
    private val newValue: V
) : LayerBasedAction(layer) {

    override fun describe(resources: Resources): ModelInfo {
        return when {
            // Any newValue other than true, including false or a non-Boolean, falls to the hidden
            // branch.
            attribute == Layer::visible -> when (newValue) {
                true ->
                    ModelInfo(
                        icon = R.drawable.ic_visible,
                        action = resources.getString(R.string.layer_visibilitychange_reveal, layer.name)
                    )
                else ->
                    ModelInfo(
                        icon = R.drawable.ic_hidden,
                        action = resources.getString(R.string.layer_visibilitychange_hide, layer.name)
                    )
            }

            attribute == Layer::locked -> when (newValue) {
                true ->
                    ModelInfo(
                        icon = R.drawable.ic_lock,
                        action = resources.getString(R.string.layer_lockabilitychange_lock, layer.name)
                    )
                else ->
                    ModelInfo(
                        icon = R.drawable.ic_unlock,
                        action = resources.getString(R.string.layer_lockchange_unlock, layer.name)
                    )
            }
            else -> ModelInfo(
                icon = R.drawable.ic_layer_change,
                action = resources.getString(R.string.layer_change_generic, layer.name)
            )
        }
    }

    /**
     * The dispatchToVertices flag is ignored here.
     */
    override fun apply(dispatchToVertices: Boolean) {
        attribute.set(layer, newValue)
    }

    override fun revert() {
        attribute.set(layer, oldValue)
    }
}
