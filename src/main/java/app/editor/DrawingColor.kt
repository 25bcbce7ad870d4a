/*
 * Holds an optional color int and an optional texture resource id.
 */
package app.editor

data class DrawingColor(
    val color: Int? = null, val textureResId: Int? = null
)
