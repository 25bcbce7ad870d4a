/*
 * Gson model of one label from the server that maps itself to the local LabelEntity, widening its
 * Int ids to Long.
 */
package com.ralbelia.android.core.label.remote

import com.google.gson.annotations.SerializedName
import com.ralbelia.android.core.label.local.entity.LabelEntity

data class LabelRemote(
    val id: Int,

    @SerializedName("group_id")
    val groupId: Int,
    @SerializedName("title")
    val title: String,

    @SerializedName("tag_name")
    val tagName: String,

    @SerializedName("tagged_count")
    val taggedCount: Int,

    @SerializedName("system")
    val system: Boolean? = false,
) {
    /**
     * A system flag left null by the payload is stored as false.
     */
    fun asLocalModel(): LabelEntity {
        return LabelEntity(
            id.toLong(),
            title,
            groupId.toLong(),
            taggedCount,
            tagName,
            system ?: false
        )
    }
}
