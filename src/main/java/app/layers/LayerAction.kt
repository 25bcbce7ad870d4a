/*
 * Base for every layer history entry, each describable as an icon plus message text.
 */
package app.layers

import android.content.res.Resources

abstract class LayerAction {
    val identity: Int get() = hashCode()
    abstract fun describe(resources: Resources): ModelInfo

    data class ModelInfo(val icon: Int, val action: String)

}
