/*
 * Pairs one media id with one label id, linking media to labels.
 */
package com.ralbelia.android.core.media.local.entity.joins

data class MediaLabelCrossReference(
    val mediaId: Long,
    val labelId: Long
)
