/*
 * Defines cubic-Bézier easing curves, whose four arguments are the two inner control points, and
 * exposes FadeEasing.instance as fadeSpec.
 */
package ui.animation

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing

private val enterEasing: Easing = CubicBezierEasing(0.0f, 0.0f, 0.2f, 1.0f)
private val exitEasing: Easing = CubicBezierEasing(0.4f, 0.0f, 1.0f, 1.0f)

val emphasizedEasing: Easing = CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f)

val fadeSpec: Easing = FadeEasing.instance
