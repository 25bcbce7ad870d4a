/*
 * Writes an edited Instagram post back to local storage in order: the base post row, then the
 * Instagram row, then each media item with its user tags, and last its link-in-bio links through
 * updateLinkinBioLinks. Child rows that still lack a parent id are linked to postData.post.localId
 * before they are written.
 */
package com.ralbelia.android.core.post.local

import com.ralbelia.android.core.post.local.entity.joins.PostAndInstagramPostWithMediaItems

internal suspend fun PostLocalDataSourceImpl.updateInstagramPostData(postData: PostAndInstagramPostWithMediaItems) {
    postDao.updatePost(postData.post)

    val instagramPostWithMedia = postData.instagramPost
    // A postLocalId of 0 means the Instagram row has no parent yet, so it takes the post's localId
    // before the update.
    if (instagramPostWithMedia.instagramPostEntity.postLocalId == 0L) {
        instagramPostWithMedia.instagramPostEntity.postLocalId = postData.post.localId
    }
    postDao.updateInstagramPost(instagramPostWithMedia.instagramPostEntity)

    instagramPostWithMedia.postMediaItemWithUserTagsList.forEach { postMediaItemWithUserTags ->
        val postMediaItem = postMediaItemWithUserTags.postMediaItemEntity
        // An item with localId 0 but a remote postMediaItemId is matched to the stored row that
        // has that remote id; when no row is found, localId stays 0.
        if (postMediaItem.localId == 0L && postMediaItem.postMediaItemId != null) {
            postMediaItem.postLocalId = postData.post.localId
            val existingMediaItem =
                postDao.getPostMediaItemLocalId(postMediaItem.postMediaItemId)
            postMediaItem.localId = existingMediaItem ?: 0
        }
        postDao.updatePostMediaItem(postMediaItem)

        // A null tag list deletes all stored tags for this item; any other list is passed to
        // saveInstagramUserTagList.
        if (postMediaItemWithUserTags.userTagsList == null) {
            postDao.deleteInstagramUserTagByPostMediaLocalId(postMediaItem.localId)
        } else {
            saveInstagramUserTagList(postMediaItemWithUserTags.userTagsList, postMediaItem.localId)
        }
    }

    updateLinkinBioLinks(
        postLocalId = postData.post.localId,
        linkinBioPostDataLinks = instagramPostWithMedia.linkinBioPostDataLinks
    )
}
