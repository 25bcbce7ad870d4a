/*
 * Lists the drawable shapes, each mapped by an exhaustive when to its drawable resource, so adding
 * a constant requires adding a branch for its drawable.
 */
package app.editor

import app.resources.R

enum class ShapeType {
    LINE, ELLIPSE, TRIANGLE, RECTANGLE, PENTAGON, HEXAGON, STAR;

    val drawableResId: Int get() = when(this) {
        LINE -> R.drawable.ic_shape_line
        ELLIPSE -> R.drawable.ic_shape_ellipse
        TRIANGLE -> R.drawable.ic_shape_triangle
        RECTANGLE -> R.drawable.ic_shape_rectangle
        PENTAGON -> R.drawable.ic_shape_pentagon
        HEXAGON -> R.drawable.ic_shape_hexagon
        STAR -> R.drawable.ic_shape_star
    }
}
