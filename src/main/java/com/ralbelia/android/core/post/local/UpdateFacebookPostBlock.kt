/*
 * Updates a stored Facebook post, then its Facebook entity and its media items, filling in local
 * ids that are still 0 before each update.
 */
package com.ralbelia.android.core.post.local

import com.ralbelia.android.core.post.local.entity.joins.PostAndFacebookPostWithMediaItems

internal suspend fun PostLocalDataSourceImpl.updateFacebookPostBlock(
    postData: PostAndFacebookPostWithMediaItems
) {

    postDao.updatePost(postData.post)
    if (postData.facebookPost.facebookPostEntity.postLocalId == 0L) {
        postData.facebookPost.facebookPostEntity.postLocalId = postData.post.localId
    }
    postDao.updateFacebookPost(postData.facebookPost.facebookPostEntity)
    postData.facebookPost.mediaItems.forEach {

        // The media item's local id is looked up by its remote id and falls back to 0 when no row
        // is found.
        if (it.localId == 0L && it.postMediaItemId != null) {
            it.postLocalId = postData.post.localId
            it.localId = postDao.getPostMediaItemLocalId(it.postMediaItemId!!) ?: 0L
        }

        postDao.updatePostMediaItem(it)
    }
}
