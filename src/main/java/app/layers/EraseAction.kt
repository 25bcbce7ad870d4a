/*
 * Erasure of a path from a layer as an undoable step; the layer receives the whole action, so it
 * can read the path and the optional bitmap.
 */
package app.layers

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Path
import app.editor.layers.Layer
import res.R

class EraseAction(
    layer: Layer,
    val path: Path,
    val additionalData: BitmapData?,
) : LayerBasedAction(layer) {

    data class BitmapData(val bitmap: Bitmap)

    override fun describe(resources: Resources): ModelInfo =
        ModelInfo(
            icon = R.drawable.ic_layer,
            action = resources.getString(R.string.layer_erase, layer.name)
        )

    override fun apply(dispatchToVertices: Boolean) {
        layer.eraseWith(this)
    }

    /**
     * Revert draws through the layer using this action's own path and data.
     */
    override fun revert() {
        layer.drawCommand(this)
    }
}
