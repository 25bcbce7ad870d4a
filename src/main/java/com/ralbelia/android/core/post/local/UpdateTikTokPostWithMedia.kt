/*
 * Saves an edited TikTok post through postDao: the base post row, then its TikTok row, then each
 * media item, and finally passes linkinBioPostDataLinks to updateLinkinBioLinks under the post's
 * localId.
 */
package com.ralbelia.android.core.post.local

import com.ralbelia.android.core.post.local.entity.joins.PostAndTikTokPostWithMediaItems

internal suspend fun PostLocalDataSourceImpl.updateTikTokPostWithMedia(postData: PostAndTikTokPostWithMediaItems) {
    postDao.updatePost(postData.post)
    val tiktokPost = postData.tikTokPost
    // As with the Pinterest row, a postLocalId of 0 is filled from the base post.
    if (tiktokPost.tikTokPostEntity.postLocalId == 0L)
        tiktokPost.tikTokPostEntity.postLocalId = postData.post.localId
    postDao.updateTikTokPost(tiktokPost.tikTokPostEntity)
    for (entity in tiktokPost.mediaItems) {
        // Media items known remotely but not yet linked locally take their stored local id
        if (entity.localId == 0L && entity.postMediaItemId != null) {
            entity.postLocalId = postData.post.localId
            // A lookup miss keeps localId at 0.
            entity.localId = postDao.getPostMediaItemLocalId(entity.postMediaItemId) ?: 0
        }
        postDao.updatePostMediaItem(entity)
    }
    this.updateLinkinBioLinks(
        postData.post.localId,
        tiktokPost.linkinBioPostDataLinks
    )
}
