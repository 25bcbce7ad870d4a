/*
 * Base for per-media checks that holds the size and aspect ratio being judged; subclasses define
 * the ratio range, the overall ratio result and which durations are accepted.
 */
package com.ralbelia.android.core.sytaro.validator

import com.ralbelia.android.core.misc.Size
import com.ralbelia.android.core.utils.ratio.AspectRatio

abstract class SytaRoValidator(
    val size: Size,
    val aspectRatio: AspectRatio
) {
    abstract fun validateAspectRatio(): PostMediaValidationResult

    abstract fun isInRange(ratio: Float): Boolean

    abstract fun isValidDuration(duration: Long): Boolean
}
