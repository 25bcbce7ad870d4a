package app.utils

import android.content.Context
import android.util.DisplayMetrics
import kotlin.math.roundToInt

object DisplayUtils {
    fun toDp(px: Int, context: Context): Int {
        val dpi = context.resources.displayMetrics.ydpi
        // Vertical dpi over 160: at ydpi 320, 10 px gives 20.
        val density = dpi / DisplayMetrics.DENSITY_DEFAULT

        return (px * density).roundToInt()
    }
}
