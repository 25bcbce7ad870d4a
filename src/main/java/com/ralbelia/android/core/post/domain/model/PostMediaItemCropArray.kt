/*
 * Domain crop data for one post media item, convertible to the local storage form that keeps the
 * crop list as text.
 */
package com.ralbelia.android.core.post.domain.model

import com.ralbelia.android.core.post.local.entity.PostMediaItemCropArrayLocal

data class PostMediaItemCropArray(
    val postMediaItemLocalId: Long,
    val cropArray: ArrayList<Int>,
    val aspectRatio: Float
) {
    fun asLocalModel(): PostMediaItemCropArrayLocal {
        // joinToString separates with ", ", so [10, 20] is stored as "10, 20".
        return PostMediaItemCropArrayLocal(
            postMediaItemLocalId = postMediaItemLocalId,
            cropArray = cropArray.joinToString(),
            aspectRatio = aspectRatio
        )
    }
}
