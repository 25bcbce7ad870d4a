/*
 * Filter entry for one label, built from a Label by MediaFilter.from, and always dismissible.
 */
package com.ralbelia.android.core.media.data.model

data class LabelFilter(
    val labelId: Int,
    val title: String,
    val tagCount: Int,
    val isSystem: Boolean,
    override val selected: Boolean
) : MediaFilter {
    override val dismissible = true
}
