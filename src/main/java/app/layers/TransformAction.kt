/*
 * Undoable move, scale and rotation of a layer: revert restores the start values and apply the end
 * values, each inside one batched layer update.
 */
package app.layers

import android.content.res.Resources
import app.editor.layers.Layer
import res.R
import geometry.Point2

class TransformAction(
    layer: Layer,
    val fromPoint: Point2,
    val toPoint: Point2,
    val fromScale: Float,
    val toScale: Float,
    val fromAngle: Float,
    val toAngle: Float,
    private val initialTransformApplied: Boolean = true,
) : LayerBasedAction(layer) {

    override fun describe(resources: Resources): ModelInfo =
        ModelInfo(
            icon = R.drawable.ic_transform,
            action = resources.getString(R.string.layer_transform, layer.name)
        )

    override fun apply(dispatchToVertices: Boolean) {
        if (dispatchToVertices && initialTransformApplied) {
            layer.withBatchedUpdate(false) {}
        }
        else {
            layer.withBatchedUpdate(false) {
                // An apply is otherwise just re-applying the transforms
                layer.updateRotation(toScale / fromScale, false)
                layer.setRotation(toAngle, false)
                layer.translate(toPoint.x, toPoint.y, false)
            }
        }
    }

    override fun revert() {
        layer.withBatchedUpdate(false) {
            // Scale is passed as a ratio, e.g. toScale 2 and fromScale 1 give 0.5; a zero toScale
            // gives an infinite Float, not an exception.
            layer.updateRotation(fromScale / toScale, false)
            layer.setRotation(fromAngle, false)
            layer.translate(fromPoint.x, fromPoint.y, false)
        }
    }
}
