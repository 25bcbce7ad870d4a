package com.ralbelia.android.core.post.local

import com.ralbelia.android.core.post.PostStatus
import com.ralbelia.android.core.post.local.entity.joins.PostAndFacebookPostWithMediaItems

internal suspend fun PostLocalDataSourceImpl.saveFacebookPostListInternal(
    postList: List<PostAndFacebookPostWithMediaItems>
) {
    for (post in postList) {
        //checking if post exists on device
        val postId = post.post.postId ?: continue
        val postLocalId = postDao.getPostLocalId(postId)
        if (postLocalId == null) {
            //if post don't exists on device save
            saveFacebookPost(post)
        } else {
            //check if the status of post is local
            val status = postDao.getPostStatus(postLocalId)
            // Rows still LOCAL on the device are never overwritten; a missing status counts as not
            // local.
            if (status == null || status != PostStatus.LOCAL.ordinal) {
                //if status is not local update post
                post.post.localId = postLocalId
                updateFacebookPost(post)
            }
        }
    }
}
