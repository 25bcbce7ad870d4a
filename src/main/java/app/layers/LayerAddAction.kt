/*
 * History entry for adding a layer; it only describes itself, with the layer's name in the
 * message, and has no apply or revert.
 */
package app.layers

import android.content.res.Resources
import app.editor.layers.Layer
import res.R

class LayerAddAction(
    val layer: Layer,
) : LayerAction() {
    override fun describe(resources: Resources): ModelInfo =
        ModelInfo(
            icon = R.drawable.ic_layer,
            action = resources.getString(R.string.layer_add, layer.name)
        )
}
