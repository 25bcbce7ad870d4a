/*
 * Saves a Facebook post with its media by inserting the post row first, then linking the child
 * rows to its new local id.
 */
package com.ralbelia.android.core.post.local

import com.ralbelia.android.core.post.local.entity.joins.PostAndFacebookPostWithMediaItems
import kotlin.jvm.internal.Ref

internal suspend fun PostLocalDataSourceImpl.saveFacebookPostInternal(
    postId: Ref.LongRef,
    postData: PostAndFacebookPostWithMediaItems
) {
    postId.element = postDao.insertPostData(postData.post)
    // The id also lands in the caller's holder, and the passed child entities are changed in
    // place.
    postData.facebookPost.facebookPostEntity.postLocalId = postId.element
    postDao.insertFacebookPostData(postData.facebookPost.facebookPostEntity)
    for (mediaItem in postData.facebookPost.mediaItems) {
        mediaItem.postLocalId = postId.element
        postDao.insertPostMediaItemData(mediaItem)
    }
}
