/*
 * History entry for deleting a layer, keeping the removed layer together with its index; only its
 * description is defined here.
 */
package app.layers

import android.content.res.Resources
import app.editor.layers.Layer
import res.R

class LayerRemoveAction(
    val index: Int,
    val layer: Layer,
) : LayerAction() {
    override fun describe(resources: Resources) = ModelInfo(
        icon = R.drawable.ic_delete,
        action = resources.getString(R.string.layer_remove, layer.name,)
    )
}
