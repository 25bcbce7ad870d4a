/*
 * Merges fetched posts with Pinterest data into local storage, inserting unknown remote IDs and
 * updating known ones.
 */
package com.ralbelia.android.core.post.local

import com.ralbelia.android.core.post.PostStatus
import com.ralbelia.android.core.post.local.entity.joins.PostAndPinterestPostWithMediaItems

internal suspend fun PostLocalDataSourceImpl.savePinterestPostListData(
    postList: List<PostAndPinterestPostWithMediaItems>
) {
    postList.forEach { postAndPinterestPost ->
        val remotePostId = postAndPinterestPost.post.postId ?: return@forEach
        val postLocalId = postDao.getPostLocalId(remotePostId)
        if (postLocalId == null) {
            savePinterestPost(postAndPinterestPost)
        } else {
            // A stored post still in LOCAL status is not overwritten
            val postStatus = postDao.getPostStatus(postLocalId)
            // A null status also lets the update go ahead.
            if (postStatus == null || postStatus != PostStatus.LOCAL.ordinal) {
                // Copying the stored local ID makes the update target the existing row.
                postAndPinterestPost.post.localId = postLocalId
                updatePinterestPost(postAndPinterestPost)
            }
        }
    }
}
