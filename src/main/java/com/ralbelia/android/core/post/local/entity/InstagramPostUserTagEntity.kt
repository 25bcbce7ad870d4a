/*
 * Stores one user tag placed at an x, y position on a post media item, and copies it field for
 * field into the domain InstagramUserTag.
 */
package com.ralbelia.android.core.post.local.entity

import com.ralbelia.android.core.post.domain.model.InstagramUserTag

data class InstagramPostUserTagEntity(
    var localId: Long = 0,
    var postMediaItemLocalId: Long = 0,
    val username: String,
    val x: Double,
    val y: Double
) {
    fun asDomainModel(): InstagramUserTag {
        return InstagramUserTag(
            localId = this.localId,
            postMediaItemLocalId = this.postMediaItemLocalId,
            username = this.username,
            x = x,
            y = y
        )
    }
}
