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
     * localId is the local id of the stored tag this one replaces, or 0L for a new tag.
     */
    fun asDomainModel(localId: Long): InstagramUserTag {
        return InstagramUserTag(
            localId = localId,
            username = username,
            x = x,
            y = y
        )
    }

    /**
     * Both ids stay 0L because this model carries no post reference, so the owning post id is not
     * set here.
     */
    fun asLocalModel(): InstagramPostUserTagEntity {
        return InstagramPostUserTagEntity(
            localId = 0L,
            postMediaItemLocalId = 0L,
            username = username,
            x = x,
            y = y
        )
    }
}
