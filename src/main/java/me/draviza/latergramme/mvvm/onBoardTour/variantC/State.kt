/*
 * Describes one rendered tour step: resource ids, back-button visibility, active dot and whether
 * to animate.
 */
package me.draviza.latergramme.mvvm.onBoardTour.variantC

data class State(
    val backBtnVisibility: Int,
    val currentAnimationResId: Int,
    val headingResId: Int,
    val bodyResId: Int,
    val activeIndicatorIndex: Int,
    val playAnimation: Boolean,
    val nextBtnTextResId: Int,
)
