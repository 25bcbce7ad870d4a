/*
 * History entry for moving a layer between two indices; its description is fixed text because it
 * holds no layer.
 */
package app.layers

import android.content.res.Resources
import res.R

class LayerReorderAction(
    val fromIndex: Int,
    val toIndex: Int
) : LayerAction() {
    override fun describe(resources: Resources): ModelInfo =
        ModelInfo(
            icon = R.drawable.ic_reorder,
            action = resources.getString(R.string.layer_reorder)
        )
}
