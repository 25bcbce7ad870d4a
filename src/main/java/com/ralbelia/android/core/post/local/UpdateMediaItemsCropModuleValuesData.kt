/*
 * For each crop update, writes the crop array and aspect ratio, then the alt text, to the media
 * item row with that postMediaItemLocalId, using two separate DAO calls; an empty list writes
 * nothing.
 */
package com.ralbelia.android.core.post.local

import com.ralbelia.android.core.post.local.entity.PostMediaItemCropModuleUpdatesLocal

internal suspend fun PostLocalDataSourceImpl.updateMediaItemsCropModuleValuesData(postMediaItemCropArrayList: List<PostMediaItemCropModuleUpdatesLocal>) {
    postMediaItemCropArrayList.forEach {
        postDao.updatePostMediaItemCropArrayValue(
            cropArray = it.cropArray,
            postMediaItemLocalId = it.postMediaItemLocalId,
            aspectRatio = it.aspectRatio
        )
        postDao.updatePostMediaItemAltTextValue(
            postMediaItemLocalId = it.postMediaItemLocalId,
            altText = it.altText
        )
    }
}
