/*
 * Base for auto publish checks: each subclass keeps a size and aspect ratio and supplies its own
 * ratio range and duration rules.
 */
package com.ralbelia.android.core.constants.autopublish

import com.ralbelia.android.core.misc.Size
import com.ralbelia.android.core.utils.ratio.AspectRatio

abstract class AutoPublishValidator(
    val size: Size,
    val aspectRatio: AspectRatio
) {

    abstract fun isValidAspectRatio(): Boolean

    abstract fun isInRange(ratio: Float): Boolean

    abstract fun isValidDuration(duration: Long): Boolean
}
