package app.model

/**
 * One entry of the crop aspect picker: its title (null for the divider), the ratio as x by y,
 * and selected as 1 or 0.
 */
data class AspectItem(
    val title: String?,
    val ratioX: Float,
    val ratioY: Float,
    private val selected: Int
) {
    var isSelected = selected == 1
}
