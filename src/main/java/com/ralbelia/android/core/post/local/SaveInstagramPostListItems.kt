/*
 * Merges a list of post joins into the local database one by one. Posts with no postId are
 * skipped. Posts with no local row are inserted with saveInstagramPost. Existing posts are updated
 * unless their stored status is LOCAL.
 */
package com.ralbelia.android.core.post.local

import com.ralbelia.android.core.post.PostStatus
import com.ralbelia.android.core.post.local.entity.joins.PostAndInstagramPostWithMediaItems

suspend fun PostLocalDataSourceImpl.saveInstagramPostListItems(postList: List<PostAndInstagramPostWithMediaItems>) {
    postList.forEach { postAndInstagramPostWithMediaItems ->
        postAndInstagramPostWithMediaItems.post.postId?.let { postId ->
            // Check if post exists in local db
            val localPostId = postDao.getPostLocalId(postId)
            // A null local id means no row matches this postId, so the whole post is inserted.
            if (localPostId == null) {
                saveInstagramPost(postAndInstagramPostWithMediaItems)
            } else {
                // Posts still in LOCAL status are not overwritten with server data
                if (postDao.getPostStatus(
                            postLocalId = localPostId
                    ) != PostStatus.LOCAL.ordinal
                ) {
                    // Sets the stored row's local id on the incoming post before the update, so
                    // the entity passed on carries the id that was found by postId.
                    postAndInstagramPostWithMediaItems.post.localId = localPostId
                    updateInstagramPost(
                            postAndInstagramPostWithMediaItems
                    )
                }
            }
        }
    }
}
