/*
 * Inserts a post with its Instagram details, media items, user tags and link-in-bio links, and
 * links each child row to the local id generated for its parent. The new post id is written into
 * the caller's LongRef. Order matters: the post is inserted first, and each media item before its
 * tags.
 */
package com.ralbelia.android.core.post.local

import com.ralbelia.android.core.post.local.entity.joins.PostAndInstagramPostWithMediaItems
import kotlin.jvm.internal.Ref

internal suspend fun PostLocalDataSourceImpl.saveInstagramPostWithMedia(
    postId: Ref.LongRef,
    postData: PostAndInstagramPostWithMediaItems
) {
    postData.let {
        // The generated post id goes into the ref and becomes the postLocalId of every child row
        // below.
        postId.element = postDao.insertPostData(it.post)
        val instagramPostWithMedia = it.instagramPost

        instagramPostWithMedia.instagramPostEntity.postLocalId = postId.element
        postDao.insertInstagramPostData(instagramPostWithMedia.instagramPostEntity)
        instagramPostWithMedia.postMediaItemWithUserTagsList.forEach {
            it.postMediaItemEntity.postLocalId = postId.element
            val postMediaItemData =
                postDao.insertPostMediaItemData(it.postMediaItemEntity)
            it.userTagsList?.forEach {
                // Each tag points at the id returned for its own media item, not at the post.
                it.postMediaItemLocalId = postMediaItemData
                postDao.insertPostMediaItemUserTagData(it)

            }

        }
        // Links are inserted as copies, so the entities in postData keep their old postLocalId,
        // unlike the entities changed in place above.
        instagramPostWithMedia.linkinBioPostDataLinks.forEach { linkinBioPostDataLinkEntity ->
            postDao.insertLinkinBioPostDataLink(
                linkinBioPostDataLinkEntity.copy(
                    postLocalId = postId.element
                )
            )
        }
    }
}
