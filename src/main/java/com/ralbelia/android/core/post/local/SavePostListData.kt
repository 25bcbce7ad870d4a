/*
 * Merges fetched posts into local storage, inserting unknown remote IDs and updating known ones
 * unless still LOCAL.
 */
package com.ralbelia.android.core.post.local

import com.ralbelia.android.core.post.PostStatus
import com.ralbelia.android.core.post.local.entity.PostWithMediaItems

internal suspend fun PostLocalDataSourceImpl.savePostListData(
    postList: List<PostWithMediaItems>
) {
    postList.forEach { postWithMediaItems ->
        val remotePostId = postWithMediaItems.post.postId ?: return@forEach
        val postLocalId = postDao.getPostLocalId(remotePostId)
        if (postLocalId == null) {
            savePost(postWithMediaItems)
        } else {
            // A stored post still in LOCAL status is not overwritten
            val postStatus = postDao.getPostStatus(postLocalId)
            if (postStatus == null || postStatus != PostStatus.LOCAL.ordinal) {
                // A null status also permits this update, which targets the existing row through
                // its local ID.
                postWithMediaItems.post.localId = postLocalId
                updatePost(postWithMediaItems)
            }
        }
    }
}
