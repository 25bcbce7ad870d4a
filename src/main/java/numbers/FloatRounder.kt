package numbers

import kotlin.math.roundToInt

/**
 * Rounds pixel sizes computed as floats to whole pixels (half up).
 */
object FloatRounder {
    fun round(value: Float): Int = value.roundToInt()
}
