package items

/**
 * One entry of the edit history: its label and icon, how many steps it lies from the current
 * state and whether it sits on the redo side.
 */
data class LayerItemModel(
    val label: String,
    val iconRes: Int,
    val steps: Int,
    val isRedo: Boolean,
    val isSelected: Boolean = false
)
