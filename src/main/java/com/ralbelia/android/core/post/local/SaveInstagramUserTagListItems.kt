/*
 * Syncs one media item's user tags: it first deletes the tags marked for removal, then saves each
 * remaining tag against postMediaItemLocalId.
 */
package com.ralbelia.android.core.post.local

import com.ralbelia.android.core.post.local.entity.InstagramPostUserTagEntity

internal suspend fun PostLocalDataSourceImpl.saveInstagramUserTagListItems(userTagsToRemoveFromDB: List<InstagramPostUserTagEntity>, userTagList: List<InstagramPostUserTagEntity>, postMediaItemLocalId: Long) {
    userTagsToRemoveFromDB.forEach {
        postDao.deleteUserTagById(it.localId)
    }
    userTagList.forEach {
        // A localId of 0 triggers a lookup by media item and username, so a tag already stored for
        // this item is updated instead of inserted twice.
        if (it.localId == 0L) {
            val userTagLocalId = postDao.getInstagramUserTagLocalId(
                postMediaItemLocalId = postMediaItemLocalId,
                username = it.username
            )
            if (userTagLocalId == null) {
                postDao.insertPostMediaItemUserTagData(
                    it.copy(
                        postMediaItemLocalId = postMediaItemLocalId
                    )
                )
            } else {
                // Reuses the found row's id so the update overwrites that row.
                postDao.updateInstagramUserTag(
                    userTag = it.copy(
                        localId = userTagLocalId,
                        postMediaItemLocalId = postMediaItemLocalId
                    )
                )
            }
        } else {
            // Every saved tag is set to postMediaItemLocalId, whatever media item id it held
            // before.
            postDao.updateInstagramUserTag(
                userTag = it.copy(
                    postMediaItemLocalId = postMediaItemLocalId
                )
            )
        }
    }
}
