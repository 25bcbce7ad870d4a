/*
 * Converts dp to pixels by display density, truncating: 3 at density 1.5 gives 4.
 */
package app.utils

import android.content.Context

fun Context.dpToPx(pixels: Int): Int {
    val density = resources.displayMetrics.density
    return (pixels * density).toInt()
}
