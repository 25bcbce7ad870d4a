/*
 * Saves an edited Pinterest post through postDao: the base post row first, then its Pinterest row,
 * then each media item in turn.
 */
package com.ralbelia.android.core.post.local

import com.ralbelia.android.core.post.local.entity.joins.PostAndPinterestPostWithMediaItems

internal suspend fun PostLocalDataSourceImpl.updatePinterestPostWithMedia(postData: PostAndPinterestPostWithMediaItems) {
    postDao.updatePost(postData.post)
    val pinterestPost = postData.pinterestPost
    // A postLocalId of 0 counts as unset and is filled from the base post; nonzero ids stay.
    if (pinterestPost.pinterestPostEntity.postLocalId == 0L)
        pinterestPost.pinterestPostEntity.postLocalId = postData.post.localId
    postDao.updatePinterestPost(pinterestPost.pinterestPostEntity)
    for (entity in pinterestPost.mediaItems) {
        // Media items known remotely but not yet linked locally take their stored local id
        if (entity.localId == 0L && entity.postMediaItemId != null) {
            entity.postLocalId = postData.post.localId
            // If no stored id is found, localId stays 0.
            entity.localId = postDao.getPostMediaItemLocalId(entity.postMediaItemId) ?: 0
        }
        postDao.updatePostMediaItem(entity)
    }
}
