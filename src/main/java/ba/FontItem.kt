package ba

/**
 * One row of the font selector: the name it shows, the font resource it applies, and whether
 * it is the chosen row.
 */
data class FontItem(
    val fontName: String,
    val fontRes: Int,
    var selected: Boolean = false
)
