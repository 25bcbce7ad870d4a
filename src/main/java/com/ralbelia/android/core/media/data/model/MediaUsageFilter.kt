/*
 * Wraps a MediaUsage as a filter, where only non-All usages can be dismissed.
 */
package com.ralbelia.android.core.media.data.model

data class MediaUsageFilter(
    val mediaUsage: MediaUsage,
    override val selected: Boolean
) : MediaFilter {
    override val dismissible: Boolean
        get() = mediaUsage != MediaUsage.All
}
