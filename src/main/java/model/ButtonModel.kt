package model

import app.editor.ShapeType

/**
 * One button of the shape selector: the shape it picks and the icon it shows.
 */
data class ButtonModel(
    val shape: ShapeType,
    val iconRes: Int
) {
    var isSelected = false
}
