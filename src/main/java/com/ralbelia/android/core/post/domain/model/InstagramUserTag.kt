/*
 * Models a username tag placed at an x, y point on a post media item, and turns it into a local
 * entity or a remote model. When no markerId is passed, it defaults to the value of
 * UUIDUtil.randomUUID().
 */
package com.ralbelia.android.core.post.domain.model

import com.ralbelia.android.core.post.local.entity.InstagramPostUserTagEntity
import com.ralbelia.android.core.post.remote.model.InstagramUserTagRemote
import com.ralbelia.android.core.utils.UUIDUtil

data class InstagramUserTag(
    val markerId: String = UUIDUtil.randomUUID(),
    val postMediaItemLocalId: Long = 0,
    val localId: Long = 0,
    val username: String,
    val x: Double,
    val y: Double
) {

    /**
     * The entity takes the postMediaItemLocalId passed here rather than this tag's own field, and
     * markerId is not stored in it.
     */
    fun asLocalModel(postMediaItemLocalId: Long): InstagramPostUserTagEntity =
        InstagramPostUserTagEntity(
            localId,
            postMediaItemLocalId,
            username,
            x,
            y
        )

    /**
     * Convert to [InstagramUserTagRemote]
     * @return [InstagramUserTagRemote]
     */
    fun asRemoteModel() = InstagramUserTagRemote(
        username,
        x,
        y
    )

    /**
     * Equality leaves out localId, so a tag still matches its earlier copy after it is given a
     * stored id; markerId, x, y, username and postMediaItemLocalId must all match.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is InstagramUserTag) return false
        return markerId == other.markerId &&
            x == other.x &&
            y == other.y &&
            username == other.username &&
            postMediaItemLocalId == other.postMediaItemLocalId
    }

    /**
     * Hashes the same five fields that equals compares and leaves out localId, so tags that are
     * equal always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = markerId.hashCode()
        result = 31 * result + postMediaItemLocalId.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + x.hashCode()
        result = 31 * result + y.hashCode()
        return result
    }

}
