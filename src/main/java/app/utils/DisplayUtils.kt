package app.utils

import android.content.Context
import android.util.DisplayMetrics
import kotlin.math.roundToInt

object DisplayUtils {
    fun toDp(px: Int, context: Context): Int {
        val dpi = context.resources.displayMetrics.densityDpi.toFloat()
        // Density dpi over 160: at 320 dpi, 10 gives 20. Callers pass dp sizes and set the result
        // as pixels.
        val density = dpi / DisplayMetrics.DENSITY_DEFAULT

        return (px * density).roundToInt()
    }
}
