/*
 * Saves a list of TikTok posts, inserting those whose remote id has no stored row and updating the
 * rest.
 */
package com.ralbelia.android.core.post.local

import com.ralbelia.android.core.post.PostStatus
import com.ralbelia.android.core.post.local.entity.joins.PostAndTikTokPostWithMediaItems

internal suspend fun PostLocalDataSourceImpl.saveTikTokPostListBlock(
    postList: List<PostAndTikTokPostWithMediaItems>,
) {
    for (postData in postList) {
        // Posts without a remote id are skipped.
        val postId = postData.post.postId?.toLong() ?: continue
        val localId = postDao.getPostLocalId(postId)

        if(localId == null) {
            saveTikTokPost(postData)
        } else {
            // Stored posts whose status is LOCAL are left unchanged
            val status = postDao.getPostStatus(localId)
            // A missing status also leads to an update.
            if(status == null || status != PostStatus.LOCAL.ordinal) {
                // Gives the update the existing row's local id.
                postData.post.localId = localId
                updateTikTokPost(postData = postData)
            }
        }
    }
}
