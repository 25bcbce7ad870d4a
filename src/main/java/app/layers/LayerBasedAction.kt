/*
 * Base for actions tied to one layer that can be applied and reverted.
 */
package app.layers

import app.editor.layers.Layer

abstract class LayerBasedAction(
    open val layer: Layer
) : LayerAction() {

    abstract fun apply(dispatchToVertices: Boolean)

    abstract fun revert()
}
