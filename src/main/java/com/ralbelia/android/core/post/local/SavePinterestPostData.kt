/*
 * Inserts a post, then its Pinterest row and media items, each linked by the post's newly returned
 * local ID.
 */
package com.ralbelia.android.core.post.local

import com.ralbelia.android.core.post.local.entity.joins.PostAndPinterestPostWithMediaItems
import kotlin.jvm.internal.Ref

internal suspend fun PostLocalDataSourceImpl.savePinterestPostData(
    postId: Ref.LongRef,
    postData: PostAndPinterestPostWithMediaItems
) {
    // Setting the ref's element makes the inserted ID visible to the caller holding that ref.
    postId.element = postDao.insertPostData(postData.post)
    postData.pinterestPost.pinterestPostEntity.postLocalId = postId.element
    postDao.insertPinterestPostData(postData.pinterestPost.pinterestPostEntity)
    postData.pinterestPost.mediaItems.forEach { pinterestPostMediaItem ->
        pinterestPostMediaItem.postLocalId = postId.element
        postDao.insertPostMediaItemData(pinterestPostMediaItem)
    }
}
