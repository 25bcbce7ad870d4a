package ba

/**
 * One swatch of the color selector: a plain color, or a texture when textureResId is not 0.
 */
data class ColorItem(
    val color: Int = 0,
    val textureResId: Int = 0
) {
    var isSelected = false
}
