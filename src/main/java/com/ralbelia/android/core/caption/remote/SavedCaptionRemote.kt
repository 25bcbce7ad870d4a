/*
 * Holds one saved caption in the shape the server's JSON uses, with Gson mapping the snake_case
 * keys onto these properties, and converts it into the local SavedCaptionEntity.
 */
package com.ralbelia.android.core.caption.remote

import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.caption.local.entity.SavedCaptionEntity

data class SavedCaptionRemote (
    val id : Int,
    @SerializedName("cluster_id")
    val clusterId: Long?,
    @SerializedName("group_id")
    val groupId : Int,
    @SerializedName("user_id")
    val userId : Int,
    val title : String,
    val content : String,
    @SerializedName("times_used")
    val timesUsed : Int?,
    @SerializedName("last_used_time")
    val lastUsedTime : Long?,
    @SerializedName("created_time")
    val createdTime : Long?
) {
    /**
     * Copies every field one to one, renaming only id to captionId; nullable fields stay null and
     * get no defaults.
     */
    fun asLocalModel(): SavedCaptionEntity {
        return SavedCaptionEntity(
            captionId = id,
            clusterId = clusterId,
            groupId = groupId,
            userId = userId,
            title = title,
            content = content,
            timesUsed = timesUsed,
            lastUsedTime = lastUsedTime,
            createdTime = createdTime
        )
    }
}
