/*
 * Carries the edits from a crop step for one stored media item and turns them into the local
 * update model. The crop values are joined into one comma-separated string, in the same way that
 * PostMediaItem.asLocalModel joins them.
 */
package com.ralbelia.android.core.post.domain.model

import com.ralbelia.android.core.post.local.entity.PostMediaItemCropModuleUpdatesLocal

data class PostMediaItemCropModuleUpdates(
    val postMediaItemLocalId: Long,
    val cropArray: ArrayList<Int>,
    val aspectRatio: Float,
    val altText: String
) {
    fun asLocalModel() = PostMediaItemCropModuleUpdatesLocal(
        postMediaItemLocalId = this.postMediaItemLocalId,
        cropArray = this.cropArray.joinToString(),
        aspectRatio = this.aspectRatio,
        altText = this.altText
    )
}
