/*
 * Supplies TwoWayConverter instances that turn floats, ints, Dp, sizes, offsets and Rects into 1-,
 * 2- or 4-component AnimationVectors and back, so Compose animations can interpolate them. Each
 * converter is built by createConverter inside a private holder object. It is reached through an
 * extension property on the target type's companion, as in Dp.dpConverter. The file ends with
 * lerp, a plain linear interpolation of floats.
 */
package ui.animation

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

/**
 * A Kotlin object is initialized on first access, so reading any one converter builds all nine,
 * and every later read returns the same instances.
 */
private object VectorConverterFields {
	val floatConverter: TwoWayConverter<Float, AnimationVector1D> = createConverter(
		convertToVector = { AnimationVector1D(it) },
		convertFromVector = { it.value }
	)

	/**
	 * toInt truncates toward zero, so an animated 2.9 comes back as 2 and -2.9 as -2. IntOffset
	 * and IntSize round instead.
	 */
	val intConverter: TwoWayConverter<Int, AnimationVector1D> = createConverter(
		convertToVector = { AnimationVector1D(it.toFloat()) },
		convertFromVector = { it.value.toInt() }
	)

	val dpConverter: TwoWayConverter<Dp, AnimationVector1D> = createConverter(
		convertToVector = { AnimationVector1D(it.value) },
		convertFromVector = { Dp(it.value) }
	)

	val dpSizeConverter: TwoWayConverter<DpSize, AnimationVector2D> = createConverter(
		convertToVector = { AnimationVector2D(it.width.value, it.height.value) },
		convertFromVector = { DpSize(Dp(it.v1), Dp(it.v2)) }
	)

	val sizeConverter: TwoWayConverter<Size, AnimationVector2D> = createConverter(
		convertToVector = { AnimationVector2D(it.width, it.height) },
		convertFromVector = { Size(it.v1, it.v2) }
	)

	val offsetConverter: TwoWayConverter<Offset, AnimationVector2D> = createConverter(
		convertToVector = { AnimationVector2D(it.x, it.y) },
		convertFromVector = { Offset(it.v1, it.v2) }
	)

	/**
	 * roundToInt maps 1.6 to 2 and 1.4 to 1, and throws IllegalArgumentException if a component is
	 * NaN.
	 */
	val intOffsetConverter: TwoWayConverter<IntOffset, AnimationVector2D> = createConverter(
		convertToVector = { AnimationVector2D(it.x.toFloat(), it.y.toFloat()) },
		convertFromVector = { IntOffset(it.v1.roundToInt(), it.v2.roundToInt()) }
	)

	val intSizeConverter: TwoWayConverter<IntSize, AnimationVector2D> = createConverter(
		convertToVector = { AnimationVector2D(it.width.toFloat(), it.height.toFloat()) },
		convertFromVector = { IntSize(it.v1.roundToInt(), it.v2.roundToInt()) }
	)

	/**
	 * The order left, top, right, bottom must match v1 to v4 in convertFromVector, or edges would
	 * come back swapped after animating.
	 */
	val rectConverter: TwoWayConverter<Rect, AnimationVector4D> = createConverter(
		convertToVector = {
			AnimationVector4D(
				it.left, it.top, it.right,
				it.bottom
			)
		},
		convertFromVector = { Rect(it.v1, it.v2, it.v3, it.v4) }
	)
}

val Float.Companion.floatConverter: TwoWayConverter<Float, AnimationVector1D>
	get() = VectorConverterFields.floatConverter

val Int.Companion.intConverter: TwoWayConverter<Int, AnimationVector1D>
	get() = VectorConverterFields.intConverter

val Dp.Companion.dpConverter: TwoWayConverter<Dp, AnimationVector1D>
	get() = VectorConverterFields.dpConverter

val Offset.Companion.offsetConverter: TwoWayConverter<Offset, AnimationVector2D>
	get() = VectorConverterFields.offsetConverter

val Size.Companion.sizeConverter: TwoWayConverter<Size, AnimationVector2D>
	get() = VectorConverterFields.sizeConverter

val IntOffset.Companion.intOffsetConverter: TwoWayConverter<IntOffset, AnimationVector2D>
	get() = VectorConverterFields.intOffsetConverter

val DpSize.Companion.dpSizeConverter: TwoWayConverter<DpSize, AnimationVector2D>
	get() = VectorConverterFields.dpSizeConverter

val IntSize.Companion.intSizeConverter: TwoWayConverter<IntSize, AnimationVector2D>
	get() = VectorConverterFields.intSizeConverter

val Rect.Companion.rectConverter: TwoWayConverter<Rect, AnimationVector4D>
	get() = VectorConverterFields.rectConverter

/**
 * Only forwards both lambdas to TwoWayConverter, to-vector first and from-vector second.
 */
fun <T, V : AnimationVector> createConverter(
	convertToVector: (T) -> V,
	convertFromVector: (V) -> T
): TwoWayConverter<T, V> {
	return TwoWayConverter(convertToVector, convertFromVector)
}

/**
 * fraction is not clamped: with start 10 and stop 20, 0.25 gives 12.5, 0 and 1 give the endpoints,
 * and 1.5 extrapolates to 25.
 */
fun lerp(start: Float, stop: Float, fraction: Float): Float = (1 - fraction) * start + fraction * stop
