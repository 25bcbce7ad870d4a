/*
 * Computes a width-to-height ratio only when the current ratio is exactly 0f, otherwise returning
 * the current ratio unchanged.
 */
package com.ralbelia.android.core.utils

object AspectRatioUtil {
    private fun Int?.notNullOrZero() = this != null && this != 0
    fun calcAspectRatio(width: Int?, height: Int?, currentAspectRatio: Float? = 0f): Float? {
        var aspectRatio = currentAspectRatio
        // A null currentAspectRatio is not equal to 0f, so null comes back as null; for example,
        // 1920 by 1080 with 0f gives about 1.78.
        if (currentAspectRatio == 0f && width.notNullOrZero() && height.notNullOrZero()) {
            aspectRatio = (width!!.toFloat()/height!!)
        }
        return aspectRatio
    }

}
