package com.ralbelia.android.core.post.remote.model

import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.post.domain.model.InstagramUserTag
import com.ralbelia.android.core.post.local.entity.InstagramPostUserTagEntity

data class InstagramUserTagRemote(
    @SerializedName("username")
    val username: String,
    @SerializedName("x")
    val x: Double,
    @SerializedName("y")
    val y: Double,
) {
    /**
     * localId becomes instagramPostId, so pass the local id of the owning post, not an id for the
     * tag.
     */
    fun asDomainModel(localId: Long): InstagramUserTag {
        return InstagramUserTag(
            instagramPostId = localId,
            username = username,
            xCoordinate = x,
            yCoordinate = y
        )
    }

    /**
     * Both ids stay 0L because this model carries no post reference, so the owning post id is not
     * set here.
     */
    fun asLocalModel(): InstagramPostUserTagEntity {
        return InstagramPostUserTagEntity(
            id = 0L,
            instagramPostId = 0L,
            username = username,
            xCoordinate = x,
            yCoordinate = y
        )
    }
}
