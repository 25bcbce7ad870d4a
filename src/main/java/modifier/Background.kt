/*
 * Adds a Compose background modifier with a color and shape, where the shape defaults to a plain
 * rectangle.
 */
package modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.debugInspectorInfo

fun Modifier.background(
    color: Color,
    shape: Shape = RectangleShape
) = this then BackgroundModifier(
    color = color,
    shape = shape,
    inspectorInfo = debugInspectorInfo {
        name = "background"
        value = color
        properties["color"] = color
        properties["shape"] = shape
    }
)
