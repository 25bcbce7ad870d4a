/*
 * Maps a media item's stored crop update to the domain model, parsing its crop text into integers.
 */
package com.ralbelia.android.core.post.local.entity

import com.ralbelia.android.core.post.domain.model.PostMediaItemCropModuleUpdates

data class PostMediaItemCropModuleUpdatesLocal(
    val postMediaItemLocalId: Long,
    val cropArray: String,
    val aspectRatio: Float,
    val altText: String,
) {
    // cropArray is stored as comma-separated integers
    fun asDomainModel() = PostMediaItemCropModuleUpdates(
        postMediaItemLocalId,
        ArrayList(cropArray.split(",").map { it.trim().toInt() }),
        aspectRatio,
        altText
    )
}
