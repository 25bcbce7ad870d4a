/*
 * Bundles a path with its size and viewport dimensions.
 */
package app.editor

import android.graphics.Path

data class VectorDrawableData(
    val width: Float,
    val height: Float,
    val viewportWidth: Int,
    val viewportHeight: Int,
    val path: Path
)
