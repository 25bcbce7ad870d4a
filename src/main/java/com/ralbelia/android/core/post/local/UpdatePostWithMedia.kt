package com.ralbelia.android.core.post.local

import com.ralbelia.android.core.post.local.entity.PostWithMediaItems

/**
 * The post row is written first, then each media item in list order.
 */
internal suspend fun PostLocalDataSourceImpl.updatePostWithMedia(postData: PostWithMediaItems) {
    postDao.updatePost(postData.post)
    for (entity in postData.postMediaItems) {
        // Media items known remotely but not yet linked locally take their stored local id
        if (entity.localId == 0L && entity.postMediaItemId != null) {
            entity.postLocalId = postData.post.localId
            // If no stored row matches postMediaItemId, localId stays 0.
            entity.localId = postDao.getPostMediaItemLocalId(entity.postMediaItemId) ?: 0
        }
        postDao.updatePostMediaItem(entity)
    }
}
