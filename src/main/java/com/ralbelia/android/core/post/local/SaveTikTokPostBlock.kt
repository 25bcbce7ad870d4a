/*
 * Inserts a TikTok post, then its TikTok entity, media items and link rows, writing the new local
 * id into the caller's LongRef so each child row is tied to it.
 */
package com.ralbelia.android.core.post.local

import com.ralbelia.android.core.post.local.entity.joins.PostAndTikTokPostWithMediaItems
import kotlin.jvm.internal.Ref

internal suspend fun PostLocalDataSourceImpl.saveTikTokPostBlock(
    postId: Ref.LongRef,
    postData: PostAndTikTokPostWithMediaItems,
) {
    // Must run first, because every later insert uses this id.
    postId.element = postDao.insertPostData(postData.post)
    postData.tikTokPost.tikTokPostEntity.postLocalId = postId.element
    postDao.insertTikTokPostData(postData.tikTokPost.tikTokPostEntity)
    postData.tikTokPost.mediaItems.forEach {
        it.postLocalId = postId.element
        postDao.insertPostMediaItemData(it)
    }
    postData.tikTokPost.linkinBioPostDataLinks.forEach {
        // Link rows are copied with the id, not changed in place.
        val entity = it.copy(postLocalId = postId.element)
        postDao.insertLinkinBioPostDataLink(entity)
    }
}
