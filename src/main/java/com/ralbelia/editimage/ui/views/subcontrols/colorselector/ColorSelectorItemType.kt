/*
 * Which kind of cell a color palette position shows.
 */
package com.ralbelia.editimage.ui.views.subcontrols.colorselector

enum class ColorSelectorItemType {
    DEFAULT,
    COLOR_PICKER,
    EMPTY
}
