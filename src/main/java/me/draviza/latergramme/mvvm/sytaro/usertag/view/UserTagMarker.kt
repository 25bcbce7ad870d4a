/*
 * Describes a tag marker placed by fractions of its parent's size, with an optional label and drag
 * and visibility flags.
 */
package me.draviza.latergramme.mvvm.sytaro.usertag.view

data class UserTagMarker(
        val identifier: String,
        val position: Pair<Double, Double>,
        val label: String = "",
        val draggable: Boolean = false,
        val visible: Boolean = true
) {
    /**
     * position holds fractions of the parent, so a first value of 0.25 with width 400 gives x
     * 100.0.
     */
    fun toPixelX(parentSize: Size2): Double = parentSize.width * position.first
    fun toPixelY(parentSize: Size2): Double = parentSize.height * position.second
}
