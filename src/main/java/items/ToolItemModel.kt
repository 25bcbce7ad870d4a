package items

import android.graphics.Bitmap
import app.editor.layers.Layer

/**
 * One row of the layer list: the layer's label and preview, checked (locked) and favorite (visible).
 * The first button and the highlight show while the row is checked.
 */
data class ToolItemModel(
    private val id: String,
    val label: String?,
    val previewBitmap: Bitmap?,
    private val checked: Boolean,
    private val favorite: Boolean
) {
    val isFirstButtonVisible: Boolean get() = checked
    val isHighlighted: Boolean get() = checked
    val isSelected: Boolean get() = favorite

    fun getId(): String = id

    fun isChecked(): Boolean = checked

    fun isFavorite(): Boolean = favorite

    companion object {
        fun fromLayer(layer: Layer): ToolItemModel = ToolItemModel(
            id = layer.name,
            label = layer.label ?: layer.name,
            previewBitmap = layer.getCache(),
            checked = layer.isLocked,
            favorite = layer.isVisible
        )
    }
}
