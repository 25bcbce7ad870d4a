/*
 * Inserts a post, then its media items, each tagged with the returned local ID, which is also left
 * in the caller's ref.
 */
package com.ralbelia.android.core.post.local

import com.ralbelia.android.core.post.local.entity.PostWithMediaItems
import kotlin.jvm.internal.Ref

internal suspend fun PostLocalDataSourceImpl.savePostData(
    postId: Ref.LongRef,
    postData: PostWithMediaItems
) {
    postId.element = postDao.insertPostData(postData.post)
    postData.postMediaItems.forEach { postMediaItem ->
        postMediaItem.postLocalId = postId.element
        postDao.insertPostMediaItemData(postMediaItem)
    }
}
