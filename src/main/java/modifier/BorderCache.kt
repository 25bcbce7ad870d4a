/*
 * Holds mutable slots for a bitmap, a canvas and a draw scope, plus a path that is made lazily and
 * then reused.
 */
package modifier

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope

// Cache to use the allocation of the path
internal data class BorderCache(
    var imageBitmap: ImageBitmap? = null,
    var canvas: Canvas? = null,
    var canvasDrawScope: CanvasDrawScope? = null,
    private var borderPath: Path? = null
) {
    /**
     * The first call creates and stores the path, and later calls return that same path with
     * whatever it already holds.
     */
    fun obtainPath(): Path = borderPath ?: Path().also { borderPath = it }
}
