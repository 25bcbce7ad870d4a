/*
 * Stored crop data holding the crop list as comma-separated text, rebuilt into the domain model.
 */
package com.ralbelia.android.core.post.local.entity

import com.ralbelia.android.core.post.domain.model.PostMediaItemCropArray

data class PostMediaItemCropArrayLocal(
    val postMediaItemLocalId: Long,
    val cropArray: String,
    val aspectRatio: Float
) {
    /**
     * "10, 20" splits and trims to [10, 20]; every piece must parse as an Int.
     */
    fun asDomainModel() = PostMediaItemCropArray(
        postMediaItemLocalId = postMediaItemLocalId,
        cropArray = cropArray.split(",").map { it.trim().toInt() } as ArrayList<Int>,
        aspectRatio = aspectRatio
    )
}
